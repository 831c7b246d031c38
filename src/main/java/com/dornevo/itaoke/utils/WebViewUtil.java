/*
 * Sets up a WebView as a hybrid page host and bridges its scripts to native screens. initWebView
 * applies the settings and builds a WebViewClient that records the current page address and routes
 * each navigation. It builds a WebChromeClient that copies the page title and ends the loading
 * dialog. It registers a JavaScript object named "phone" through which pages open screens, read
 * user values, share, and start purchases. The URL is loaded last, after both clients and the
 * bridge are in place, and the two clients are returned for reuse. Static helpers cover Umeng
 * sharing, server link conversion for two shop types, installed-app checks and login gating, and
 * all of them share one static loading dialog.
 */
package com.dornevo.itaoke.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSON;
import com.dornevo.itaoke.App;
import com.dornevo.itaoke.MainActivity;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.base.GoodsInfo;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.net.HttpUtil;
import com.dornevo.itaoke.newlogin.NLoginActivity;
import com.dornevo.itaoke.ui.AliShopH5Activity;
import com.dornevo.itaoke.ui.CircleActivity;
import com.dornevo.itaoke.ui.GoodsRankActivity;
import com.dornevo.itaoke.ui.GoodsShareActivity;
import com.dornevo.itaoke.ui.HttpActivity;
import com.dornevo.itaoke.ui.IntegralMallActivity;
import com.dornevo.itaoke.ui.LianMenActivity;
import com.dornevo.itaoke.ui.PddActivity;
import com.dornevo.itaoke.ui.PosterActivity;
import com.dornevo.itaoke.ui.RebateActivity;
import com.dornevo.itaoke.ui.RedPacketActivity;
import com.dornevo.itaoke.ui.SearchActvity;
import com.dornevo.itaoke.ui.ShareMoneyActivity;
import com.dornevo.itaoke.ui.ShowOrderActivity;
import com.dornevo.itaoke.ui.SignActivity;
import com.dornevo.itaoke.ui.TaobaoAuthorizaActivity;
import com.dornevo.itaoke.ui.TotalGoodsActivity;
import com.dornevo.itaoke.ui.WebViewActivity;
import com.dornevo.itaoke.ui.bean.ADtypeBean;
import com.dornevo.itaoke.ui.bean.IndexHtmlType;
import com.dornevo.itaoke.ui.fragment.MyFragment;
import com.dornevo.itaoke.ui.request.TranfromRequest;
import com.dornevo.itaoke.user.AgentApplyActivity;
import com.dornevo.itaoke.user.BaseUserInfo;
import com.dornevo.itaoke.user.GoodsDetailsActivity;
import com.dornevo.itaoke.user.MessageCenterActivity;
import com.dornevo.itaoke.user.UserManager;
import com.dornevo.itaoke.user.bean.SearchGoodsBean;
import com.dornevo.itaoke.user.bean.UserInfoBean;
import com.dornevo.itaoke.user.request.TatolGoodsRequest;
import com.dornevo.itaoke.user.response.LaunchResponse;
import com.dornevo.itaoke.utils.widgets.BaseDialog;
import com.google.gson.Gson;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so the dialog, Kepler parameter and open-app callback below are
 * shared by every WebView set up through this class.
 */
public class WebViewUtil {
    /**
     * Request code handed to startActivityForResult when the authorization screen opens, so the
     * host activity's onActivityResult receives that result under this value.
     */
    private static final int REQUEST = 0x1111;
    /**
     * Replaced on each initWebView call, so this field only holds the dialog from the latest call;
     * every chrome client built here dismisses whichever dialog the field holds at that moment.
     */
    private static Dialog loadDialog;
    /**
     * One attach parameter, created once and reused for every Kepler open-app call made by
     * jumpToJd.
     */
    private static KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
    /**
     * Passed to the Kepler SDK when jumpToJd opens a link in the installed app; it ignores every
     * status it receives, so open results are not reported anywhere.
     */
    static OpenAppAction mOpenAppAction = new OpenAppAction() {
        @Override
        public void onStatus(int status, String url) {
        }
    };
    /**
     * Expects the activity that hosts mWebView, because the clients look up its right_img and
     * center_text views and the bridge starts screens from it. As with all WebView calls, this
     * must run on the UI thread. Returns {webViewClient, chromeClient} in that order as plain
     * Objects, so callers cast by index.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static Object[] initWebView(WebView mWebView, Activity context, String url) {
        // Turns on localStorage and sessionStorage for page scripts, which the H5 pages need to
        // keep their own state.
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 32); //设置缓冲大小，32M
        // The app cache lives in the app's private cache directory, which the system may clear
        // when storage runs low.
        String appCachePath = context.getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        //设置允许访问文件数据，但 file 页面里的脚本不能读取文件或访问别的来源
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        //设置H5的缓存打开,默认关闭
        mWebView.getSettings().setAppCacheEnabled(true);
        //是否允许执行js,默认为false。设置true时，会提醒可能造成XSS漏洞
        mWebView.getSettings().setJavaScriptEnabled(true);
        //设置支持zoom
        mWebView.getSettings().setBuiltInZoomControls(true);
        // 让图片延迟加载
        mWebView.getSettings().setBlockNetworkImage(true);
        // Asks the renderer to favour this view; the priority hint has no effect on what gets
        // loaded.
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Fixes text scaling at 100 percent so the system font-size setting does not resize page
        // text.
        mWebView.getSettings().setTextZoom(100);
        //当前显示的页面地址，只有服务器上应用自己的页面能读取 token 和 app_secret
        final AtomicReference<String> pageUrl = new AtomicReference<>(url);
        // Handles every navigation in this WebView and is also handed to TaobaoUtil.onAliShop by
        // the bridge methods below.
        WebViewClient webViewClient = new WebViewClient() {
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Updating on each page start means isOwnPage checks the page now being shown, not
                // the URL first passed to initWebView.
                pageUrl.set(url);
            }

            // Returns true on both branches, so the WebView never follows a link by itself: web
            // addresses are reloaded here by hand and other schemes are sent out to the system.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL that does not begin with http or ftp is treated as an app scheme, such
                // as tel: or a shop app's own link, and is offered to other apps.
                if (!url.startsWith("http") && !url.startsWith("https")
                        && !url.startsWith("ftp")) {
                    // When no installed app handles the scheme, startActivity throws; the error is
                    // only logged, so the tap does nothing.
                    try {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            // NEW_TASK starts the receiving app in its own task rather than on top
                            // of this activity's stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }catch (Throwable e){

                    }
                } else {
                    // Reveals the toolbar's right_img button once the user follows a link within
                    // the page; hosts without that view are left alone.
                    View rightImg =context.findViewById(R.id.right_img);
                    if(rightImg!=null){
                        rightImg.setVisibility(View.VISIBLE);
                    }
                    // Loading by hand keeps the navigation inside this WebView and skips the
                    // external-intent path above.
                    view.loadUrl(url);
                }
                return true;
            }
        };
        mWebView.setWebViewClient(webViewClient);
        // Created here so the chrome client below can close it; storing it in the static field
        // lets dismissLoadDialog reach it too.
        loadDialog = HttpUtil.createLoadingDialog(context, "加载中...");
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Copies the page title into the center_text TextView only when that bar is empty
                // or still shows the fixed default title (compared ignoring case). A title
                // beginning with http is skipped; this is what WebView reports before the
                // document's own title loads.
                final View center_text = context.findViewById(R.id.center_text);
                String webTitle = view.getTitle();
                if(!TextUtils.isEmpty(webTitle) && !webTitle.startsWith("http")
                        && center_text!=null && center_text instanceof  TextView){
                    String title = ((TextView)center_text).getText().toString();
                    if(TextUtils.isEmpty(title) || "券小八".equalsIgnoreCase(title)){
                        ((TextView)center_text).setText(webTitle);
                    }
                }
                // At 100 percent the shared dialog closes and network images, blocked during
                // setup, may load; a page that never reports 100 keeps its images blocked.
                if (newProgress == 100) {
                    loadDialog.dismiss();
                    mWebView.getSettings().setBlockNetworkImage(false);
                }
            }
        };
        // Registered as window.phone. Only methods annotated @JavascriptInterface can be called
        // from scripts, and those calls arrive on a WebView background thread rather than the UI
        // thread. That is why onBack posts to the main looper and back posts through mWebView.
        Object jsInterface = new Object() {
            @android.webkit.JavascriptInterface public void onMessage() {
                Intent intent = new Intent(context, MessageCenterActivity.class);
                context.startActivity(intent);
            }

            @android.webkit.JavascriptInterface public void onSearch() {
                Intent intent = new Intent(context, SearchActvity.class);
                context.startActivity(intent);
                // overridePendingTransition only takes effect when called right after
                // startActivity, replacing the default activity animation with a fade.
                context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            // Opens url in HttpActivity with the given title, or the default product-detail title
            // when title is null or empty; openMenu and openAd also call it directly, with
            // relative pages such as ./frame1.html.
            @android.webkit.JavascriptInterface
            public void onHtml(String url, String title) {
                        Intent intent = new Intent(context, HttpActivity.class);
                        intent.putExtra("url",url);
                        intent.putExtra("title", TextUtils.isEmpty(title)?"商品明细":title);
                        context.startActivity(intent);
                        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            @android.webkit.JavascriptInterface
            public void onBack() {
                //返回
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        context.onBackPressed();
                    }
                });
            }

            // Hands the stored uid to any page, with "" in place of null so the script never
            // receives a null value; unlike getToken, it has no page-address check.
            @android.webkit.JavascriptInterface
            public String getUid() {
                String uid = SpUtils.getString(App.getApp(), "uid");
                return uid == null ? "" : uid;
            }

            // Returns the stored token only when isOwnPage holds. Any page whose address does not
            // begin with the server_url property gets "", and so does any page when no token is
            // stored.
            @android.webkit.JavascriptInterface
            public String getToken() {
                String token = SpUtils.getString(App.getApp(), "token");
                return token == null || !isOwnPage() ? "" : token;
            }

            @android.webkit.JavascriptInterface
            public String getAppKey() {
                // Read from the app properties on every call and handed to any page, with no
                // page-address check.
                return ProperTies.getProperties(context).getProperty("app_key");
            }

            @android.webkit.JavascriptInterface
            public String getAppSecret() {
                // Gated like getToken: the secret is returned only when the current page address
                // starts with server_url, and "" is returned otherwise.
                String app_secret = ProperTies.getProperties(context).getProperty("app_secret");
                return isOwnPage() ? app_secret : "";
            }

            // Plain helper without the annotation, so scripts cannot call it. A null page address
            // yields false; otherwise it is a prefix test of the page URL against the server_url
            // property.
            private boolean isOwnPage() {
                String page = pageUrl.get();
                return page != null && page.startsWith(ProperTies.getProperties(context).getProperty("server_url"));
            }

            // Returns one fixed base address, whatever the page, user or settings.
            @android.webkit.JavascriptInterface
            public String getUrl() {
                return "http://api.shop.example/";
            }

            // Parses value as GoodsInfo and picks one of three routes from the launch settings.
            // Coupon_showType "1" selects the app's own detail page. Otherwise Buy_way "0" also
            // opens that page, and any other Buy_way opens the item natively through TaobaoUtil.
            // Buy_login "1" adds a login check, but not on the own-page route. Example: showType
            // "0", buy_way "1", buy_login "1", no user signed in: only the login screen opens.
            @android.webkit.JavascriptInterface
            public void onDetail(String url, String value) {
                final GoodsInfo p = new Gson().fromJson(value, GoodsInfo.class);
                // Each setting is compared as a string, so a null value counts as not matching.
                boolean bugLogin = "1".equals(UserManager.getManager().getLaunchResponse().getBuy_login());
                boolean showH5 = "1".equals(UserManager.getManager().getLaunchResponse().getCoupon_showType());
                boolean bugWayH5 = "0".equalsIgnoreCase(UserManager.getManager().getLaunchResponse().getBuy_way());
                try {
                    Double.parseDouble(p.getQuan_price());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Exactly one flag ends up true: isMyH5 takes priority, then isTaoH5, and
                // isTaoNative covers the rest.
                boolean isMyH5 ,isTaoH5 ,isTaoNative;
                isMyH5 = showH5;
                isTaoH5 = !isMyH5 && bugWayH5;
                isTaoNative = !isMyH5 && !isTaoH5;
                // Exceptions raised from here on are caught and discarded, so a failed launch
                // leaves the page unchanged.
                try {
                    //需要登录 1为需要登录  0 为不需要登录
                    if(bugLogin && !isMyH5){
                        // checkLogin opens the login screen and returns false when nobody is
                        // signed in, so this detail request is dropped rather than resumed after
                        // login.
                        if(checkLogin(context,true)){
                            if(isTaoNative){
                                TaobaoUtil.onAliShop(context,p.getClick_url(),null,webViewClient,chromeClient,OpenType.Native);
                            }else {
                                // Both the own-page route and the isTaoH5 route land here;
                                // GoodsDetailsActivity receives the page url, a fixed title and
                                // the parsed goods.
                                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("title", "商品明细");
                                intent.putExtra("goodsInfo", p);
                                context.startActivity(intent);
                                context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                        }
                    }else {
                        if(isTaoNative){
                            TaobaoUtil.onAliShop(context,p.getClick_url(),null,webViewClient,chromeClient,OpenType.Native);
                        }else {
                            Intent intent = new Intent(context, GoodsDetailsActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", "商品明细");
                            intent.putExtra("goodsInfo", p);
                            context.startActivity(intent);
                            context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    }
                }catch (Exception e){
                    e.getMessage();
                }
            }

            // Routes a menu tap. Type "0" is a link: catid "0" with url_type "0" opens the URL
            // through TaobaoUtil in H5 mode, catid "0" with any other url_type opens it in
            // HttpActivity, and any other catid opens the category list. Other types are parsed as
            // integers and mapped to screens. An unlisted number such as 30 with name "X" becomes
            // onHtml("./frame1.html?type=30&title=X", "X").
            @android.webkit.JavascriptInterface
            public void openMenu(String value) {
                IndexHtmlType indexHtmlType = new Gson().fromJson(value, IndexHtmlType.class);
                Log.e("HTML:", value);
                    if ("0".equals(indexHtmlType.getType())) {
                        if ("0".equals(indexHtmlType.getCatid())) {
                            if (indexHtmlType.getUrl_type().equals("0")) {
                                TaobaoUtil.onAliShop(context, indexHtmlType.getUrl(), null , webViewClient,chromeClient, OpenType.H5);
                            }else{
                                onHtml(indexHtmlType.getUrl(), indexHtmlType.getName());
                            }
                        }else {
                          context.startActivity(new Intent().putExtra("title",indexHtmlType.getName()).putExtra("catId",indexHtmlType.getCatid()).setClass(context,TotalGoodsActivity.class));
                        }
                    }else {
                        // A non-numeric type throws NumberFormatException here, and this method
                        // does not catch it.
                        switch (Integer.parseInt(indexHtmlType.getType())){
                            case 0:
                                onHtml(value, "");
                                break;
                            case 8:
                                onTianmao();
                                break;
                            case 9:
                                onInviteFriends();
                                break;
                                case 10:
                                onNeedMoney();
                                break;
                                case 11:
                                onCheckQuan();
                                break;
                                case 12:
                                onShareOrder();
                                break;
                            case 13:
                                onRed();
                                break;
                            case 14:
                                onSign();
                                break;
                            case 15:
                                onRedit();
                                break;
                                // Types 17, 18, 19, 21 and 22 go to gotoActivity, which switches
                                // on the same number again.
                                case 17:
                                case 18:
                                case 19:
                                case 21:
                                case 22:
                                gotoActivity(indexHtmlType.getType());
                                break;
                                // Types 23 and 24 both open PddActivity; the "type" extra set by
                                // gotoPdd or gotoJd tells them apart.
                                case 23:
                                gotoPdd(context);
                                break;
                            case 24:
                                gotoJd(context);
                                break;
                            default:
                                onHtml("./frame1.html?type="+indexHtmlType.getType()+"&title="+indexHtmlType.getName(), indexHtmlType.getName());
                                break;
                        }
                }
            }
            // Not annotated, so scripts reach it only through openMenu or openAd. The cast
            // requires the host activity to be MainActivity, or ClassCastException is thrown.
            // Passes that activity's tabs and type "pdd" to PddActivity.
            public void gotoPdd(Activity context){
                Intent intent = new Intent(context, PddActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("tabs",(Serializable) ((MainActivity)context).getTabs());
                b.putString("type","pdd");
                intent.putExtras(b);
                context.startActivity(intent);
            }
            // Same as gotoPdd, with type "jd" in the bundle.
            public void gotoJd(Activity context){
                Intent intent = new Intent(context, PddActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("tabs",(Serializable) ((MainActivity)context).getTabs());
                b.putString("type", "jd");
                intent.putExtras(b);
                context.startActivity(intent);
            }
            // Same routing as openMenu, keyed on the ad's app_adtype field in place of type; for
            // ad type 0 the ad's catid and url_type decide between the shop page, HttpActivity and
            // the category list.
            @android.webkit.JavascriptInterface
            public void openAd(String value) {
                ADtypeBean ad = new Gson().fromJson(value, ADtypeBean.class);
                Log.e("HTML:", value);
                if ("0".equals(ad.getApp_adtype())) {
                    if ("0".equals(ad.getCatid())) {
                        if (ad.getUrl_type().equals("0")) {
                            TaobaoUtil.onAliShop(context, ad.getUrl(), null , webViewClient,chromeClient, OpenType.H5);
                        }else{
                            onHtml(ad.getUrl(), ad.getName());
                        }
                    }else {
                        context.startActivity(new Intent().putExtra("title",ad.getName()).putExtra("catId",ad.getCatid()).setClass(context,TotalGoodsActivity.class));
                    }
                }else {
                    switch (Integer.parseInt(ad.getApp_adtype())){
                        case 0:
                            onHtml(value, "");
                            break;
                        case 8:
                            onTianmao();
                            break;
                        case 9:
                            onInviteFriends();
                            break;
                        case 10:
                            onNeedMoney();
                            break;
                        case 11:
                            onCheckQuan();
                            break;
                        case 12:
                            onShareOrder();
                            break;
                        case 13:
                            onRed();
                            break;
                        case 14:
                            onSign();
                            break;
                        case 15:
                            onRedit();
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 21:
                        case 22:
                            gotoActivity(ad.getApp_adtype());
                            break;
                        case 23:
                            gotoPdd(context);
                            break;
                        case 24:
                            gotoJd(context);
                            break;
                        default:
                            onHtml("./frame1.html?type="+ad.getApp_adtype()+"&title="+ad.getName(), ad.getName());
                            break;
                    }
                }
            }

            // Requires a signed-in user; opens the relative page inviteFriends.html in
            // HttpActivity with a fixed title.
            @android.webkit.JavascriptInterface
            public void onInviteFriends() {
                if (WebViewUtil.checkLogin(context, true)) {
                    Intent intent = new Intent(context, HttpActivity.class);
                    intent.putExtra("url", "inviteFriends.html");
                    intent.putExtra("title","邀请好友");
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }

            // After login, a user whose is_agent is "1" (compared ignoring case) goes to
            // LianMenActivity and anyone else to AgentApplyActivity.
            @android.webkit.JavascriptInterface
            public void onNeedMoney() {
                if (WebViewUtil.checkLogin(context, true)) {
                    if("1".equalsIgnoreCase(UserManager.getManager().getCurrentUser().getUser().getIs_agent())){
                        Intent intent = new Intent(context, LianMenActivity.class);
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, AgentApplyActivity.class);
                        context.startActivity(intent);
                    }
                }
            }

            // After login, decides whether sharing needs store authorization first. A stored
            // auth_status of 0 goes straight to ShareMoneyActivity. Otherwise the goods' own
            // auth_status of 1 shows the authorization dialog, and any other value opens
            // ShareMoneyActivity.
            @android.webkit.JavascriptInterface
            public void onShareMoney(String pd) {
                if (WebViewUtil.checkLogin(context, true)) {
                    final GoodsInfo goodsInfo = new Gson().fromJson(pd, GoodsInfo.class);
                    if (SpUtils.getInt(context,"auth_status") ==0){
                        GoodsInfo p = new Gson().fromJson(pd, GoodsInfo.class);
                        Intent intent = new Intent(context, ShareMoneyActivity.class);
                        intent.putExtra("goods",p);
                        context.startActivity(intent);
                        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }else {
                        if (goodsInfo.getAuth_status()==1){
                            // The layout is inflated and added by hand, so the dialog's
                            // findViewById can only find the authorize and close views after
                            // addContentView has run.
                            final Dialog dialog = new Dialog(context, R.style.dialog);
                            LayoutInflater inflater = (LayoutInflater) context
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View layout = inflater.inflate(R.layout.dialog_authorization, null);
                            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            TextView authorizationTv = dialog.findViewById(R.id.tv_authorization);
                            ImageView closeDialogIv = dialog.findViewById(R.id.iv_agent_close);
                            authorizationTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping authorize first runs the Alibc login; the
                                    // authorization screen opens only from the success callback.
                                    final AlibcLogin alibcLogin = AlibcLogin.getInstance();
                                    alibcLogin.showLogin(new AlibcLoginCallback() {
                                        @Override
                                        public void onSuccess(int loginResult) {
                                            dialog.dismiss();
                                            // On this path the goods' auth_url is also saved to
                                            // preferences before the authorization screen opens;
                                            // the matching dialog in onShop does not save it.
                                            SpUtils.putString(context,"auth_url",goodsInfo.getAuth_url());
                                            // The first successful authorization saves the session
                                            // nick under author_taobao, sets the authorization
                                            // flag and shows a toast; later ones skip that. Both
                                            // branches open TaobaoAuthorizaActivity for a result
                                            // under REQUEST.
                                            if (SpUtils.getBoolean(context, "authorization", false)) {
                                                Intent intent = new Intent(context, TaobaoAuthorizaActivity.class);
                                                intent.putExtra("auth_url",goodsInfo.getAuth_url());
                                                context.startActivityForResult(intent, REQUEST);
                                            } else {
                                                SpUtils.put(context, "author_taobao", AlibcLogin.getInstance().getSession().nick);
                                                SpUtils.putBoolean(context, "authorization", true);
                                                Toast.makeText(context, "授权成功", Toast.LENGTH_LONG).show();
                                                Intent intent = new Intent(context, TaobaoAuthorizaActivity.class);
                                                intent.putExtra("auth_url",goodsInfo.getAuth_url());
                                                context.startActivityForResult(intent, REQUEST);
                                            }
                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {
                                            // A failed or cancelled login closes the dialog and
                                            // shows a toast; nothing is saved.
                                            dialog.dismiss();
                                            Toast.makeText(context, "授权失败", Toast.LENGTH_LONG).show();
                                        }
                                    });

                                }
                            });
                            closeDialogIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }else {
                            Intent intent = new Intent(context, ShareMoneyActivity.class);
                            intent.putExtra("goods",goodsInfo);
                            context.startActivity(intent);
                            context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }

                    }


                }
            }

            // Only proceeds when ActivityGoto.checkLogin, called with false, returns true. All six
            // keys must be present in the JSON, since getString throws JSONException for a missing
            // one; the exception is logged and nothing is shared. type picks a SHARE_MEDIA
            // platform directly. An empty type opens a chooser dialog, and any other type does
            // nothing.
            @android.webkit.JavascriptInterface
            public void onShare(String message) {
                if (ActivityGoto.getInstance().checkLogin(context, false)) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        String type = jsonObject.getString("type");
                        String title = jsonObject.getString("title");
                        String pic_url = jsonObject.getString("pic_url");
                        String desc = jsonObject.getString("desc");
                        String url = jsonObject.getString("url");
                        String share_type = jsonObject.getString("share_type");
                        //分享类型
                        switch (type) {
                            case "qq":
                                share(SHARE_MEDIA.QQ,title,pic_url,desc,url,share_type,context);
                                break;
                            case "qq_space":
                                share(SHARE_MEDIA.QZONE,title,pic_url,desc,url,share_type,context);
                                break;
                            case "wx":
                                share(SHARE_MEDIA.WEIXIN,title,pic_url,desc,url,share_type,context);
                                break;
                            case "friend":
                                share(SHARE_MEDIA.WEIXIN_CIRCLE,title,pic_url,desc,url,share_type,context);
                                break;
                            case "weibo":
                                share(SHARE_MEDIA.SINA,title,pic_url,desc,url,share_type,context);
                                break;
                            case "wx_coll":
                                share(SHARE_MEDIA.WEIXIN_FAVORITE,title,pic_url,desc,url,share_type,context);
                                break;
                            case "":
                                new BaseDialog(context).
                                        configYohui(R.layout.dialog_goods_yohui_share, false,
                                                new BaseDialog.OnCloseListener() {
                                                    @Override
                                                    public void onClick(Dialog dialog, String confirm) {
                                                        // Each button code maps to a platform; an unmatched
                                                        // code shares nothing, but the dialog is still
                                                        // dismissed.
                                                        switch (confirm) {
                                                            case "QQ":
                                                                share(SHARE_MEDIA.QQ,title,pic_url,desc,url,share_type,context);
                                                                break;
                                                            case "QZONE":
                                                                share(SHARE_MEDIA.QZONE,title,pic_url,desc,url,share_type,context);
                                                                break;
                                                            case "SINA":
                                                                share(SHARE_MEDIA.SINA,title,pic_url,desc,url,share_type,context);
                                                                break;
                                                            case "WEIXIN":
                                                                share(SHARE_MEDIA.WEIXIN,title,pic_url,desc,url,share_type,context);
                                                                break;
                                                            case "CIRCLE":
                                                                share(SHARE_MEDIA.WEIXIN_CIRCLE,title,pic_url,desc,url,share_type,context);
                                                                break;
                                                            case "TAOBAO":
                                                                share(SHARE_MEDIA.WEIXIN_FAVORITE,title,pic_url,desc,url,share_type,context);
                                                                break;

                                                        }
                                                        dialog.dismiss();

                                                    }
                                                }).show();
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @android.webkit.JavascriptInterface
            public void onCheckQuan() {
                Intent intent = new Intent(context, RebateActivity.class);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            @android.webkit.JavascriptInterface
            public void onShareOrder() {
                Intent intent = new Intent(context, ShowOrderActivity.class);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            // Requires a signed-in user before building the invite share.
            @android.webkit.JavascriptInterface
            public void onShareInvite() {
                if (WebViewUtil.checkLogin(context, true)) {
                    shareInvite(context);
                }
            }

            // Handed to any page without the page-address check used for the token.
            @android.webkit.JavascriptInterface
            public String getPid() {
                return UserManager.getPid();
            }

            @android.webkit.JavascriptInterface
            public String getAdzoneid() {
                return UserManager.getAdzoneid();
            }

            // Opens the mall URL taken from the launch settings in HttpActivity with a fixed
            // title.
            @android.webkit.JavascriptInterface
            public void onTianmao() {
                LaunchResponse response = UserManager.getManager().getLaunchResponse();
                Intent intent = new Intent(context, HttpActivity.class);
                intent.putExtra("url",response.getTmall_url());
                intent.putExtra("title", "天猫超市");
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            @android.webkit.JavascriptInterface
            public void onRed() {
                // Requires a signed-in user; opens the red-packet screen with the default
                // transition, since no fade is set here.
                if (WebViewUtil.checkLogin(context, true)) {
                    Intent intent = new Intent(context, RedPacketActivity.class);
                    context.startActivity(intent);
                }
            }

            @android.webkit.JavascriptInterface
            public void onSign() {
                if (WebViewUtil.checkLogin(context, true)) {
                    Intent intent = new Intent(context, SignActivity.class);
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }

            @android.webkit.JavascriptInterface
            public void onRedit() {
                if (WebViewUtil.checkLogin(context, true)) {
                    Intent intent = new Intent(context, IntegralMallActivity.class);
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }


            // A coupon price above 0 calls the page's openDetail through mWebView, while a price
            // of 0 or below does nothing. An empty price instead looks the item up on the server
            // behind a progress dialog and, on success, opens the returned click_url through
            // TaobaoUtil in Auto mode. A non-numeric price is caught and ignored.
            @android.webkit.JavascriptInterface
            public void back(final String value) {
                final GoodsInfo p = new Gson().fromJson(value, GoodsInfo.class);
                try {
                    if (!TextUtils.isEmpty(p.getQuan_price())) {
                        final double quan_price = Double.parseDouble(p.getQuan_price());
                        if (quan_price > 0) {
                            // loadUrl must run on the WebView's own thread, so the call is posted
                            // instead of made from this bridge thread.
                            mWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // value is inserted unquoted, so the page receives it as an
                                    // object literal. Example: num_iid 123 and price "5" give
                                    // javascript:openDetail(123,{...the original JSON...}).
                                    mWebView.loadUrl("javascript:openDetail(" + p.getNum_iid() + "," + value + ")");
                                }
                            });
                        }
                    } else {
                        final SearchTaobao searchTaobao = new SearchTaobao(context, R.style.dialog);
                        searchTaobao.show();
                        // The lookup sends the item id, the empty coupon price and the stored uid;
                        // both callbacks close the progress dialog, and a failure opens nothing.
                        HttpUtil.call(new TatolGoodsRequest(p.getNum_iid(), p.getQuan_price(), SpUtils.getString(App.getApp(), "uid")),
                                new CirclesHttpCallBack<SearchGoodsBean>() {
                                    @Override
                                    public void onFail(String code, String message) {
                                        searchTaobao.dismiss();
                                    }

                                    @Override
                                    public void onSuccess(SearchGoodsBean bean, String json) {
                                        searchTaobao.dismiss();
                                        TaobaoUtil.onAliShop(context, bean.getClick_url(), OpenType.Auto);
                                    }
                                }, false);
                    }
                }catch (Exception e){
                    e.getMessage();
                }
            }
            // Callable from scripts as well as from openMenu and openAd. Opens a fixed screen for
            // 17, 18, 19, 21 and 22; any other number does nothing, and a non-numeric string
            // throws NumberFormatException.
            @android.webkit.JavascriptInterface
            public void gotoActivity(String type){
                switch (Integer.parseInt(type)){
                    case 17:
                      //我的
                        context.startActivity(new Intent().setClass(context,MyFragment.class));
                      break;
                    case 18:
                       //商品分享
                      context.startActivity(new Intent().setClass(context,GoodsShareActivity.class));
                      break;
                    case 19:
                        //海报
                           context.startActivity(new Intent().setClass(context,PosterActivity.class));
                       break;
                    case 21:
                     context.startActivity(new Intent().setClass(context,CircleActivity.class));
                     break;
                    case 22:
                        //榜单
                          context.startActivity(new Intent().setClass(context,GoodsRankActivity.class));
                 break;
                }
            }
            // Login is enforced only when Buy_login is "1", so with isCheck false guests pass
            // straight through. Buy_way "0" sends the raw JSON to AliShopH5Activity. Otherwise
            // shop_type "2" and "3" go through server conversion in jumpToPdd and jumpToJd. Any
            // other shop type opens natively through TaobaoUtil, after the same authorization
            // dialog as onShareMoney when the stored auth_status isn't 0 and the goods'
            // auth_status is 1.
            @android.webkit.JavascriptInterface
            public void onShop(String str) {
                LaunchResponse response = UserManager.getManager().getLaunchResponse();
                boolean isCheck = false;
                if(response!=null){
                    isCheck = "1".equalsIgnoreCase(response.getBuy_login())?true:false;
                }
                if(WebViewUtil.checkLogin(context, isCheck)){
                    boolean bugWayH5 = "0".equalsIgnoreCase(UserManager.getManager().getLaunchResponse().getBuy_way());
                    GoodsInfo goodsInfo = JSON.parseObject(str, GoodsInfo.class);
                    if(bugWayH5){
                        Intent intent = new Intent(context, AliShopH5Activity.class);
                        intent.putExtra("shopItemInfo",str);
                        context.startActivity(intent);
                    }else {
                        // shop_type must not be null, since equals is called on it directly.
                        if(goodsInfo.getShop_type().equals("2")){
                            jumpToPdd(goodsInfo,context);
                        }else if(goodsInfo.getShop_type().equals("3")){
                            jumpToJd(goodsInfo,context);
                        }else{
                        if (SpUtils.getInt(context,"auth_status") ==0) {
                            TaobaoUtil.onAliShop(context,goodsInfo.getClick_url(),mWebView,webViewClient,chromeClient, OpenType.Native);
                        }else{
                            if (goodsInfo.getAuth_status()==1){
                                final Dialog dialog = new Dialog(context, R.style.dialog);
                                LayoutInflater inflater = (LayoutInflater) context
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View layout = inflater.inflate(R.layout.dialog_authorization, null);
                                dialog.addContentView(layout, new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));
                                TextView authorizationTv = dialog.findViewById(R.id.tv_authorization);
                                ImageView closeDialogIv = dialog.findViewById(R.id.iv_agent_close);
                                authorizationTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        final AlibcLogin alibcLogin = AlibcLogin.getInstance();
                                        alibcLogin.showLogin(new AlibcLoginCallback() {
                                            @Override
                                            public void onSuccess(int loginResult) {
                                                dialog.dismiss();
                                                // Same first-time branch as onShareMoney: the nick
                                                // and flag are saved once, then both paths open
                                                // TaobaoAuthorizaActivity for a result under
                                                // REQUEST.
                                                if (SpUtils.getBoolean(context, "authorization", false)) {
                                                    Intent intent = new Intent(context, TaobaoAuthorizaActivity.class);
                                                    intent.putExtra("auth_url",goodsInfo.getAuth_url());
                                                    context.startActivityForResult(intent, REQUEST);
                                                } else {
                                                    SpUtils.put(context, "author_taobao", AlibcLogin.getInstance().getSession().nick);
                                                    SpUtils.putBoolean(context, "authorization", true);
                                                    Toast.makeText(context, "授权成功", Toast.LENGTH_LONG).show();
                                                    Intent intent = new Intent(context, TaobaoAuthorizaActivity.class);
                                                    intent.putExtra("auth_url",goodsInfo.getAuth_url());
                                                    context.startActivityForResult(intent, REQUEST);
                                                }
                                            }

                                            @Override
                                            public void onFailure(int code, String msg) {
                                                dialog.dismiss();
                                                Toast.makeText(context, "授权失败", Toast.LENGTH_LONG).show();
                                            }
                                        });

                                    }
                                });
                                closeDialogIv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }else {
                                TaobaoUtil.onAliShop(context,goodsInfo.getClick_url(),mWebView,webViewClient,chromeClient, OpenType.Native);
                            }

                        }
                    }
                    }
                }
            }
        };

        // Registered before the first loadUrl so scripts see window.phone from the first page on.
        // The object stays attached for every later page this WebView loads, which is why getToken
        // and getAppSecret check the current page address.
        mWebView.addJavascriptInterface(jsInterface, "phone");
        // The loading dialog appears only for web addresses; a local or relative URL loads without
        // it.
        if (url != null && url.startsWith("http")) {
            loadDialog.show();
        }

        // Attached before loadUrl so the first page's progress and title reach this client.
        mWebView.setWebChromeClient(chromeClient);

        // A null or empty url configures the WebView and returns without loading anything.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
        // Index 0 is the WebViewClient and index 1 the WebChromeClient.
        return new Object[]{webViewClient, chromeClient};
    }
    /**
     * share_type "1" shares an image carrying the title and description; any other value shares
     * url as a web link with the image as thumbnail. An empty pic_url uses the built-in logo, and
     * an empty title or desc gets placeholder text. The image branch casts context to
     * WebViewActivity and the link branch to HttpActivity, so any other host throws
     * ClassCastException.
     */
    private static void share(SHARE_MEDIA type,String title,String pic_url,String desc,String url,String share_type,Context context){
        if("1".equals(share_type)){
        UMImage image = TextUtils.isEmpty(pic_url) ? new UMImage(context, R.drawable.img_logo_login_def)
                : new UMImage(context, pic_url);
        if (TextUtils.isEmpty(title)) {
            image.setTitle(("标题"));
        } else {
            image.setTitle(title);
        }
        if (TextUtils.isEmpty(desc)) {
            image.setDescription(("描述"));
        } else {
            image.setDescription(desc);
        }
        new ShareAction(((WebViewActivity) context)).setPlatform(type).withMedia(image)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
                        Map<String, Object> map = new HashMap<>();
                        map.put("uid", BaseUserInfo.getInstance().getUid());
                        map.put("token", BaseUserInfo.getInstance().getToken());
                            map.put("type", "1");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(context, "分享失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(context, "分享取消", Toast.LENGTH_LONG).show();
                    }
                }).share();

    }else{
        // The link branch needs url itself; UMWeb carries it, and the image only serves as the
        // thumbnail.
        UMWeb web = new UMWeb(url);
        UMImage image = TextUtils.isEmpty(pic_url) ? new UMImage(context, R.drawable.img_logo_login_def)
                : new UMImage(context, pic_url);
        if (TextUtils.isEmpty(title)) {
            web.setTitle(("标题"));
        } else {
            web.setTitle(title);
        }
        web.setThumb(image);
        if (TextUtils.isEmpty(desc)) {
            web.setDescription(("描述"));
        } else {
            web.setDescription(desc);
        }
        new ShareAction(((HttpActivity) context)).setPlatform(type).withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
                        Map<String, Object> map = new HashMap<>();
                        map.put("uid", BaseUserInfo.getInstance().getUid());
                        map.put("token", BaseUserInfo.getInstance().getToken());
                        map.put("type", "1");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(context, "分享失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(context, "分享取消", Toast.LENGTH_LONG).show();
                    }
                }).share();
    }
}
    /**
     * Asks the server to convert the goods link for the current pid and uid, then opens the
     * result. If the app with the checked package is installed, a non-empty app_click_url is
     * opened by ACTION_VIEW so that app can take it, and an empty one falls back to the goods' own
     * link in HttpActivity. Without the app, the response's click_url, or the goods' link when it
     * is empty, opens in HttpActivity.
     */
    private static void jumpToPdd(final GoodsInfo goodsInfo, final Activity context){
        HttpUtil.call(new TranfromRequest(goodsInfo.getClick_url(), UserManager.getPid(),
                BaseUserInfo.getInstance().getUid(),goodsInfo.getShop_type()), new CirclesHttpCallBack(){

            @Override
            public void onFail(String code, String message) {
                ToastUtils.showShort(context, message);
            }

            @Override
            public void onSuccess(Object data, String json) {
                if(checkHasInstalledApp(context,"com.xunmeng.pinduoduo")){
                    try {
                        // Reads the raw json text rather than the parsed data object; a missing
                        // key throws JSONException, which is logged, and nothing opens.
                        JSONObject jsonObject = new JSONObject(json);
                        String click_url = jsonObject.getString("app_click_url");
                        if(TextUtils.isEmpty(click_url)){
                            click_url = goodsInfo.getClick_url();
                            context.startActivity(new Intent().setClass(context,HttpActivity.class).putExtra("url",click_url).putExtra("title","拼多多"));
                        }else{
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(click_url));
                            context.startActivity(intent);
                        }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String click_url = jsonObject.getString("click_url");
                        if(TextUtils.isEmpty(click_url)){
                            click_url = goodsInfo.getClick_url();
                            }
                        context.startActivity(new Intent().setClass(context,HttpActivity.class).putExtra("url",click_url).putExtra("title","拼多多"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } );
    }
    /**
     * Same conversion request as jumpToPdd. With the checked package installed, a non-empty
     * click_url opens through the Kepler SDK's app web view page with the shared attach parameter
     * and callback, and an empty one falls back to the goods' link in HttpActivity. Without the
     * package, click_url, or the goods' link when empty, opens in HttpActivity.
     */
    private static void jumpToJd(final GoodsInfo goodsInfo, final Activity context){

        HttpUtil.call(new TranfromRequest(goodsInfo.getClick_url(), UserManager.getPid(),
                BaseUserInfo.getInstance().getUid(),goodsInfo.getShop_type()), new CirclesHttpCallBack(){

            @Override
            public void onFail(String code, String message) {
                ToastUtils.showShort(context, message);
            }

            @Override
            public void onSuccess(Object data, String json) {
                if(checkHasInstalledApp(context,"com.jingdong.app.mall")){
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String click_url = jsonObject.getString("click_url");
                        if(TextUtils.isEmpty(click_url)){
                            click_url = goodsInfo.getClick_url();
                            context.startActivity(new Intent().setClass(context,HttpActivity.class).putExtra("url",click_url).putExtra("title","京东"));
                        }else{
                            KeplerApiManager.getWebViewService().openAppWebViewPage(context,click_url, mKeplerAttachParameter,mOpenAppAction);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String click_url = jsonObject.getString("click_url");
                        if(TextUtils.isEmpty(click_url)){
                            click_url = goodsInfo.getClick_url();
                        }
                        context.startActivity(new Intent().setClass(context,HttpActivity.class).putExtra("url",click_url).putExtra("title","京东"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } );
    }
    /**
     * getPackageInfo throws NameNotFoundException when the package is absent; a RuntimeException
     * from the package manager is also caught, and both cases report the app as not installed.
     */
    public static boolean checkHasInstalledApp(@NonNull Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(pkgName,
                    PackageManager.GET_GIDS);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            app_installed = false;
        }
        return app_installed;
    }
    /**
     * Returns false only when no user is signed in and isTure is true, after starting
     * NLoginActivity. With isTure false, or when UserManager throws, it returns true. Callers
     * therefore abandon their action on false, and the user must repeat it after logging in.
     */
    public static boolean checkLogin(Context context, boolean isTure) {
        try {
            if (UserManager.getManager().getCurrentUser() == null && isTure) {
                context.startActivity(new Intent(context, NLoginActivity.class));
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Closes the loading dialog from the most recent initWebView call; before any such call the
     * field is null and nothing happens.
     */
    public static void dismissLoadDialog() {
        if (loadDialog != null)
            loadDialog.dismiss();
    }


    /**
     * Shares the invite URL from the launch settings as a web link with the app icon as thumbnail.
     * The title and description come from the launch settings' invite_share. The board sits at the
     * bottom with round icons, no title and only the four platforms in setDisplayList.
     */
    private static void shareInvite(final Activity activity){
        UMImage thumb = new UMImage(activity,R.drawable.app_icon);
        String pid = "";
        UserInfoBean user = UserManager.getManager().getCurrentUser();
        if(user != null && user.getUser_token()!=null){
            // Appended with & rather than ?, so the result is a well-formed query only when the
            // base invite URL already contains one; with no user token the URL is used unchanged.
            pid = "&pid="+user.getUser_token().getUid();
        }
        UMWeb web = new UMWeb(UserManager.getManager().getLaunchResponse().getInvite_user_url()+ pid);
        web.setThumb(thumb);  //缩略图
        LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
        web.setDescription(launchResponse.getInvite_share().getDesc());//描述
        web.setTitle(launchResponse.getInvite_share().getTitle());//标题
        final ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonText("取消");
        config.setTitleVisibility(false);
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // For SHARE_MEDIA.QQ and QZONE, missing storage write permission is
                        // requested on Android 6.0 and later and reported with a toast on older
                        // versions. The share is not held back either way, and the permission
                        // result goes to the activity under request code 20.
                        if (share_media.equals(SHARE_MEDIA.QQ) || share_media.equals(SHARE_MEDIA.QZONE)){
                            if (!PhoneInfoUtils.selfPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE", activity)){
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                                    activity.requestPermissions(permissions,20 );
                                } else {
                                    ToastUtils.showShort(activity,"请打开应用存储SDcard权限！");
                                }
                            }
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Share outcomes are only logged here; no toast or server call follows.
                        Log.d("AAA", "分享 onResult "+ share_media.toString());
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Log.d("AAA", "分享 onError "+ share_media.toString());
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Log.d("AAA", "分享 onCancel"+ share_media.toString());
                    }
                }).open(config);

    }
}
