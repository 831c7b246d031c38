/*
 * Exercises the goods lists, both search screens, the categories tab and shop links under
 * Robolectric, using clicks, typed text, popup windows and synthetic touch gestures. The static
 * helpers are shared with other tests. settle waits for a screen's own loading dialogs to close
 * and a condition to hold; category and search open a list and return once it is filled or empty;
 * sortBy taps a control and waits until the first item is replaced. Lists are read from the
 * SimpleAdapter's data, so assertions see the goods objects rather than rendered text. One test
 * points the app's properties at another server address and restores it in a finally block.
 */
package com.dornevo.itaoke;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dornevo.itaoke.base.GoodsInfo;
import com.dornevo.itaoke.ui.AliShopH5Activity;
import com.dornevo.itaoke.ui.HttpActivity;
import com.dornevo.itaoke.ui.Search1Actvity;
import com.dornevo.itaoke.ui.SearchActvity;
import com.dornevo.itaoke.ui.SearchListActivity;
import com.dornevo.itaoke.ui.SimpleAdapter;
import com.dornevo.itaoke.ui.TotalGoodsActivity;
import com.dornevo.itaoke.utils.ProperTies;
import com.dornevo.itaoke.utils.widgets.LabelsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods lists, the two search screens, the categories tab and opening a shop link, as a user
 * runs them against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    /** Waits until the screen shows no loading dialog and the condition holds. */
    static void settle(final Activity a, final Callable<Boolean> done) throws Exception {
        // Each time the lambda is evaluated, dialogs are checked before the condition, so a dialog
        // that appears after the condition first held still holds the wait back.
        Wait.until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Only a dialog that is showing and owned by this activity counts; dialogs from
                // other screens in the same test, or ones already dismissed, do not block.
                if (d.isShowing() && d.getOwnerActivity() == a) {
                    return false;
                }
            }
            return done.call();
        });
    }

    @SuppressWarnings("unchecked")
    static List<GoodsInfo> shown(Activity a, int list) {
        // Unchecked cast: the list id must belong to a RecyclerView whose adapter is a
        // SimpleAdapter of GoodsInfo, or this throws ClassCastException.
        return ((SimpleAdapter<GoodsInfo>) ((RecyclerView) a.findViewById(list)).getAdapter()).getDatas();
    }

    /** Pulls the list up at its end, as a finger does to load more. */
    static void pullUp(Activity a) throws Exception {
        ViewGroup layout = a.findViewById(R.id.smartRefreshLayout);
        // Child 1 of the refresh layout is taken as the scrolling content.
        View content = layout.getChildAt(1);
        // Scrolls down 2000 px at a time, at most 20 times, until the content cannot scroll
        // further, so the gesture below starts at the end of the list.
        for (int i = 0; i < 20 && content.canScrollVertically(1); i++) {
            content.scrollBy(0, 2000);
            Wait.until(() -> true);
        }
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // An upward drag from the middle: down at y, move 100 px up, then 900 px up, and lift
        // there. For a layout 1280 px tall this gives 640, 540, -260 and -260.
        float[] path = {y, y - 100, y - 900, y - 900};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < path.length; i++) {
            // All four events share the time t as both down and event time, with no meta state;
            // the layout receives them as one gesture.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], x, path[i], 0));
        }
    }

    static TotalGoodsActivity category(String catId) throws Exception {
        // Only catId varies between callers; the title extra is always the same text.
        final TotalGoodsActivity a = Robolectric.buildActivity(TotalGoodsActivity.class,
                new Intent().putExtra("title", "连衣裙").putExtra("catId", catId)).setup().get();
        // Returns in either state, so callers must check which one they got; a list that neither
        // loads nor shows the empty view never ends the wait.
        settle(a, () -> a.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE || !shown(a, R.id.rv_total).isEmpty());
        return a;
    }

    static SearchListActivity search(String q) throws Exception {
        final SearchListActivity a = Robolectric.buildActivity(SearchListActivity.class,
                new Intent().putExtra("content", q)).setup().get();
        // Same rule as category: the screen is returned once it shows the empty view or at least
        // one result.
        settle(a, () -> a.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE || !shown(a, R.id.recyclerView_search).isEmpty());
        return a;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static View popup(int id) {
        // Reads from the newest popup window the app opened, so a click that opens the popup must
        // come just before.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Taps a sort control and waits for page 1 in the new order. */
    static List<GoodsInfo> sortBy(final Activity a, int list, View control) throws Exception {
        // The list must not be empty, or get(0) throws; the first item is kept by reference.
        final GoodsInfo before = shown(a, list).get(0);
        control.performClick();
        // The wait ends when the first item is a different object, so a reload that builds new
        // objects ends it even if the first goods is the same.
        settle(a, () -> !shown(a, list).isEmpty() && shown(a, list).get(0) != before);
        return shown(a, list);
    }

    /** Each goods' field is at least (sign 1) or at most (sign -1) the one before. */
    static void assertOrder(List<GoodsInfo> goods, Function<GoodsInfo, String> field, int sign) {
        for (int i = 1; i < goods.size(); i++) {
            // Fields must parse as numbers, or parseDouble throws. Equal neighbours pass because
            // their signum is 0. With sign -1, 54.0 followed by 69.0 gives a step of 15 and signum
            // 1, which fails.
            double step = Double.parseDouble(field.apply(goods.get(i))) - Double.parseDouble(field.apply(goods.get(i - 1)));
            assertTrue(goods.get(i).getTitle(), Math.signum(step) != -sign);
        }
    }

    @Test
    public void categoryListPagesLoadsMoreSortsAndEnds() throws Exception {
        final TotalGoodsActivity a = category("11");
        // Page 1 holds ten goods and the first pull adds one more; the bottom marker stays hidden
        // until a pull finds nothing further.
        assertEquals(10, shown(a, R.id.rv_total).size());
        pullUp(a);
        settle(a, () -> shown(a, R.id.rv_total).size() == 11);
        assertEquals(View.GONE, a.findViewById(R.id.tv_bottom).getVisibility());
        pullUp(a);
        settle(a, () -> a.findViewById(R.id.tv_bottom).getVisibility() == View.VISIBLE);
        assertEquals(11, shown(a, R.id.rv_total).size());

        // The first tap on the after-price control sorts one way and the second reverses it; the
        // descending result is what the order check with sign -1 needs.
        sortBy(a, R.id.rv_total, a.findViewById(R.id.ll_store_after));
        List<GoodsInfo> goods = sortBy(a, R.id.rv_total, a.findViewById(R.id.ll_store_after));
        assertOrder(goods, GoodsInfo::getAfter_price, -1);
        // The re-sort starts again from page 1, so the end marker from the earlier paging must be
        // hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tv_bottom).getVisibility());
        // The second dearest has no coupon: its row shows no coupon tag, the dearest's row does.
        assertEquals(0, goods.get(1).getHas_coupon());
        // Back to the top, so positions 0 and 1 are laid out before their coupon areas are read.
        click(a, R.id.iv_index_top);
        final RecyclerView rv = a.findViewById(R.id.rv_total);
        Wait.until(() -> rv.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_coupon_price).getVisibility());
        // INVISIBLE rather than GONE, so the row without a coupon keeps that area's space.
        assertEquals(View.INVISIBLE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item_coupon_price).getVisibility());
    }

    @Test
    public void failedLoadMoreEndsAndTheSamePageLoadsNextTime() throws Exception {
        // The same steps run on a category list and on a search list, each with its own recycler
        // id.
        for (final Activity a : new Activity[]{category("11"), search("连衣裙")}) {
            final int list = a instanceof TotalGoodsActivity ? R.id.rv_total : R.id.recyclerView_search;
            // The server address is changed on the returned Properties to one on port 1 for the
            // failing pull, and restored in finally even if the pull or wait throws, so later
            // requests use the original address.
            Properties settings = ProperTies.getProperties(a);
            String server = settings.getProperty("server_url");
            settings.setProperty("server_url", "http://api.shop.example:1/");
            try {
                pullUp(a);
                settle(a, () -> true);
            } finally {
                settings.setProperty("server_url", server);
            }
            // With the address back, a second pull must load the page that failed, shown by the
            // list growing past ten.
            pullUp(a);
            settle(a, () -> shown(a, list).size() > 10);
        }
    }

    /** Runs a step that asks for suggestions and waits for them, which may change only in a main-thread task. */
    static void suggest(Activity a, Runnable step) throws Exception {
        List<?> shown = ((SimpleAdapter<?>) ((RecyclerView) a.findViewById(R.id.list_search)).getAdapter()).getDatas();
        // A copy is kept as the reference, while the shown list is read again on every check.
        List<Object> before = new ArrayList<>(shown);
        step.run();
        // Loops until the suggestions differ from the copy, failing after ten seconds. Each pass
        // copies the list and sleeps 10 ms without running the main looper, then asserts nothing
        // changed meanwhile. A change can therefore pass only if it happens during idle(), which
        // runs queued main-thread tasks.
        for (long end = System.currentTimeMillis() + 10000; shown.equals(before); ) {
            List<Object> seen = new ArrayList<>(shown);
            Thread.sleep(10);
            assertEquals("suggestions changed off the main thread", seen, new ArrayList<>(shown));
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void suggestionsChangeOnTheMainThread() throws Exception {
        final Search1Actvity s = Robolectric.buildActivity(Search1Actvity.class).setup().get();
        settle(s, () -> true);
        // Typing on the first search screen must change the suggestions before the results screen
        // is tried.
        suggest(s, () -> ((EditText) s.findViewById(R.id.edit_search)).setText("耳机"));
        final SearchListActivity list = search("连衣裙");
        // On the results screen, tapping the box and then typing each must change the suggestions;
        // the last must leave the three below, in this order.
        suggest(list, () -> list.findViewById(R.id.edit_search).performClick());
        suggest(list, () -> ((EditText) list.findViewById(R.id.edit_search)).setText("耳机"));
        assertEquals(Arrays.asList("耳机", "耳机 真无线", "耳机 游戏"),
                ((SimpleAdapter<?>) ((RecyclerView) list.findViewById(R.id.list_search)).getAdapter()).getDatas());
    }

    @Test
    public void search1OpensResultsAndKeepsTheWord() throws Exception {
        Search1Actvity s = Robolectric.buildActivity(Search1Actvity.class).setup().get();
        EditText edit = s.findViewById(R.id.edit_search);
        edit.setText("耳机");
        // The send action from the keyboard submits the word; the screen finishes and records the
        // intent of the results screen.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(s.isFinishing());
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
        final SearchListActivity list = Robolectric.buildActivity(SearchListActivity.class, next).setup().get();
        // Exactly two results are expected, each containing the word.
        settle(list, () -> shown(list, R.id.recyclerView_search).size() == 2);
        for (GoodsInfo g : shown(list, R.id.recyclerView_search)) {
            assertTrue(g.getTitle().contains("耳机"));
        }
        // A new screen reads the stored history, with the word just searched first.
        Search1Actvity again = Robolectric.buildActivity(Search1Actvity.class).setup().get();
        assertEquals("耳机", ((LabelsView) again.findViewById(R.id.list_search_history)).getLabels().get(0));
    }

    @Test
    public void searchOpensTheSearchPage() throws Exception {
        SearchActvity s = Robolectric.buildActivity(SearchActvity.class).setup().get();
        ((EditText) s.findViewById(R.id.edit_search)).setText("充电宝 快充");
        click(s, R.id.bt_search);
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(HttpActivity.class.getName(), next.getComponent().getClassName());
        HttpActivity page = Robolectric.buildActivity(HttpActivity.class, next).setup().get();
        // The typed text is form-encoded as UTF-8, with the space turned into a plus sign.
        assertEquals("http://api.shop.example/search.html?search=%E5%85%85%E7%94%B5%E5%AE%9D+%E5%BF%AB%E5%85%85",
                ((WebView) page.findViewById(R.id.my_web_view)).getUrl());
        assertEquals(View.GONE, page.findViewById(R.id.head_title).getVisibility());
    }

    @Test
    public void searchListScreensByPriceSortsAndPages() throws Exception {
        // An empty query, so the screening works on the whole search result.
        final SearchListActivity a = search("");
        // One tap on the after-price control sets ascending order, which the screening keeps; the
        // popup's confirm button is then passed to sortBy as the control that reloads.
        sortBy(a, R.id.recyclerView_search, a.findViewById(R.id.ll_store_after));
        click(a, R.id.tv_search_screen);
        ((EditText) popup(R.id.et_goods_minPrice)).setText("50");
        ((EditText) popup(R.id.et_goods_maxPrice)).setText("150");
        List<GoodsInfo> goods = sortBy(a, R.id.recyclerView_search, popup(R.id.tv_goods_screening));
        // Ten goods per page; one pull brings the in-range total to 19.
        assertEquals(10, goods.size());
        pullUp(a);
        settle(a, () -> shown(a, R.id.recyclerView_search).size() > 10);
        // This reads the list taken before the pull, so it holds 19 goods only if that list grew
        // in place.
        assertEquals(19, goods.size());
        assertOrder(goods, GoodsInfo::getAfter_price, 1);
        // The list is ascending, so checking the first and last goods is enough to place every
        // price between 50 and 150.
        assertTrue(Double.parseDouble(goods.get(0).getAfter_price()) >= 50);
        assertTrue(Double.parseDouble(goods.get(18).getAfter_price()) <= 150);
        pullUp(a);
        // A further pull only shows the end marker; the count stays at 19.
        settle(a, () -> a.findViewById(R.id.tv_search_bottom).getVisibility() == View.VISIBLE);
        assertEquals(19, goods.size());
    }

    @Test
    public void categoriesTabOpensTheListOfASecondLevelEntry() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        final RecyclerView second = main.findViewById(R.id.rv_two_cate);
        // Three second-level entries; the first must open category 11 under its own title.
        Wait.until(() -> second.getChildCount() == 3);
        second.getChildAt(0).performClick();
        final TotalGoodsActivity list = Robolectric.buildActivity(TotalGoodsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settle(list, () -> shown(list, R.id.rv_total).size() == 10);
        assertEquals("连衣裙", ((TextView) list.findViewById(R.id.title_bar_root)).getText().toString());
        for (GoodsInfo g : shown(list, R.id.rv_total)) {
            assertEquals("11", g.getCate_id());
        }
    }

    @Test
    public void leavingBeforeTheCategoriesArriveIsSafe() throws Exception {
        // This first main screen is created and destroyed before its data can arrive; the second
        // must still load its three entries afterwards.
        Robolectric.buildActivity(MainActivity.class).create().start().stop().destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        final RecyclerView second = main.findViewById(R.id.rv_two_cate);
        Wait.until(() -> second.getChildCount() == 3);
    }

    @Test
    public void shopLinkIsConvertedOrOpenedAsItIs() throws Exception {
        Session.logIn("13800000003");
        // A product link gets a pid appended for this account; any other link loads unchanged.
        String item = "https://item.taobao.com/item.htm?id=600100000003";
        String other = "https://m.example.com/activity.html?id=7";
        for (String[] link : new String[][]{{item, item + "&pid=mm_1_3_100003"}, {other, other}}) {
            AliShopH5Activity a = Robolectric.buildActivity(AliShopH5Activity.class, new Intent()
                    .putExtra("shopItemInfo", "{\"click_url\":\"" + link[0] + "\"}")).setup().get();
            final WebView web = a.findViewById(R.id.my_web_view);
            settle(a, () -> shadowOf(web).getLastLoadedUrl() != null);
            assertEquals(link[1], shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void sortKeysSentOrderTheLists() throws Exception {
        TotalGoodsActivity a = category("1");
        assertOrder(sortBy(a, R.id.rv_total, a.findViewById(R.id.tv_store_volume)), GoodsInfo::getVolume, -1);
        assertOrder(sortBy(a, R.id.rv_total, a.findViewById(R.id.ll_store_after)), GoodsInfo::getAfter_price, 1);
        // Each popup sort needs ll_goods_list_sort clicked first, because popup() reads the latest
        // popup window.
        click(a, R.id.ll_goods_list_sort);
        assertOrder(sortBy(a, R.id.rv_total, popup(R.id.tv_sort_zx)), GoodsInfo::getNum_iid, -1);
        click(a, R.id.ll_goods_list_sort);
        assertOrder(sortBy(a, R.id.rv_total, popup(R.id.tv_sort_yg)), GoodsInfo::getShare_money, -1);
        click(a, R.id.ll_goods_list_sort);
        // The default order is checked only by its first goods.
        assertEquals("600100000001", sortBy(a, R.id.rv_total, popup(R.id.tv_sort_mr)).get(0).getNum_iid());
        click(a, R.id.ll_goods_list_sort);
        assertOrder(sortBy(a, R.id.rv_total, popup(R.id.tv_sort_zh)), GoodsInfo::getNum_iid, 1);

        SearchListActivity s = search("连衣裙");
        assertOrder(sortBy(s, R.id.recyclerView_search, s.findViewById(R.id.tv_store_volume)), GoodsInfo::getVolume, -1);
        // As in the category list, the first after-price tap sorts ascending and the second
        // descending.
        sortBy(s, R.id.recyclerView_search, s.findViewById(R.id.ll_store_after));
        assertOrder(sortBy(s, R.id.recyclerView_search, s.findViewById(R.id.ll_store_after)), GoodsInfo::getAfter_price, -1);
        click(s, R.id.ll_goods_list_sort);
        // On search, the default and newest orders are each checked by their first goods only.
        assertEquals("600100000026", sortBy(s, R.id.recyclerView_search, popup(R.id.tv_sort_mr)).get(0).getNum_iid());
        click(s, R.id.ll_goods_list_sort);
        assertEquals("600100000029", sortBy(s, R.id.recyclerView_search, popup(R.id.tv_sort_zx)).get(0).getNum_iid());
    }

    @Test
    public void emptyAndEndStates() throws Exception {
        TotalGoodsActivity none = category("99");
        // An empty category hides both the list and the end marker.
        assertEquals(View.GONE, none.findViewById(R.id.rv_total).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.tv_bottom).getVisibility());
        SearchListActivity nothing = search("没有这种商品");
        assertEquals(View.VISIBLE, nothing.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, nothing.findViewById(R.id.tv_search_bottom).getVisibility());

        // A query with two results fills one page; a pull then shows the end marker without adding
        // items.
        final SearchListActivity two = search("耳机");
        assertEquals(View.GONE, two.findViewById(R.id.empty_view).getVisibility());
        pullUp(two);
        settle(two, () -> two.findViewById(R.id.tv_search_bottom).getVisibility() == View.VISIBLE);
        assertEquals(2, shown(two, R.id.recyclerView_search).size());
    }

    @Test
    public void historyKeepsTenNewestEachOnceUntilCleared() throws Exception {
        Search1Actvity first = Robolectric.buildActivity(Search1Actvity.class).setup().get();
        // Starts from an empty history, which hides the history section.
        click(first, R.id.bt_clear);
        assertEquals(View.GONE, first.findViewById(R.id.layout_search_history).getVisibility());
        SearchListActivity list = search("");
        EditText edit = list.findViewById(R.id.edit_search);
        // Eleven distinct words, then w2 again. The expected list keeps the ten newest, newest
        // first: w1 is dropped, and the repeated w2 stays once in its earlier place rather than
        // moving to the front.
        for (String word : new String[]{"w1", "w2", "w3", "w4", "w5", "w6", "w7", "w8", "w9", "w10", "w11", "w2"}) {
            edit.setText(word);
            click(list, R.id.tv_right_title);
        }
        settle(list, () -> true);
        Search1Actvity s = Robolectric.buildActivity(Search1Actvity.class).setup().get();
        assertEquals(View.VISIBLE, s.findViewById(R.id.layout_search_history).getVisibility());
        assertEquals(Arrays.asList("w11", "w10", "w9", "w8", "w7", "w6", "w5", "w4", "w3", "w2"),
                ((LabelsView) s.findViewById(R.id.list_search_history)).getLabels());
        click(s, R.id.bt_clear);
        assertEquals(View.GONE, s.findViewById(R.id.layout_search_history).getVisibility());
        // A fresh screen also shows no history, so clearing is stored, not only hidden.
        assertEquals(View.GONE, Robolectric.buildActivity(Search1Actvity.class).setup().get()
                .findViewById(R.id.layout_search_history).getVisibility());
    }

    @Test
    public void clearedHistoryStaysClearedOnResume() throws Exception {
        SearchActvity first = Robolectric.buildActivity(SearchActvity.class).setup().get();
        ((EditText) first.findViewById(R.id.edit_search)).setText("耳机");
        click(first, R.id.bt_search);
        // Runs queued main-thread work so the word is stored before the two screens below read it.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : Arrays.asList(Robolectric.buildActivity(SearchActvity.class).setup(),
                Robolectric.buildActivity(Search1Actvity.class).setup())) {
            Activity a = c.get();
            assertEquals(View.VISIBLE, a.findViewById(R.id.layout_search_history).getVisibility());
            click(a, R.id.bt_clear);
            shadowOf(Looper.getMainLooper()).idle();
            // A pause and resume must not bring the cleared history back.
            c.pause().resume();
            assertEquals(View.GONE, a.findViewById(R.id.layout_search_history).getVisibility());
        }
    }

    @Test
    public void screeningBoxesAndReset() throws Exception {
        final SearchListActivity a = search("女");
        // The unfiltered count, used later to show the filter narrowed the list and the reset
        // restored it.
        final int all = shown(a, R.id.recyclerView_search).size();
        click(a, R.id.tv_search_screen);
        ((CheckBox) popup(R.id.cb_search_list_iscoupons)).setChecked(true);
        ((CheckBox) popup(R.id.cb_search_list_istmall)).setChecked(true);
        ((CheckBox) popup(R.id.cb_search_list_isems)).setChecked(true);
        ((EditText) popup(R.id.et_goods_maxPrice)).setText("150");
        List<GoodsInfo> goods = sortBy(a, R.id.recyclerView_search, popup(R.id.tv_goods_screening));
        assertTrue(goods.size() > 0 && goods.size() < all);
        // With all three boxes checked and a maximum price set, every result must have a coupon,
        // shop_type "1", ems "1" and an after price of at most 150.
        for (GoodsInfo g : goods) {
            assertEquals(1, g.getHas_coupon());
            assertEquals("1", g.getShop_type());
            assertEquals("1", g.getEms());
            assertTrue(Double.parseDouble(g.getAfter_price()) <= 150);
        }
        click(a, R.id.tv_search_screen);
        popup(R.id.tv_goods_screening_reset).performClick();
        // Reset must clear the boxes and the price fields in the popup.
        assertTrue(!((CheckBox) popup(R.id.cb_search_list_isems)).isChecked()
                && ((EditText) popup(R.id.et_goods_maxPrice)).getText().length() == 0);
        // The confirm tap then reloads, and the full unfiltered count must come back.
        popup(R.id.tv_goods_screening).performClick();
        settle(a, () -> shown(a, R.id.recyclerView_search).size() == all);
    }
}
