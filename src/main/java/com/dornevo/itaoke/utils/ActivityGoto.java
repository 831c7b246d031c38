/*
 * Starts screens for the app's navigation targets. Each method builds an Intent for one screen,
 * adds extras the target reads (url, title, tabs, type, goods data) and starts it from the given
 * context. The openMenu overloads read an ad or menu entry's app_adtype, catid and url_type
 * strings and send it to one of these methods. Methods that need a signed-in user go through
 * checkLogin first, which reads the current user from UserManager and opens the login screen
 * instead when there is none. Several methods cast the context to Activity or MainActivity, so
 * callers must pass a matching activity.
 */
package com.dornevo.itaoke.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dornevo.itaoke.MainActivity;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.base.GoodsInfo;
import com.dornevo.itaoke.newlogin.NLoginActivity;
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
import com.dornevo.itaoke.ui.ShowOrderActivity;
import com.dornevo.itaoke.ui.SignActivity;
import com.dornevo.itaoke.ui.TotalGoodsActivity;
import com.dornevo.itaoke.ui.fragment.MyFragment;
import com.dornevo.itaoke.user.AgentApplyActivity;
import com.dornevo.itaoke.user.GoodsDetailsActivity;
import com.dornevo.itaoke.user.UserManager;
import com.dornevo.itaoke.user.bean.PddGoodsBean;
import com.dornevo.itaoke.user.response.LaunchResponse;

import java.io.Serializable;

/**
 * 描述：封装跳转到页面的类
 */


public class ActivityGoto {

    /**
     * Single shared instance, created on first use; the class keeps no other state.
     */
    private static ActivityGoto instance;

    /**
     * The null check is repeated inside the class lock, so two threads that both pass the first
     * check still create only one instance.
     */
    public static ActivityGoto getInstance() {
        if (instance == null) {
            synchronized (ActivityGoto.class) {
                if (instance == null) {
                    instance = new ActivityGoto();
                }
            }
        }
        return instance;
    }

    /**
     * 跳转到:Html网页链接
     * @param context 上下文。自身函数传入即可
     * @param url "baidu.com"
     * @param title "百度"
     */
    public void onHtml(Context context, String url, String title) {
        // The url is passed as given, whether it is a full address or a relative page name such as
        // the ones built in openMenu.
        Intent intent = new Intent(context, HttpActivity.class);
        intent.putExtra("url", url);
        // A null or empty title falls back to "商品明细". For example, openMenu's case 0 passes "" and
        // the page gets that default title.
        intent.putExtra("title", TextUtils.isEmpty(title) ? "商品明细" : title);
        // The context must be an Activity: the cast below applies the fade transition and throws
        // ClassCastException for a non-activity context, after the screen has already been
        // started.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 跳转到:天猫超市
     * @param context 上下文。自身函数传入即可
     */
    public void onTianmao(Context context) {
        // The page address comes from the launch response held by UserManager, not from the
        // caller.
        LaunchResponse response = UserManager.getManager().getLaunchResponse();
        Intent intent = new Intent(context, HttpActivity.class);
        intent.putExtra("url", response.getTmall_url());
        intent.putExtra("title", "天猫超市");
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 检查是否登录
     * @param context 上下文。自身函数传入即可
     * @param isTure 是否检查
     * @return true:已登录、不检查
     */
    public boolean checkLogin(Context context, boolean isTure){
        // Returns false only when there is no current user and isTure is true; in that case the
        // login screen is started instead of the caller's target. With isTure false the result is
        // true. If the user lookup throws, the exception is printed and the method returns true,
        // so callers go on as if the user were signed in.
        try {
            //未登录时跳转到登录页
            if (UserManager.getManager().getCurrentUser() == null && isTure) {
                context.startActivity(new Intent(context, NLoginActivity.class));
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 跳转到:邀请好友
     * @param context 上下文。自身函数传入即可
     */
    public void onInviteFriends(Context context){
        // When the check fails, the login screen opens and nothing else happens. The relative page
        // name is handed to HttpActivity as its url.
        if (checkLogin(context, true)) {
            Intent intent = new Intent(context, HttpActivity.class);
            intent.putExtra("url", "inviteFriends.html");
            intent.putExtra("title", "邀请好友");
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * 跳转到:搜集资料、联盟管理
     * @param context 上下文。自身函数传入即可
     */
    public void onNeedMoney(Context context){
        if (checkLogin(context, true)) {
            // This is reached only after checkLogin returned true, which in the normal path means
            // a current user exists. is_agent equal to "1" (any case) opens the alliance screen;
            // any other value, including null, opens the agent application screen.
            if ("1".equalsIgnoreCase(UserManager.getManager().getCurrentUser().getUser().getIs_agent())) {
                Intent intent = new Intent(context, LianMenActivity.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, AgentApplyActivity.class);
                context.startActivity(intent);
            }
        }
    }


    /**
     * 跳转到:商品详情
     * @param context 上下文。自身函数传入即可
     * @param goodsInfo 首页商品的商品model
     */
    public void gotoGoodsDetailsActivity(Activity context, GoodsInfo goodsInfo, boolean isAvd) {
            // The url is built by appending click_url to the numiid query: "abc" gives
            // "detailPage.html?numiid=abc". The full GoodsInfo object and the isAvd flag go along
            // as extras. Unlike most methods here, no fade transition is applied.
            Intent intent = new Intent(context, GoodsDetailsActivity.class);
            intent.putExtra("url", "detailPage.html?numiid=" + goodsInfo.getClick_url());
            intent.putExtra("title", "商品明细");
            intent.putExtra("goodsInfo", goodsInfo);
            intent.putExtra("isAvd", isAvd);
            context.startActivity(intent);
    }

    /**
     * 跳转到:查看商品优惠券
     * @param context 上下文。自身函数传入即可
     */
    public void onCheckQuan(Context context) {
        // Opens without a login check.
        Intent intent = new Intent(context, RebateActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 跳转到:晒单
     * @param context 上下文。自身函数传入即可
     */
    public void onShareOrder(Context context) {
        // Opens without a login check.
        Intent intent = new Intent(context, ShowOrderActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 跳转到:超级红包
     * @param context 上下文。自身函数传入即可
     */
    public void onRed(Context context) {
        // Requires login, but unlike onSign and onRedit it applies no fade transition.
        if (checkLogin(context, true)) {
            Intent intent = new Intent(context, RedPacketActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到:签到领积分
     * @param context 上下文。自身函数传入即可
     */
    public void onSign(Context context) {
        if (checkLogin(context, true)) {
            Intent intent = new Intent(context, SignActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * 跳转到:积分兑换
     * @param context 上下文。自身函数传入即可
     */
    public void onRedit(Context context) {
        if (checkLogin(context, true)) {
            Intent intent = new Intent(context, IntegralMallActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * 跳转到:
     * @param context 上下文。自身函数传入即可
     * @param type type 17:"我的" MyFragment
     *             18:"分享赚钱" GoodsShareActivity
     *             19:生成海报。PosterActivity
     *             21:"反馈" CircleActivity
     *             22:"商品榜单"GoodsRankActivity
     */
    public void gotoActivity(Context context,String type ){
        // type must be a decimal integer string, or parseInt throws NumberFormatException. Numbers
        // other than 17, 18, 19, 21 and 22 match no case, and nothing is started: "20" does
        // nothing.
        switch (Integer.parseInt(type)){
            case 17:
                context.startActivity(new Intent().setClass(context, MyFragment.class));
                break;
            case 18:
                context.startActivity(new Intent().setClass(context, GoodsShareActivity.class));
                break;
            case 19:
                context.startActivity(new Intent().setClass(context, PosterActivity.class));
                break;
            case 21:
                context.startActivity(new Intent().setClass(context, CircleActivity.class));
                break;
            case 22:
                context.startActivity(new Intent().setClass(context, GoodsRankActivity.class));
                break;
        }
    }

    /**
     * 跳转到:拼多多
     * @param context 上下文
     */
    public void gotoPdd(Activity context){
        // The context must be a MainActivity because its tabs are read and cast to Serializable
        // for the "tabs" extra. The "type" value "pdd" tells PddActivity which source to show.
        Intent intent = new Intent(context, PddActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("tabs",(Serializable) ((MainActivity)context).getTabs());
        mBundle.putString("type","pdd");
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到:京东
     * @param context 上下文
     */
    public void gotoJd(Activity context){
        // Opens the same PddActivity as gotoPdd with the same tabs; only the "type" extra differs
        // ("jd").
        Intent intent = new Intent(context, PddActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("tabs",(Serializable) ((MainActivity)context).getTabs());
        mBundle.putString("type","jd");
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    /**
     * An app_adtype of exactly "0" means a plain link or category entry. Any other value is parsed
     * as a number and dispatched to a navigation method.
     */
    public void openMenu(Context context, PddGoodsBean.AdBean ad){
        if ("0".equals(ad.getApp_adtype())){
            if ("0".equals(ad.getCatid())){
                // With catid "0" and url_type "0", the tap does nothing.
                if (!ad.getUrl_type().equals("0")){
                    onHtml(context, ad.getUrl(), ad.getName());
                }
            }else {
                // A non-"0" catid opens the store list for that category, passing the name as
                // "title" and the catid as "catId".
                context.startActivity(new Intent().putExtra("title", ad.getName()).putExtra("catId", ad.getCatid()).setClass(context,TotalGoodsActivity.class));
            }
        }else {
            // parseInt throws on a non-numeric app_adtype. Case 0 is still reachable from strings
            // such as "00", which are not equal to "0" but parse to 0: that opens the entry's url
            // with the default title.
            switch (Integer.parseInt(ad.getApp_adtype())){
                case 0:
                    onHtml(context, ad.getUrl(), "");
                    break;
                case 17:
                case 18:
                case 19:
                case 21:
                case 22:
                    gotoActivity(context,ad.getApp_adtype());
                    break;
                case 8:
                    onTianmao(context);
                    break;
                case 9:
                    onInviteFriends(context);
                    break;
                case 10:
                    onNeedMoney(context);
                    break;
                case 11:
                    onCheckQuan(context);
                    break;
                case 12:
                    onShareOrder(context);
                    break;
                case 13:
                    onRed(context);
                    break;
                case 14:
                    onSign(context);
                    break;
                case 15:
                    onRedit(context);
                    break;
                case 23:
                    // gotoPdd and gotoJd need a MainActivity, so this cast fails for other
                    // contexts before the tabs are read.
                    gotoPdd((Activity) context);
                    break;
                case 24:
                    gotoJd((Activity) context);
                    break;
                default:
                    // An unlisted type opens a frame page with the type and name in the query. For
                    // example, type "5" and name "abc" give "./frame1.html?type=5&title=abc".
                    onHtml(context, "./frame1.html?type="+ad.getApp_adtype()+"&title="+ad.getName(), ad.getName());
                    break;
            }
        }
    }

    /**
     * Same dispatch rules as the PddGoodsBean.AdBean overload, applied to user-center ads. A
     * change to the mapping must be made in both methods to keep them consistent.
     */
    public void openMenu(Context context, LaunchResponse.UserCenterAd ad){
        if ("0".equals(ad.getApp_adtype())){
            if ("0".equals(ad.getCatid())){
                if (!ad.getUrl_type().equals("0")){
                    onHtml(context, ad.getUrl(), ad.getName());
                }
            }else {
                context.startActivity(new Intent().putExtra("title", ad.getName()).putExtra("catId", ad.getCatid()).setClass(context,TotalGoodsActivity.class));
            }
        }else {
            switch (Integer.parseInt(ad.getApp_adtype())){
                case 0:
                    onHtml(context, ad.getUrl(), "");
                    break;
                case 17:
                case 18:
                case 19:
                case 21:
                case 22:
                    gotoActivity(context,ad.getApp_adtype());
                    break;
                case 8:
                    onTianmao(context);
                    break;
                case 9:
                    onInviteFriends(context);
                    break;
                case 10:
                    onNeedMoney(context);
                    break;
                case 11:
                    onCheckQuan(context);
                    break;
                case 12:
                    onShareOrder(context);
                    break;
                case 13:
                    onRed(context);
                    break;
                case 14:
                    onSign(context);
                    break;
                case 15:
                    onRedit(context);
                    break;
                case 23:
                    gotoPdd((Activity) context);
                    break;
                case 24:
                    gotoJd((Activity) context);
                    break;
                default:
                    onHtml(context, "./frame1.html?type="+ad.getApp_adtype()+"&title="+ad.getName(), ad.getName());
                    break;
            }
        }
    }

}
