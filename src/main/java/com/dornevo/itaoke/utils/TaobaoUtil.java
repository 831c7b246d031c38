/*
 * Opens Taobao item links through the Alibaba trade SDK and shares item cards through the Umeng
 * share SDK. An item url first goes to the server as a TranfromRequest. The returned click_url, or
 * the original url when the request fails or the reply can't be read, goes to openAliShop.
 * openAliShop rewrites the url's pid parameter, fills the taoke parameters from UserManager and
 * shows the page either inside a supplied WebView or in the SDK's own view. Sharing builds a link
 * from the launch response's share url and the item, then either opens a platform picker or shares
 * straight to one platform.
 */
package com.dornevo.itaoke.utils;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.dornevo.itaoke.base.GoodsInfo;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.net.HttpUtil;
import com.dornevo.itaoke.ui.request.TranfromRequest;
import com.dornevo.itaoke.ui.toast.CustomToast;
import com.dornevo.itaoke.user.BaseUserInfo;
import com.dornevo.itaoke.user.UserManager;
import com.dornevo.itaoke.user.bean.UserInfoBean;
import com.dornevo.itaoke.user.response.LaunchResponse;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaobaoUtil {

    /**
     * Shorthand that supplies no WebView or clients, so openAliShop always takes its SDK-view
     * branch.
     */
    public static void onAliShop(final Activity context, final String url, final OpenType type) {
        onAliShop(context, url, null, null, null, type);
    }

    /**
     * 先转换链接，失败时用原链接打开
     */
    public static void onAliShop(final Activity context, final String url, WebView webview, WebViewClient webViewCli, WebChromeClient webViewCh, final
    OpenType type) {
        // The saved uid, "" when nobody is logged in.
        TranfromRequest request = new TranfromRequest(url, UserManager.getPid(), BaseUserInfo.getInstance().getUid(), "0");
        // Every outcome of the request ends in openAliShop: a failed request or an unreadable
        // reply falls back to the caller's url, so the page still opens when conversion fails.
        HttpUtil.call(request, new CirclesHttpCallBack() {
            @Override
            public void onFail(String code, String msg) {
                openAliShop(context, url, webview, webViewCli, webViewCh, type);
            }

            @Override
            public void onSuccess(Object obj, String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getString throws JSONException when click_url is missing or null, which
                    // lands in the catch below and opens the original url instead.
                    openAliShop(context, jsonObject.getString("click_url"), webview, webViewCli, webViewCh, type);
                } catch (JSONException e) {
                    e.printStackTrace();
                    openAliShop(context, url, webview, webViewCli, webViewCh, type);
                }
            }
        });
    }

    private static void openAliShop(final Activity context, String url, WebView webview, WebViewClient webViewCli, WebChromeClient webViewCh,
                                    final OpenType type) {
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        AlibcBasePage alibcBasePage;
        AlibcShowParams alibcShowParams;
        // The url's pid value is overwritten with the current pid through replace; a url with no
        // pid parameter is passed on unchanged.
        alibcBasePage = new AlibcPage(TaobaoUtil.replace(url, "pid", UserManager.getPid()));
        alibcShowParams = new AlibcShowParams(type, false);
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams();
        alibcTaokeParams.setAdzoneid(UserManager.getAdzoneid());
        alibcTaokeParams.setPid(UserManager.getPid());
        Map<String, String> initMap = new HashMap<>();
        // getLaunchResponse is dereferenced without a check, so the launch response has to be
        // loaded before a link is opened.
        initMap.put("taokeAppkey", UserManager.getManager().getLaunchResponse().getTk_appkey());
        alibcTaokeParams.extraParams = initMap;
        // The embedded form runs only for H5 with all three of webview, client and chrome client
        // present; H5 with a null webview, for example, still goes to the second call, where the
        // SDK opens the page itself with the given OpenType.
        if (type == OpenType.H5 && webview != null && webViewCli != null && webViewCh != null) {
            AlibcTrade.show(context, webview, webViewCli, webViewCh, alibcBasePage, alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(AlibcTradeResult tradeResult) {
                    ToastUtils.showShort(context, "打开淘宝");
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtils.showShort(context, "打开淘宝失败");
                    Log.d("AAA", "AlibcTradeCallback : " + msg);
                }
            });
        } else {
            AlibcTrade.show(context, alibcBasePage, alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(AlibcTradeResult tradeResult) {
                    ToastUtils.showShort(context, "打开淘宝");
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtils.showShort(context, "打开淘宝失败");
                    Log.d("AAA", "AlibcTradeCallback : " + msg);
                }
            });
        }
    }


    /**
     * @param url   xxx?a=A&b=B
     * @param key   a或b
     * @param value 替换key的新value
     * @return 返回key被替换后的新链接
     */
    public static String replace(String url, String key, String value) {
        String url_need_replace = url;
        key = key + "=";
        // With no "?" in the url, indexOf gives -1 and substring(0) scans the whole url as the
        // query. Example: url "a?x=1&pid=old&y=2", key "pid", value "new" gives args ["x=1",
        // "pid=old", "y=2"]; "pid=old" matches, the old value is "old", and the result is
        // "a?x=1&pid=new&y=2".
        String[] args = url.substring(url.indexOf("?") + 1).split("&");
        for (String str_value : args) {
            // The "=" appended to key keeps "pid" from matching a parameter such as "pidx=1"; only
            // the first matching parameter supplies the old value.
            if (str_value.startsWith(key)) {
                String old_str_value = str_value.substring(key.length());
                // String.replace swaps every occurrence of key=old value in the whole url, so an
                // empty old value still only matches the key.
                url_need_replace = url.replace(key + old_str_value, key + value);
                break;
            }
        }
        // When no parameter matches, the url comes back unchanged.
        return url_need_replace;
    }

    public static void shareItem(final Activity activity, GoodsInfo item) {
        // Shares the item's click_url through a picker offering WeChat, WeChat moments, QQ and
        // Qzone.
        share(activity, item, item.getClick_url());
    }

    private static void share(final Activity activity, GoodsInfo item, String url) {
        UserInfoBean currentUser = UserManager.getManager().getCurrentUser();
        LaunchResponse launchRes = UserManager.getManager().getLaunchResponse();
        // Appended with "&", so the configured share url is expected to already hold a query
        // string. The link is encoded, so its own query stays inside the url parameter.
        String share_url = launchRes.getShare_item_url() + "&num_iid=" + item.getNum_iid() + "&url=" + Uri.encode(url) + "&coupon_price=" + item.getQuan_price();
        // Any exception while reading the token's uid is printed and the link is shared without
        // the pid parameter.
        if (currentUser != null) {//用户已登录时附带用户uid
            try {
                share_url += "&pid=" + currentUser.getUser_token().getUid();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        UMWeb web = new UMWeb(share_url);
        web.setTitle("这件宝贝券后" + item.getAfter_price() + "元，超给力，" + item.getTitle());
        UMImage image = new UMImage(activity, item.getPic_url());
        web.setThumb(image);
        web.setDescription(item.getTitle() + "用券后仅需" + item.getAfter_price() + "元，快来领取吧");
        // open() shows the panel limited to the four listed platforms; the listener then reports
        // on whichever one the user picks.
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // For QQ and Qzone the storage write permission is checked at start: on
                        // Android M and later it is requested with code 20, on older versions only
                        // a toast is shown. The share itself is not stopped here.
                        if (share_media.equals(SHARE_MEDIA.QQ) || share_media.equals(SHARE_MEDIA.QZONE)) {
                            //这里测试手机的SD卡权限
                            if (!PhoneInfoUtils.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity)) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20);
                                } else {
                                    ToastUtils.showShort(activity, "请打开应用存储SDcard权限！");
                                }
                            }
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.showShort(activity, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showShort(activity, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showShort(activity, "分享取消");
                    }
                }).open();
    }

    /**
     * Shares straight to the given platform with no picker; results are shown with CustomToast
     * instead of ToastUtils.
     */
    public static void shareItem(final Activity mActivity, GoodsInfo item, SHARE_MEDIA share_media) {
        share(mActivity, share_media, item, item.getClick_url());
    }

    private static void share(final Activity mActivity, final SHARE_MEDIA share_media,
                               GoodsInfo item, String url) {
        LaunchResponse launchRes = UserManager.getManager().getLaunchResponse();
        // Unlike the picker variant, this link carries iid and the BaseUserInfo uid as pid, with
        // no item url or coupon price.
        String share_url = launchRes.getShare_item_url()
                + "&iid=" + item.getNum_iid() + "&pid=" + BaseUserInfo.getInstance().getUid();
        UMWeb web = new UMWeb(share_url);
        web.setTitle("这件宝贝券后" + item.getAfter_price() + "元，超给力，" + item.getTitle());
        UMImage image = new UMImage(mActivity, item.getPic_url());
        web.setThumb(image);
        web.setDescription(item.getTitle() + "用券后仅需" + item.getAfter_price() + "元，快来领取吧");
        // setPlatform followed by share() sends directly to share_media without showing a
        // selection panel.
        new ShareAction(mActivity)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // Same permission check as the picker variant, differing only in using
                        // CustomToast on pre-M devices.
                        if (share_media.equals(SHARE_MEDIA.QQ) || share_media.equals(SHARE_MEDIA.QZONE)) {
                            //这里测试手机的SD卡权限
                            if (!PhoneInfoUtils.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, mActivity)) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    mActivity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20);
                                } else {
                                    CustomToast.showToast(mActivity, "请打开应用存储SDcard权限！");
                                }
                            }
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        CustomToast.showToast(mActivity, "分享成功！");

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        CustomToast.showToast(mActivity, "分享失败");

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        CustomToast.showToast(mActivity, "分享取消");

                    }
                }).share();
    }
}
