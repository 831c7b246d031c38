/*
 * Drives the goods details screen the way a user reaches it: a category list is opened, its first
 * row is tapped, and the intent it records starts a details activity. The tests then read that
 * screen's texts, recommendation list, clipboard, dialogs, started activities and log output.
 * Session sets the account before each step that depends on it. One recorded intent is often
 * reused to open fresh details screens, so a change of account shows on the next screen. Waits go
 * through GoodsTest.settle, so assertions run only once no loading dialog of the screen is showing
 * and the awaited state holds.
 */
package com.dornevo.itaoke;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dornevo.itaoke.newlogin.NLoginActivity;
import com.dornevo.itaoke.ui.ShareMoneyActivity;
import com.dornevo.itaoke.ui.TaobaoAuthorizaActivity;
import com.dornevo.itaoke.ui.TotalGoodsActivity;
import com.dornevo.itaoke.user.GoodsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods details as a user opens them from a category list: recommendations, collecting,
 * sharing, Taobao authorization and buying.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    /** What the category list starts when a user taps its first goods. */
    static Intent tapFirst(String catId) throws Exception {
        // GoodsTest.category returns once the list is either filled or empty; the extra wait needs
        // a laid-out row, because the click goes to a view inside the first child.
        TotalGoodsActivity list = GoodsTest.category(catId);
        final RecyclerView rv = list.findViewById(R.id.rv_total);
        Wait.until(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).findViewById(R.id.ll_item_goods_details).performClick();
        // Robolectric records started activities instead of launching them, so the intent is
        // handed back for the caller to build the details screen itself.
        return shadowOf(list).getNextStartedActivity();
    }

    static GoodsDetailsActivity open(Intent intent) throws Exception {
        final GoodsDetailsActivity d = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        final RecyclerView rv = d.findViewById(R.id.recyclerView);
        // Done when the recommendation adapter exists, has at least one item, and no loading
        // dialog owned by this screen is showing.
        GoodsTest.settle(d, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return d;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // The condition holds at once, so this call only gives Wait.until its one pass after the
        // click.
        Wait.until(() -> true);
    }

    /** The link the app handed to the trade SDK, as it logs the SDK's answer. */
    static String shopLink() {
        // Scans the lines logged under tag AAA in order and returns the first starting with the
        // trade callback prefix, or null while none has been logged; callers poll it until it is
        // non-null.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AAA")) {
            if (item.msg.startsWith("AlibcTradeCallback")) {
                return item.msg;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void detailsShowTheGoodsItsShopAndRecommendations() throws Exception {
        GoodsDetailsActivity d = open(tapFirst("11"));
        // Only the end of the title is compared, which leaves room for whatever the screen puts
        // before it.
        assertTrue(text(d, R.id.tv_goods_details_title).endsWith("碎花 连衣裙 女 夏季 雪纺 长裙"));
        assertEquals("花语女装旗舰店", text(d, R.id.tv_goods_details_shop_title));
        final RecyclerView rv = d.findViewById(R.id.recyclerView);
        // Ten adapter items: four rows come ahead of six recommendations, so adapter position 4 is
        // the first recommended goods.
        assertEquals(4 + 6, rv.getAdapter().getItemCount());
        // The h3000dp screen is tall enough for the recycler to lay out position 4; the wait
        // covers that holder being bound only after layout.
        Wait.until(() -> rv.findViewHolderForAdapterPosition(4) != null);
        TextView first = rv.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_item_store_title);
        assertTrue(first.getText().toString().endsWith("纯棉 短袖T恤 女 宽松 百搭"));
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void twoDetailsOpenedAtOnceEachShowTheirOwnGoods() throws Exception {
        Intent dress = tapFirst("11");
        Intent snacks = tapFirst("3");
        // Only create runs for the first screen, so its requests can still be pending while the
        // second screen opens and settles; it is then brought up and must show its own shop, not
        // the one loaded last.
        ActivityController<GoodsDetailsActivity> opening = Robolectric.buildActivity(GoodsDetailsActivity.class, dress).create();
        GoodsDetailsActivity second = open(snacks);
        final GoodsDetailsActivity first = opening.start().resume().visible().get();
        final RecyclerView rv = first.findViewById(R.id.recyclerView);
        GoodsTest.settle(first, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        assertEquals("花语女装旗舰店", text(first, R.id.tv_goods_details_shop_title));
        assertEquals("山野零食铺", text(second, R.id.tv_goods_details_shop_title));
    }

    @Test
    public void everyNoticeShowsBeforeTheFlipperHides() throws Exception {
        Session.logIn("13800000003");
        Intent goods = tapFirst("11");
        open(goods);
        final ViewFlipper notices = open(goods).findViewById(R.id.vf_goods_details);
        // Needs at least four children before the timing below is worked out from the count.
        Wait.until(() -> notices.getChildCount() >= 4);
        // With n children, last is n - 2; idling 3000 ms per step for last steps plus 1500 ms ends
        // halfway into the next step. For example, n = 4 gives last = 2 and an idle of 7500 ms,
        // after which the flipper must still be visible.
        int last = notices.getChildCount() - 2;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000L * last + 1500));
        assertEquals(View.VISIBLE, notices.getVisibility());
    }

    @Test
    public void collectTogglesTheGoods() throws Exception {
        Session.logIn("13800000003");
        final GoodsDetailsActivity d = open(tapFirst("5"));
        // Each tap flips the collected state; settle waits for the request's dialog to close and
        // the label to change, and the second tap must turn it back.
        tap(d, R.id.ll_goods_details_collection);
        GoodsTest.settle(d, () -> text(d, R.id.tv_goods_details_collection).equals("已收藏"));
        tap(d, R.id.ll_goods_details_collection);
        GoodsTest.settle(d, () -> text(d, R.id.tv_goods_details_collection).equals("收藏"));
    }

    @Test
    public void shareForRoleZeroCopiesTheTaobaoText() throws Exception {
        Session.logIn("13800000003");
        final GoodsDetailsActivity d = open(tapFirst("5"));
        // For this account the share tap opens a dialog whose bt_taobao button puts the goods text
        // on the clipboard.
        tap(d, R.id.ll_goods_details_share_money);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_taobao).performClick();
        final ClipboardManager clip = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is filled after the click returns, so settle waits for a primary clip
        // before reading it.
        GoodsTest.settle(d, clip::hasPrimaryClip);
        String text = clip.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text is the assertion message, so a failure prints it in full; only its start
        // is compared, up to the fixed part of the order link.
        assertTrue(text, text.startsWith("衣柜 收纳箱 布艺 可折叠 3个装\n[在售价] 69.00元\n[券后价] 54.00元\n[下单链接] http://api.shop.example/s/"));
    }

    @Test
    public void buyOpensTheConvertedLinkAndAsksLoggedOutUsersToLogIn() throws Exception {
        Session.launch();
        Intent goods = tapFirst("5");
        GoodsDetailsActivity out = open(goods);
        // Each of the three buy controls tapped while logged out must start the login screen;
        // getNextStartedActivity consumes each intent, so every pass sees only its own.
        for (int id : new int[]{R.id.tv_goods_details_pay_coupons, R.id.ll_goods_details_coupon_price, R.id.ll_goods_details_pay_coupns}) {
            tap(out, id);
            assertEquals(NLoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        }
        Session.logIn("13800000003");
        // The same intent is opened again after login, giving a new screen that reads the
        // logged-in state.
        GoodsDetailsActivity in = open(goods);
        tap(in, R.id.tv_goods_details_pay_coupons);
        GoodsTest.settle(in, () -> shopLink() != null);
        // The converted link is the end of the logged message after a space, with the item id
        // followed by a pid query parameter.
        assertTrue(shopLink(), shopLink().endsWith(" https://detail.tmall.com/item.htm?id=600100000021&pid=mm_1_3_100003"));
    }

    @Test
    public void authorizationThenBuyingAndSharing() throws Exception {
        Session.launch();
        Session.logIn("13800000002");
        final GoodsDetailsActivity d = open(tapFirst("3"));
        tap(d, R.id.ll_goods_details_share_money);
        // This account's first share tap shows a dialog; closing it with iv_agent_close leaves the
        // screen ready for the buy tap.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.iv_agent_close).performClick();
        tap(d, R.id.ll_goods_details_pay_coupns);
        // Buying must raise a new dialog, not the closed one; its tv_authorization control starts
        // the authorization screen for a result.
        assertTrue(ShadowDialog.getLatestDialog() != ask);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_authorization).performClick();
        ShadowActivity.IntentForResult auth = shadowOf(d).getNextStartedActivityForResult();
        // The authorization screen is built from the recorded intent; once its label shows
        // success, its result code and intent are delivered back to the details screen as a
        // returned result.
        final TaobaoAuthorizaActivity t = Robolectric.buildActivity(TaobaoAuthorizaActivity.class, auth.intent).setup().get();
        Wait.until(() -> text(t, R.id.tv_authorization).equals("授权成功"));
        shadowOf(d).receiveResult(auth.intent, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());

        // With the result delivered, the same buy tap now reaches the trade link instead of the
        // authorization dialog, and the share tap starts ShareMoneyActivity directly.
        tap(d, R.id.ll_goods_details_pay_coupns);
        GoodsTest.settle(d, () -> shopLink() != null);
        assertTrue(shopLink(), shopLink().endsWith(" https://detail.tmall.com/item.htm?id=600100000011&pid=mm_1_2_100002"));
        tap(d, R.id.ll_goods_details_share_money);
        assertEquals(ShareMoneyActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareLabelFollowsTheRole() throws Exception {
        Intent goods = tapFirst("3");
        // The label is read logged out, then for two accounts: only the last shows the estimated
        // commission, so the label depends on the account, not on being logged in.
        assertEquals("立即分享", text(open(goods), R.id.tv_goods_details_share_money));
        Session.logIn("13800000003");
        assertEquals("立即分享", text(open(goods), R.id.tv_goods_details_share_money));
        Session.logIn("13800000001");
        assertEquals("预估佣金 : 14.22元", text(open(goods), R.id.tv_goods_details_share_money));
    }
}
