/*
 * Robolectric tests that drive the app's screens the way a user would: they build activities,
 * click views, and then read what each one started next, with its extras and the text in its
 * fields. Web screens are probed through the object their WebView registers as "phone", which call
 * invokes by reflection the way page script would. Session.launch and Session.logIn run before a
 * screen is built when a test needs the launch config or a user. Wait.until and toast hold a test
 * until a result that comes later, such as a toast, a shown view or a URL, is in place.
 * ActivityGoto, the dialogs, ExpandTextView and the address form are also called directly.
 */
package com.dornevo.itaoke;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornevo.itaoke.base.GoodsInfo;
import com.dornevo.itaoke.ui.AliShopH5Activity;
import com.dornevo.itaoke.ui.AutoOrderWebActivity;
import com.dornevo.itaoke.ui.AvaiableRebateActivity;
import com.dornevo.itaoke.ui.HttpActivity;
import com.dornevo.itaoke.ui.RedPacketActivity;
import com.dornevo.itaoke.ui.ScoreNewAddrActivity;
import com.dornevo.itaoke.ui.SignActivity;
import com.dornevo.itaoke.ui.SpreadActivity;
import com.dornevo.itaoke.ui.StatementActivity;
import com.dornevo.itaoke.ui.WebViewActivity;
import com.dornevo.itaoke.user.UserManager;
import com.dornevo.itaoke.user.bean.PddGoodsBean;
import com.dornevo.itaoke.user.response.LaunchResponse;
import com.dornevo.itaoke.utils.ActivityGoto;
import com.dornevo.itaoke.utils.SpUtils;
import com.dornevo.itaoke.utils.dialog.NotRegisterDialog;
import com.dornevo.itaoke.utils.widgets.BaseDialog;
import com.dornevo.itaoke.utils.widgets.ExpandTextView;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's screens, its web pages' "phone" bridge, its router and its dialogs, run as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * One goods record, written with single-quoted keys. Gson.fromJson reads leniently, so it
     * accepts them. Its id, prices and click URL are what the share text, the detail URL and the
     * shop URL asserts below are built from.
     */
    private static final String GOODS = "{'num_iid':'600100000001','title':'碎花 连衣裙','after_price':'99.00',"
            + "'share_money':'19.80','quan_price':'30','shop_type':'1','click_url':'https://item.taobao.com/item.htm?id=600100000001'}";

    /**
     * Reads the text of a TextView, or of a subclass such as EditText, as a String. Any other view
     * type fails the cast with ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Removes and returns the oldest intent the activity started and has not yet been read, or
     * null when none is left. Each call uses one up, so a test reads it once per action.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Gives the short class name of the target. For a class in the app's package this starts with
     * a dot, as in ".ui.SignActivity". An intent without a component throws NullPointerException
     * here.
     */
    private static String screen(Intent i) {
        return i.getComponent().getShortClassName();
    }

    /** Starts the screen an intent names, with that intent. */
    @SuppressWarnings("unchecked")
    private static Activity follow(Intent i) throws Exception {
        // Loads the class that the component names and runs it through the full lifecycle with the
        // same intent, so its extras reach the new screen the way a real start delivers them.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    /** A web page as WebViewUtil.onHtml opens it. */
    private static HttpActivity page() {
        // The url extra is relative. HttpActivity resolves it against the API base, as
        // webScreensShowTheirPageAndClose asserts.
        return Robolectric.buildActivity(HttpActivity.class,
                new Intent().putExtra("url", "inviteFriends.html").putExtra("title", "邀请好友")).setup().get();
    }

    /**
     * Returns the object the WebView registered under the name "phone" through
     * addJavascriptInterface.
     */
    private static Object phone(Activity a, int webView) {
        return shadowOf((WebView) a.findViewById(webView)).getJavascriptInterface("phone");
    }

    /** Calls the bridge as the page's script does. */
    private static Object call(Object phone, String name, Object... args) throws Exception {
        // Only methods marked @JavascriptInterface are matched, since only those can be reached
        // from page script. Matching is by name and argument count alone. If two overloads have
        // the same count, the first one getMethods returns wins, and Java does not fix that order.
        for (Method m : phone.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length
                    && m.isAnnotationPresent(JavascriptInterface.class)) {
                // setAccessible lets invoke reach a public method even when it is declared on a
                // non-public class, such as an inner or anonymous bridge class.
                m.setAccessible(true);
                return m.invoke(phone, args);
            }
        }
        // A call with no matching bridge method fails the test at once instead of returning null.
        throw new NoSuchMethodException(name);
    }

    private static void toast(final String text) throws Exception {
        // Returns only once this exact text is the most recent toast. A matching toast that a
        // later one has replaced does not count.
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signInGivesPointsOnceADay() throws Exception {
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        // While logged out, the sign button opens the login screen instead of signing in.
        sign.findViewById(R.id.bt_sign).performClick();
        assertEquals(".newlogin.NLoginActivity", screen(next(sign)));
        Session.logIn("13800000003");
        final SignActivity signed = Robolectric.buildActivity(SignActivity.class).setup().get();
        signed.findViewById(R.id.bt_sign).performClick();
        // The signed layout appears only after the sign-in completes, so the test waits for it
        // before it reads the toast.
        Wait.until(() -> signed.findViewById(R.id.layout_signed).isShown());
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // A fresh screen already hides the button, so the day's sign-in is known as soon as the
        // screen opens.
        assertFalse(Robolectric.buildActivity(SignActivity.class).setup().get().findViewById(R.id.bt_sign).isShown());
        // signed today on another phone, so this one has no record: the server refuses
        SpUtils.putLong(App.getApp(), "last_sign_time", 0);
        SignActivity other = Robolectric.buildActivity(SignActivity.class).setup().get();
        other.findViewById(R.id.bt_sign).performClick();
        toast("今天已经签到过了");
        // After the refusal the button is still shown.
        assertTrue(other.findViewById(R.id.bt_sign).isShown());
    }

    @Test
    public void earningsReportShowsTheServersFigures() throws Exception {
        Session.logIn("13800000001");
        final StatementActivity s = Robolectric.buildActivity(StatementActivity.class).setup().get();
        // The test waits on cumulative income and then reads the other fields straight after it.
        // The balance of 106.25 is the same figure the balance screen shows for this login.
        Wait.until(() -> !text(s, R.id.tv_report_cumulative_income).isEmpty());
        assertEquals("收益报表", text(s, R.id.center_text));
        assertEquals("106.25", text(s, R.id.tv_report_balance));
        assertEquals("累计结算收益：131.25", text(s, R.id.tv_report_cumulative_income));
        assertEquals("1", text(s, R.id.tv_report_today_payment_count));
        assertEquals("1", text(s, R.id.tv_report_tv_report_fansi_payment_count));
        assertEquals("￥36.57", text(s, R.id.tv_report_today_ycount));
        assertEquals("1", text(s, R.id.tv_report_yesterday_fans_count));
        // Tapping take-cash leads to the balance screen.
        s.findViewById(R.id.tv_report_take_cash).performClick();
        assertEquals(".ui.AvaiableRebateActivity", screen(next(s)));
    }

    @Test
    public void balanceScreenShowsWhatCanBeDrawnAndDrawOpensUserDraw() throws Exception {
        Session.logIn("13800000001");
        final AvaiableRebateActivity a = Robolectric.buildActivity(AvaiableRebateActivity.class).setup().get();
        // layout_time becomes visible once the data has been filled in, so waiting for it comes
        // before the text reads.
        Wait.until(() -> a.findViewById(R.id.layout_time).isShown());
        assertEquals("106.25", text(a, R.id.tv_num));
        assertEquals("106.25", text(a, R.id.tv_credit_can_draw_num));
        assertEquals("5.00", text(a, R.id.tv_credit_draw_num));
        assertEquals("10元。", text(a, R.id.tv_notes_num));
        assertEquals("2024-05-01 10:30", text(a, R.id.tv_time));
        a.findViewById(R.id.tv_draw).performClick();
        Intent draw = next(a);
        // The draw intent carries type "0". Following that intent shows the amount that can be
        // drawn, taken from the same balance, in its content text.
        assertEquals("0", draw.getStringExtra("type"));
        assertEquals("可提现：106.25元。", text(follow(draw), R.id.tv_content));
        a.findViewById(R.id.tv_account_detail).performClick();
        assertEquals(".ui.AccountDetailActivity", screen(next(a)));
    }

    @Test
    public void promotionQrCodeHoldsTheInviteLinkWithTheUsersPid() throws Exception {
        Session.launch();
        Session.logIn("13800000002");
        SpreadActivity a = Robolectric.buildActivity(SpreadActivity.class).setup().get();
        // The QR image is read from the ImageView's BitmapDrawable. Any other drawable type would
        // fail the cast.
        Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.img_qr_code)).getDrawable()).getBitmap();
        int w = qr.getWidth();
        int h = qr.getHeight();
        // The bitmap is made at the view's laid-out width.
        assertEquals(a.findViewById(R.id.img_qr_code).getWidth(), w);
        int[] px = new int[w * h];
        qr.getPixels(px, 0, w, 0, 0, w, h);
        // Every pixel that is not exactly black is set to white, so the reader sees only two
        // levels. For example, a grey edge pixel is read as white.
        for (int i = 0; i < px.length; i++) {
            px[i] = px[i] == Color.BLACK ? Color.BLACK : Color.WHITE;
        }
        // PURE_BARCODE tells ZXing that the image holds nothing but the code, so it decodes the
        // image without searching for where the code is.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        LaunchResponse launch = UserManager.getManager().getLaunchResponse();
        // The decoded link is the invite URL from the launch config with "&pid=2", this login's
        // pid, appended.
        assertEquals(launch.getInvite_user_url() + "&pid=2", link);
        // The message is a fixed prefix followed by agent_adinfo from the launch config.
        assertEquals("我是橙子，" + launch.getAgent_adinfo(), text(a, R.id.txt_message));
    }

    @Test
    public void ordersPageReturnsTheListItsPageReports() throws Exception {
        AutoOrderWebActivity a = Robolectric.buildActivity(AutoOrderWebActivity.class).setup().get();
        WebView web = a.findViewById(R.id.webview);
        assertEquals("https://h5.m.taobao.com/mlapp/olist.html", web.getUrl());
        // The page's script reports the order list through onMessage. The screen passes it back
        // under the "list" extra with RESULT_OK and then finishes.
        call(shadowOf(web).getJavascriptInterface("phone"), "onMessage", "a,b,");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("a,b,", shadowOf(a).getResultIntent().getStringExtra("list"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void webScreensShowTheirPageAndClose() throws Exception {
        Session.launch();
        Session.logIn("13800000001");
        HttpActivity page = page();
        WebView web = page.findViewById(R.id.my_web_view);
        assertEquals("http://api.shop.example/inviteFriends.html", web.getUrl());
        // Both settings that let file URLs reach other files or other origins must be off.
        assertFalse(web.getSettings().getAllowFileAccessFromFileURLs() || web.getSettings().getAllowUniversalAccessFromFileURLs());
        assertEquals("邀请好友", text(page, R.id.center_text));
        // a link followed inside the page shows the close button
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://api.shop.example/item.html");
        assertEquals("http://api.shop.example/item.html", web.getUrl());
        assertTrue(page.findViewById(R.id.right_img).isShown());
        page.findViewById(R.id.right_img).performClick();
        assertTrue(page.isFinishing());

        WebViewActivity bare = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "https://chaoshi.m.tmall.com/").putExtra("showTitle", false)).setup().get();
        // With showTitle false the header is hidden, and pressing back finishes the screen.
        assertFalse(bare.findViewById(R.id.head_title).isShown());
        bare.onBackPressed();
        assertTrue(bare.isFinishing());

        AliShopH5Activity shop = Robolectric.buildActivity(AliShopH5Activity.class,
                new Intent().putExtra("shopItemInfo", GOODS)).setup().get();
        final WebView shopWeb = shop.findViewById(R.id.my_web_view);
        // The shop URL is loaded later, so the test waits for any URL first. The pid from the
        // launch config is then added to the click URL as one more query parameter.
        Wait.until(() -> shopWeb.getUrl() != null);
        assertEquals("https://item.taobao.com/item.htm?id=600100000001&pid=mm_1_1_100001", shopWeb.getUrl());
    }

    @Test
    public void bridgeGettersGiveTheSavedUserAndTheSettings() throws Exception {
        HttpActivity page = page();
        Object phone = phone(page, R.id.my_web_view);
        // Before login the user getters return empty strings, not null.
        assertEquals("", call(phone, "getUid"));
        assertEquals("", call(phone, "getPid"));
        Session.logIn("13800000001");
        assertEquals("1", call(phone, "getUid"));
        // For the token and the secret, only their length of 32 characters is checked.
        assertEquals(32, ((String) call(phone, "getToken")).length());
        assertEquals("mm_1_1_100001", call(phone, "getPid"));
        assertEquals("100001", call(phone, "getAdzoneid"));
        assertEquals("24681357", call(phone, "getAppKey"));
        assertEquals(32, ((String) call(phone, "getAppSecret")).length());
        assertEquals("http://api.shop.example/", call(phone, "getUrl"));
        // a page from elsewhere, opened from a link in the app's page, gets neither token nor secret
        WebView web = page.findViewById(R.id.my_web_view);
        // The first load's callbacks run before the link is followed, and the main looper is idled
        // afterwards, so all work queued by the client has run before the getters are asked again.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://chaoshi.m.tmall.com/");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", call(phone, "getToken"));
        assertEquals("", call(phone, "getAppSecret"));
    }

    @Test
    public void bridgeLoginGatedCallsOpenLoginFirst() throws Exception {
        Session.launch();
        HttpActivity page = page();
        Object phone = phone(page, R.id.my_web_view);
        // calls and screens are parallel arrays: screens[k] is where calls[k] leads once a user is
        // logged in. A null entry marks a call whose screen is not checked.
        String[] calls = {"onSign", "onRed", "onRedit", "onInviteFriends", "onNeedMoney", "onShareInvite", "onShareMoney"};
        String[] screens = {".ui.SignActivity", ".ui.RedPacketActivity", ".ui.IntegralMallActivity", ".ui.HttpActivity",
                ".ui.LianMenActivity", null, ".ui.ShareMoneyActivity"};
        for (String c : calls) {
            // Only onShareMoney takes an argument, the goods JSON; every other call takes none.
            call(phone, c, c.equals("onShareMoney") ? new Object[]{GOODS} : new Object[0]);
            // The call name is used as the assertion message, so a failure names the bridge call
            // that went wrong.
            assertEquals(c, ".newlogin.NLoginActivity", screen(next(page)));
        }
        Session.logIn("13800000001");
        for (int k = 0; k < calls.length; k++) {
            if (screens[k] != null) {
                call(phone, calls[k], calls[k].equals("onShareMoney") ? new Object[]{GOODS} : new Object[0]);
                assertEquals(calls[k], screens[k], screen(next(page)));
            }
        }
    }

    @Test
    public void bridgeMenusAndAdsOpenTheirScreens() throws Exception {
        Session.launch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Object phone = phone(main, R.id.web_view);
        // Each row holds the bridge method, its argument, the expected screen, and an optional
        // extra key with its expected value. A null argument means the method is called with no
        // arguments.
        String[][] cases = {
                {"openMenu", "{type:'0',catid:'5',name:'居家'}", ".ui.TotalGoodsActivity", "catId", "5"},
                {"openMenu", "{type:'0',catid:'0',url_type:'1',url:'x.html',name:'X'}", ".ui.HttpActivity", "url", "x.html"},
                {"openMenu", "{type:'8'}", ".ui.HttpActivity", "url", "https://chaoshi.m.tmall.com/"},
                {"openMenu", "{type:'11'}", ".ui.RebateActivity", null, null},
                {"openMenu", "{type:'12'}", ".ui.ShowOrderActivity", null, null},
                {"openMenu", "{type:'17'}", ".ui.fragment.MyFragment", null, null},
                {"openMenu", "{type:'19'}", ".ui.PosterActivity", null, null},
                {"openMenu", "{type:'23'}", ".ui.PddActivity", "type", "pdd"},
                {"openMenu", "{type:'30',name:'X'}", ".ui.HttpActivity", "url", "./frame1.html?type=30&title=X"},
                {"openAd", "{app_adtype:'0',catid:'5',name:'居家'}", ".ui.TotalGoodsActivity", "title", "居家"},
                {"openAd", "{app_adtype:'18'}", ".ui.GoodsShareActivity", null, null},
                {"openAd", "{app_adtype:'21'}", ".ui.CircleActivity", null, null},
                {"openAd", "{app_adtype:'22'}", ".ui.GoodsRankActivity", null, null},
                {"openAd", "{app_adtype:'24'}", ".ui.PddActivity", "type", "jd"},
                {"onHtml", "y.html", ".ui.HttpActivity", "title", "商品明细"},
                {"onMessage", null, ".user.MessageCenterActivity", null, null},
                {"onSearch", null, ".ui.SearchActvity", null, null},
        };
        for (String[] c : cases) {
            // onHtml takes two strings, a URL and a second one passed empty here, and gets the
            // default title asserted in its row.
            call(phone, c[0], c[0].equals("onHtml") ? new Object[]{c[1], ""} : c[1] == null ? new Object[0] : new Object[]{c[1]});
            Intent i = next(main);
            assertEquals(c[1], c[2], screen(i));
            if (c[3] != null) {
                // The extra is checked only when the row names a key.
                assertEquals(c[1], c[4], i.getStringExtra(c[3]));
            }
        }
        // logged out, a Taobao link goes to Taobao, whose app this machine has not
        call(phone, "openMenu", "{type:'0',catid:'0',url_type:'0',url:'https://item.taobao.com/item.htm?id=600100000001'}");
        toast("打开淘宝失败");
    }

    @Test
    public void bridgeDetailOpensTheGoodsInTaobaoAfterLogin() throws Exception {
        Session.launch();
        HttpActivity page = page();
        Object phone = phone(page, R.id.my_web_view);
        // While logged out, onDetail only opens the login screen.
        call(phone, "onDetail", "detailPage.html", GOODS);
        assertEquals(".newlogin.NLoginActivity", screen(next(page)));
        Session.logIn("13800000001");
        call(phone, "onDetail", "detailPage.html", GOODS);
        // the launch config asks for Taobao's own app, which this machine has not
        toast("打开淘宝失败");
    }

    @Test
    public void bridgeShopOpensPddAndJdPagesOrAsksForTaobaoAuthorization() throws Exception {
        Session.launch();
        final HttpActivity page = page();
        Object phone = phone(page, R.id.my_web_view);
        call(phone, "onShop", GOODS);
        assertEquals(".newlogin.NLoginActivity", screen(next(page)));
        Session.logIn("13800000001");
        // Each row gives a shop_type, its click URL and the title extra that is expected.
        String[][] shops = {{"2", "https://mobile.yangkeduo.com/goods.html?goods_id=7", "拼多多"},
                {"3", "https://item.m.jd.com/product/8.html", "京东"}};
        for (String[] s : shops) {
            call(phone, "onShop", "{shop_type:'" + s[0] + "',click_url:'" + s[1] + "'}");
            final Intent[] opened = new Intent[1];
            // The intent is started later, so the lambda stores the one it finds in a one-element
            // array, which the asserts then read after the wait.
            Wait.until(() -> (opened[0] = next(page)) != null);
            assertEquals(s[2], opened[0].getStringExtra("title"));
            // The pid is joined with "&" when the URL already has a query, otherwise with "?". For
            // example, the first URL already has "?goods_id=7", so it gets "&pid=mm_1_1_100001".
            assertEquals(s[1] + (s[1].contains("?") ? "&" : "?") + "pid=mm_1_1_100001", opened[0].getStringExtra("url"));
        }
        // With auth_status 1 saved, shop_type "1" shows the authorization dialog instead of
        // opening a page.
        SpUtils.putInt(page, "auth_status", 1);
        call(phone, "onShop", "{shop_type:'1',auth_status:1,auth_url:'http://api.shop.example/auth',click_url:'u'}");
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_authorization).performClick();
        // Tapping authorize closes the dialog first and then starts the authorization screen with
        // the auth_url from the JSON.
        assertFalse(ask.isShowing());
        Intent auth = next(page);
        assertEquals(".ui.TaobaoAuthorizaActivity", screen(auth));
        assertEquals("http://api.shop.example/auth", auth.getStringExtra("auth_url"));
    }

    @Test
    public void bridgeShareGoesStraightToTheGivenAppOrOffersThePanel() throws Exception {
        Object phone = phone(page(), R.id.my_web_view);
        String message = "{type:'%s',title:'t',pic_url:'',desc:'d',url:'http://api.shop.example/',share_type:'0'}";
        call(phone, "onShare", String.format(message, "wx"));
        // no WeChat on this machine: the share SDK answers with an error
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // Reset clears the earlier toast, so the next assert can only see a toast caused by the
        // panel's button.
        ShadowToast.reset();
        // An empty type opens the share panel instead of sharing straight away.
        call(phone, "onShare", String.format(message, ""));
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        panel.findViewById(R.id.bt_qq).performClick();
        assertFalse(panel.isShowing());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // A new panel is opened so that cancel can be checked on its own.
        call(phone, "onShare", String.format(message, ""));
        panel = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.tv_cancel).performClick();
        assertFalse(panel.isShowing());
    }

    @Test
    public void bridgeBackOpensTheCouponInThePageOrTheItemInTaobao() throws Exception {
        Session.launch();
        Session.logIn("13800000001");
        HttpActivity page = page();
        WebView web = page.findViewById(R.id.my_web_view);
        Object phone = phone(page, R.id.my_web_view);
        // For the full record, the page is handed a javascript: URL that calls openDetail with the
        // num_iid and the whole JSON. Idling the main looper runs the queued work before the URL
        // is read.
        call(phone, "back", GOODS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:openDetail(600100000001," + GOODS + ")", web.getUrl());
        // A record holding only num_iid shows a waiting dialog instead. The dialog closes once the
        // open fails and the toast appears.
        call(phone, "back", "{num_iid:'600100000004'}");
        final Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        toast("打开淘宝失败");
        assertFalse(waiting.isShowing());
    }

    @Test
    public void activityGotoRoutesEntriesToTheirScreens() throws Exception {
        Session.launch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityGoto go = ActivityGoto.getInstance();
        // Each row holds the entry JSON, the expected screen, and an optional extra key with its
        // value. The types "00" and "0" are different strings and lead to different screens.
        String[][] cases = {
                {"{app_adtype:'0',catid:'5',name:'居家'}", ".ui.TotalGoodsActivity", "catId", "5"},
                {"{app_adtype:'0',catid:'0',url_type:'1',url:'x.html',name:'X'}", ".ui.HttpActivity", "title", "X"},
                {"{app_adtype:'00',url:'x.html'}", ".ui.HttpActivity", "title", "商品明细"},
                {"{app_adtype:'8'}", ".ui.HttpActivity", "url", "https://chaoshi.m.tmall.com/"},
                {"{app_adtype:'9'}", ".newlogin.NLoginActivity", null, null},
                {"{app_adtype:'11'}", ".ui.RebateActivity", null, null},
                {"{app_adtype:'17'}", ".ui.fragment.MyFragment", null, null},
                {"{app_adtype:'23'}", ".ui.PddActivity", "type", "pdd"},
                {"{app_adtype:'30',name:'X'}", ".ui.HttpActivity", "url", "./frame1.html?type=30&title=X"},
        };
        for (String[] c : cases) {
            // Each entry is parsed with Gson into LaunchResponse.UserCenterAd before it is passed
            // to openMenu.
            go.openMenu(main, new Gson().fromJson(c[0], LaunchResponse.UserCenterAd.class));
            Intent i = next(main);
            assertEquals(c[0], c[1], screen(i));
            if (c[2] != null) {
                assertEquals(c[0], c[3], i.getStringExtra(c[2]));
            }
        }
        // A category id of 0, with url_type 0 and no url, starts nothing, so no intent is queued.
        go.openMenu(main, new Gson().fromJson("{app_adtype:'0',catid:'0',url_type:'0'}", LaunchResponse.UserCenterAd.class));
        assertNull(next(main));
        // openMenu also takes a PddGoodsBean.AdBean; type 24 gives the "jd" extra.
        go.openMenu(main, new Gson().fromJson("{app_adtype:'24'}", PddGoodsBean.AdBean.class));
        assertEquals("jd", next(main).getStringExtra("type"));
        Session.logIn("13800000003");
        // For this login, onNeedMoney leads to the agent application screen.
        go.onNeedMoney(main);
        assertEquals(".user.AgentApplyActivity", screen(next(main)));
        go.gotoGoodsDetailsActivity(main, new Gson().fromJson(GOODS, GoodsInfo.class), false);
        Intent details = next(main);
        assertEquals(".user.GoodsDetailsActivity", screen(details));
        // The detail URL is "detailPage.html?numiid=" followed by the click_url, not by the
        // num_iid.
        assertEquals("detailPage.html?numiid=https://item.taobao.com/item.htm?id=600100000001", details.getStringExtra("url"));
    }

    @Test
    public void plainDestinationsShowTheirTitleAndWhatTheCallerHands() throws Exception {
        Session.launch();
        Session.logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityGoto go = ActivityGoto.getInstance();
        // These eleven calls each queue one start, and the titles below are checked against them
        // in reverse call order.
        go.onCheckQuan(main);
        go.onShareOrder(main);
        go.onRed(main);
        go.onRedit(main);
        go.onNeedMoney(main);
        // Types 17, 18, 19, 21 and 22 correspond to the sixth down to the second entries of
        // titles.
        for (String type : new String[]{"17", "18", "19", "21", "22"}) {
            go.gotoActivity(main, type);
        }
        go.gotoJd(main);
        // the latest started comes first
        String[] titles = {"京东", "商品榜单", "反馈", "生成海报", "分享赚钱", "我的", "联盟管理", "积分兑换", "超级红包", "晒单", "商品优惠券"};
        for (String title : titles) {
            Activity shown = follow(next(main));
            assertEquals(title, text(shown, R.id.center_text));
            // Only the "jd" destination fills its content view, with two tab labels; every other
            // screen leaves it empty.
            assertEquals(title.equals("京东") ? "首页  分类" : "", text(shown, R.id.tv_content));
            // left_img acts as back, and a tap on it finishes each screen.
            shown.findViewById(R.id.left_img).performClick();
            assertTrue(title, shown.isFinishing());
        }
        HttpActivity page = page();
        Object phone = phone(page, R.id.my_web_view);
        call(phone, "onMessage");
        assertEquals("消息中心", text(follow(next(page)), R.id.center_text));
        call(phone, "onShareMoney", GOODS);
        Activity share = follow(next(page));
        assertEquals("分享赚佣金", text(share, R.id.center_text));
        // The share text is the title, then the price after the coupon, then the estimated
        // commission, each taken from GOODS and each on its own line.
        assertEquals("碎花 连衣裙\n券后价：99.00元\n预估佣金：19.80元", text(share, R.id.tv_content));
    }

    @Test
    public void dialogsReportTheChoiceAndClose() throws Exception {
        final Activity host = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
        int[] buttons = {R.id.bt_weixin, R.id.bt_weixin_circle, R.id.bt_qq, R.id.bt_qzone, R.id.bt_sina, R.id.bt_taobao, R.id.tv_cancel};
        final List<String> picked = new ArrayList<>();
        for (int button : buttons) {
            BaseDialog panel = new BaseDialog(host).configGoodsDetails(R.layout.dialog_goods_details_share, false,
                    (dialog, confirm) -> picked.add(confirm));
            panel.show();
            panel.findViewById(button).performClick();
            // Each share button closes the panel, while cancel leaves it showing.
            assertEquals(button == R.id.tv_cancel, panel.isShowing());
        }
        // Cancel is still reported, as an empty string.
        assertEquals(Arrays.asList("WEIXIN", "CIRCLE", "QQ", "QZONE", "SINA", "TAOBAO", ""), picked);
        // a panel made without a listener takes a tap on cancel
        BaseDialog bare = new BaseDialog(host).configGoodsDetails(R.layout.dialog_goods_details_share, false, null);
        bare.show();
        bare.findViewById(R.id.tv_cancel).performClick();
        // Idling runs any work the tap on cancel queued.
        shadowOf(Looper.getMainLooper()).idle();
        // the older panel: each share reaches a listener that closes it, and cancel closes it
        picked.clear();
        for (int button : buttons) {
            com.dornevo.itaoke.utils.BaseDialog panel = new com.dornevo.itaoke.utils.BaseDialog(host).configYohui(
                    R.layout.dialog_goods_yohui_share, false, (dialog, type) -> { picked.add(type); dialog.dismiss(); });
            panel.show();
            panel.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(panel.isShowing());
        }
        // The list has no entry for cancel, because this panel does not report it.
        assertEquals(Arrays.asList("WEIXIN", "CIRCLE", "QQ", "QZONE", "SINA", "TAOBAO"), picked);

        NotRegisterDialog notRegistered = new NotRegisterDialog(host);
        notRegistered.showDialog();
        Dialog shown = ShadowDialog.getLatestDialog();
        // tv_know only closes the dialog.
        shown.findViewById(R.id.tv_know).performClick();
        assertFalse(shown.isShowing());
        notRegistered.showDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_register).performClick();
        // Register opens the invitation code screen and also finishes the host activity.
        assertEquals(".newlogin.InvitationCodeActivity", screen(next(host)));
        assertTrue(host.isFinishing());
    }

    @Test
    public void expandTextViewFoldsLongTextAndTellsTheListener() throws Exception {
        Activity host = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
        // The view is built with an empty attribute set from Robolectric.
        ExpandTextView view = new ExpandTextView(host, Robolectric.buildAttributeSet().build());
        host.setContentView(view);
        final List<Boolean> states = new ArrayList<>();
        view.setExpandStatusListener(states::add);
        view.setText("1\n2\n3\n4\n5");
        // Idling for 100 ms lets the view measure and fold the text before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        EditText content = view.findViewById(R.id.contentText);
        EditText plus = view.findViewById(R.id.textPlus);
        // Five lines fold to the first three, and the toggle shows the label for expanding.
        assertEquals("1\n2\n3", content.getText().toString());
        assertEquals("全文", plus.getText().toString());
        plus.performClick();
        // One tap shows all five lines and switches the toggle to the label for folding.
        assertEquals("1\n2\n3\n4\n5", content.getText().toString());
        assertEquals("收起", plus.getText().toString());
        plus.performClick();
        assertEquals("1\n2\n3", content.getText().toString());
        // The listener received true when the text expanded and false when it folded, once per
        // tap.
        assertEquals(Arrays.asList(true, false), states);
        view.setText("short");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Short text hides the toggle.
        assertEquals(View.GONE, plus.getVisibility());
        view.setText("1\n2\n3\n4");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Four lines, one more than the fold, bring the toggle back.
        assertEquals(View.VISIBLE, plus.getVisibility());
        // made in code, with no attributes, it folds at the default three lines
        ExpandTextView plain = new ExpandTextView(host);
        host.setContentView(plain);
        plain.setText("1\n2\n3\n4\n5");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("1\n2\n3", ((EditText) plain.findViewById(R.id.contentText)).getText().toString());
    }

    @Test
    public void newAddressIsReturnedOnSave() {
        // The new screen needs no extras; the whole result comes from the form's fields and
        // checkbox.
        ScoreNewAddrActivity a = Robolectric.buildActivity(ScoreNewAddrActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_score_newaddr_username)).setText("张三");
        ((EditText) a.findViewById(R.id.et_score_newaddr_phone)).setText("13800000001");
        EditText address = a.findViewById(R.id.et_score_newaddr_address);
        address.setText("旧地址");
        // The delete icon clears the address field.
        a.findViewById(R.id.iv_delete_address).performClick();
        assertEquals("", address.getText().toString());
        address.setText("长安街1号");
        // Ticking the checkbox makes "ison" true in the result.
        a.findViewById(R.id.cb_score_newaddr_ison).performClick();
        a.findViewById(R.id.tv_score_addr_save).performClick();
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // All four fields are joined with spaces into one string, so a single assert checks every
        // value returned.
        assertEquals("张三 13800000001 长安街1号 true", result.getStringExtra("username") + " " + result.getStringExtra("phone")
                + " " + result.getStringExtra("address") + " " + result.getBooleanExtra("ison", false));
        assertTrue(a.isFinishing());
    }
}
