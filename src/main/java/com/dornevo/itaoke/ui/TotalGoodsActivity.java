/*
 * Shows a paged, sortable list of goods for one category, whose id and title arrive as intent
 * extras. Pull-to-refresh and load-more both go through getData, which sets the page counter p and
 * then requests that page. The callback appends results to mDatas, the list the adapter reads, and
 * clears it first when the page is 1. The sort field is set by the sort bar and the popup menu and
 * is sent with each request, and every change of sort refetches from page 1. A toggle swaps
 * between a two-column grid and a single-column list by rebuilding the adapter over the same
 * mDatas.
 */
package com.dornevo.itaoke.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dornevo.itaoke.App;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.base.GoodsInfo;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.net.HttpUtil;
import com.dornevo.itaoke.user.BaseUserInfo;
import com.dornevo.itaoke.user.CallAllListRequest;
import com.dornevo.itaoke.utils.ActivityGoto;
import com.dornevo.itaoke.utils.GridSpacingItemDecoration;
import com.dornevo.itaoke.utils.PxConvertUtil;
import com.dornevo.itaoke.utils.RecyclerviewRefreshHeader;
import com.dornevo.itaoke.utils.SpUtils;
import com.dornevo.itaoke.utils.widgets.CenterAlignImageSpan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TotalGoodsActivity extends Activity implements View.OnClickListener {


    @BindView(R.id.title_bar_back)
    ImageView title_bar_back;

    @BindView(R.id.iv_goods_list_layout)
    ImageView iv_goods_list_layout;
    @BindView(R.id.iv_right_menu)
    ImageView iv_right_menu;

    @BindView(R.id.iv_screen_list_down)
    ImageView iv_screen_list_down;
    @BindView(R.id.ll_store_after)
    LinearLayout ll_store_after;
    @BindView(R.id.iv_store_list_down)
    ImageView iv_store_list_down;
    @BindView(R.id.iv_store_list_up)
    ImageView iv_store_list_up;
    @BindView(R.id.tv_store_volume)
    TextView tv_store_volume;
    @BindView(R.id.tv_store_recommend)
    TextView tv_store_recommend;
    @BindView(R.id.tv_store_after)
    TextView tv_store_after;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;
    @BindView(R.id.ll_goods_list_sort)
    LinearLayout ll_goods_list_sort;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    @BindView(R.id.title_bar_root)
    TextView titleTv;
    @BindView(R.id.rv_total)
    RecyclerView rv_total;
    @BindView(R.id.iv_index_top)
    ImageView iv_index_top;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.refreshHeader)
    RecyclerviewRefreshHeader refreshHeader;
    /**
     * Both managers are created once in initView and reused each time the layout is toggled.
     */
    private GridLayoutManager mGlayoutmanager;
    private LinearLayoutManager mLlayoutmanager;
    /**
     * Page number sent to the server; 1 means a fresh list, and the callbacks read it to tell a
     * refresh from a load-more.
     */
    private int p = 1;
    /**
     * Sort expression sent with each request; empty for the default order, otherwise a column and
     * a direction such as "volume desc".
     */
    private String sort = "";
    private SimpleAdapter<GoodsInfo> mAdapter;
    private TextView tv_sort_zh;
    private TextView tv_sort_mr;
    private TextView tv_sort_zx;
    private TextView tv_sort_yg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before the steps that follow, since each of them uses the
        // bound view fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_goods);
        ButterKnife.bind(this);
        beforeInitView();
        bindListener();
        initView();
        afterInitView();
    }

    public void beforeInitView() {
        // The title comes from the "title" intent extra; the right menu icon is reused as the
        // search entry.
        titleTv.setText(getIntent().getStringExtra("title"));
        iv_right_menu.setImageResource(R.drawable.ic_total_search);
        iv_right_menu.setVisibility(View.VISIBLE);
        iv_right_menu.setOnClickListener(this);
    }

    /**
     * Created once in initView from the sort popup layout; its four entries share onClick with the
     * rest of the screen.
     */
    PopupWindow popupWindow = null;
    /**
     * Chooses the direction of the next coupon-price sort; each press of ll_store_after flips it.
     */
    private boolean isdesc = false;

    public void initView() {
        mLlayoutmanager = new LinearLayoutManager(this);
        mGlayoutmanager = new GridLayoutManager(this, 2);
        // Pulling down refreshes from page 1; pulling up at the end asks for the next page.
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(true);
            }
        });
        // Builds mAdapter before any data request, since the success callback calls
        // notifyDataSetChanged on it.
        reviewonScreenChanged(IsVertical);
        rv_total.setLayoutManager(new GridLayoutManager(this, 2));
        rv_total.addItemDecoration(new GridSpacingItemDecoration(2, 5, true));
        getData(true);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_goods_sort, null, false);
            // A transparent background together with outside-touchable lets a tap outside the
            // popup dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(contentView);
            tv_sort_zh = contentView.findViewById(R.id.tv_sort_zh);
            tv_sort_zh.setOnClickListener(this);
            tv_sort_zx = contentView.findViewById(R.id.tv_sort_zx);
            tv_sort_zx.setOnClickListener(this);
            tv_sort_mr = contentView.findViewById(R.id.tv_sort_mr);
            tv_sort_mr.setOnClickListener(this);
            tv_sort_yg = contentView.findViewById(R.id.tv_sort_yg);
            tv_sort_yg.setOnClickListener(this);
        }
        rv_total.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds for both layouts, because GridLayoutManager extends
                // LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个完全可见view的位置
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    manager.getItemCount();
                    // Checked only when scrolling stops. If the last fully visible item is past
                    // position 20, the back-to-top button appears, otherwise it hides; stopping
                    // with item 25 last fully visible shows it, and stopping at 12 hides it.
                    if (lastVisibleItem > 20) {
                        iv_index_top.setVisibility(View.VISIBLE);
                    } else {
                        iv_index_top.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void getData(boolean refresh) {
        // A refresh resets p to 1, and a load-more advances p before the request, so the request
        // uses the new page. From p = 3, a load-more asks for page 4 and a refresh asks for page
        // 1.
        if (refresh) {
            p = 1;
        } else {
            p++;
        }
        getCatAllList();
    }

    private void getCatAllList() {
        // The request carries sort, the "catId" intent extra, p as a string and the user's uid.
        // The callbacks read p when they run, not when the request was sent.
        Map<String, Object> params = new HashMap<>();
        params.put("sort", sort);
        params.put("catId", getIntent().getStringExtra("catId"));
        params.put("p", p + "");
        params.put("uid", BaseUserInfo.getInstance().getUid());
        CallAllListRequest callAllListRequest = new CallAllListRequest(sort, getIntent().getStringExtra("catId"), p + "", (BaseUserInfo.getInstance().getUid()));
        HttpUtil.call(callAllListRequest, new CirclesHttpCallBack<List<GoodsInfo>>() {
            @Override
            public void onFail(String errorCode, String errorMsg) {
                // A failed page 1 ends the refresh; a failed later page ends the load-more and
                // steps p back, so the next load-more asks for the same page again.
                if (p == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    p--;
                    smartRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onSuccess(List<GoodsInfo> goodsInfo, String dataJson) {
                // Page 1 replaces the list. The empty view shows when no items came back, and
                // mDatas is cleared before the new items are appended below. The footer's
                // no-more-data state and color are reset, undoing any earlier end of list.
                if (p == 1) {
                    if (goodsInfo.size() == 0) {
                        empty_view.setVisibility(View.VISIBLE);
                        rv_total.setVisibility(View.GONE);
                    } else {
                        rv_total.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.GONE);
                    }
                    mDatas.clear();
                    smartRefreshLayout.finishRefresh();
                    tv_bottom.setVisibility(View.GONE);
                    smartRefreshLayout.getRefreshFooter().setPrimaryColors(getResources().getColor(R.color.colorAccent));
                    smartRefreshLayout.resetNoMoreData();
                } else {
                    smartRefreshLayout.finishLoadmore();
                    if (goodsInfo.size() == 0) {
                        if (empty_view.getVisibility()==View.GONE){
                            tv_bottom.setVisibility(View.VISIBLE);
                        }
                        smartRefreshLayout.finishLoadmoreWithNoMoreData();
                        smartRefreshLayout.getRefreshFooter().setPrimaryColors(0x00000000);
                    }
                }
                // Runs for both cases, after the clear on page 1; notifyDataSetChanged redraws the
                // whole list, since every position may have shifted.
                mDatas.addAll(goodsInfo);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void afterInitView() {
        getData(true);
    }

    public void bindListener() {
        ll_goods_list_sort.setOnClickListener(this);
        tv_store_volume.setOnClickListener(this);
        ll_store_after.setOnClickListener(this);
        iv_goods_list_layout.setOnClickListener(this);
        title_bar_back.setOnClickListener(this);
    }

    /**
     * Shared by every adapter built in reviewonScreenChanged, so switching layout keeps the goods
     * already loaded.
     */
    private ArrayList<GoodsInfo> mDatas = new ArrayList<>();
    /**
     * true selects the two-column grid with item_storetypelist1; false selects the vertical list
     * with item_index_list.
     */
    private boolean IsVertical = true;
    /**
     * Ids of the four popup entries; selectSort styles a view only when its id is in this array.
     */
    private int[] sortlist = new int[]{R.id.tv_sort_zh, R.id.tv_sort_mr, R.id.tv_sort_zx, R.id.tv_sort_yg};


    /**
     * Callers set sort and the bar label first. This clears all styles, marks v with the check
     * drawable and accent color, and highlights the bar's recommend label and arrow. It then
     * closes the popup and refetches page 1.
     */
    private void selectSort(TextView v) {
        clearStyle();
        Drawable drawable = getResources().getDrawable(R.drawable.ic_goods_list_sort_select);
        // Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws with the drawable's current bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        for (int i = 0; i < sortlist.length; i++) {
            if (sortlist[i] == v.getId()) {
                v.setCompoundDrawables(null, null, drawable, null);
                v.setTextColor(Color.parseColor("#FE4F02"));
                iv_screen_list_down.setImageResource(R.drawable.ic_store_list_selete_down);
                tv_store_recommend.setTextColor(Color.parseColor("#fe3826"));
                if (popupWindow!=null)
                popupWindow.dismiss();
                getData(true);
            }
        }
    }

    /**
     * Returns every sort control, in the popup and on the bar, to the unselected text color and
     * arrow images, so only the caller's choice ends up highlighted once it restyles its own.
     */
    private void clearStyle() {
        tv_sort_zh.setCompoundDrawables(null, null, null, null);
        tv_sort_mr.setCompoundDrawables(null, null, null, null);
        tv_sort_zx.setCompoundDrawables(null, null, null, null);
        tv_sort_yg.setCompoundDrawables(null, null, null, null);
        tv_sort_zh.setTextColor(getResources().getColor(R.color.label_text));
        tv_sort_zx.setTextColor(getResources().getColor(R.color.label_text));
        tv_sort_mr.setTextColor(getResources().getColor(R.color.label_text));
        tv_sort_yg.setTextColor(getResources().getColor(R.color.label_text));
        tv_store_recommend.setTextColor(getResources().getColor(R.color.label_text));
        tv_store_after.setTextColor(getResources().getColor(R.color.label_text));
        tv_store_volume.setTextColor(getResources().getColor(R.color.label_text));
        iv_screen_list_down.setImageResource(R.drawable.ic_store_list_down);
        iv_store_list_up.setImageResource(R.drawable.ic_store_list_up);
        iv_store_list_down.setImageResource(R.drawable.ic_store_list_down);
    }


    /**
     * Swaps the layout manager and creates a new adapter with the matching item layout; the old
     * adapter is dropped, and the new one reads the same mDatas.
     */
    private void reviewonScreenChanged(boolean orientation) {
        if (orientation) {
            rv_total.setLayoutManager(mGlayoutmanager);
        } else {
            rv_total.setLayoutManager(mLlayoutmanager);
        }
        mAdapter = null;
        mAdapter = new SimpleAdapter<GoodsInfo>(this, mDatas, orientation ? R.layout.item_storetypelist1 : R.layout.item_index_list) {

            @Override
            protected void onBindViewHolder(ViewHolder1 holder, final GoodsInfo data, int position) {
                Glide.with(TotalGoodsActivity.this).load(data.getPic_url())
                        .placeholder(R.drawable.ic_img_default)
                        .into((ImageView) holder.getView(R.id.iv_item_index_list));
                // The estimated commission is hidden when the stored "role" is "0" or empty, and
                // shown for any other value.
                if (SpUtils.getString(App.getApp(), "role").equals("0") || SpUtils.getString(App.getApp(), "role").equals("")
                        ) {
                    holder.setVisible(R.id.tv_item_list_estimate_money, false);
                } else {
                    holder.setVisible(R.id.tv_item_list_estimate_money, true);
                }
                holder.setText(R.id.tv_item_list_estimate_money, "预估佣金 ￥" + data.getShare_money());
                holder.setText(R.id.tv_store_volume, "已抢" + data.getVolume());
                if (data.getShop_type().equals("1")) {
                    holder.setText(R.id.tv_store_taobao_price, "￥" + data.getPrice());
                } else {
                    holder.setText(R.id.tv_store_taobao_price, "￥" + data.getPrice());
                }
                ((TextView) holder.getView(R.id.tv_store_taobao_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                // The coupon block shows only when has_coupon is non-zero.
                if (data.getHas_coupon() == 0) {
                    holder.setInVisible(R.id.ll_item_coupon_price, false);
                } else {
                    holder.setVisible(R.id.ll_item_coupon_price, true);
                }
                holder.setText(R.id.tv_item_coupon_price, "￥" + data.getQuan_price());
                holder.setText(R.id.tv_store_final_price, data.getAfter_price());

                // When ems is "1", the title gets a leading placeholder character, and the span
                // over index 0 to 1 draws a shop icon in its place. The icon is the Taobao one for
                // shop_type "0" and the other icon for any other type. Both are sized 27 by 12 dp,
                // converted to pixels.
                if (data.getEms().equals("1")) {
                    holder.getView(R.id.tv_ems).setVisibility(View.VISIBLE);
                    SpannableString spanText = new SpannableString("图 " + data.getTitle());
                    Drawable ic_goods_details_taobao = getResources().getDrawable(R.drawable.ic_goods_details_taobao);
                    ic_goods_details_taobao.setBounds(0, 0, PxConvertUtil.dip2px(TotalGoodsActivity.this, 27), PxConvertUtil.dip2px(TotalGoodsActivity.this, 12));
                    Drawable ic_tianmao_light = getResources().getDrawable(R.mipmap.ic_tianmao_light);
                    ic_tianmao_light.setBounds(0, 0, PxConvertUtil.dip2px(TotalGoodsActivity.this, 27), PxConvertUtil.dip2px(TotalGoodsActivity.this, 12));
                    if (data.getShop_type().equals("0")) {
                        spanText.setSpan(new CenterAlignImageSpan(ic_goods_details_taobao), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        spanText.setSpan(new CenterAlignImageSpan(ic_tianmao_light), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    ((TextView) holder.getView(R.id.tv_item_store_title)).setText(spanText);
                } else {
                    holder.getView(R.id.tv_ems).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_item_store_title)).setText(data.getTitle());
                }
                // Tapping an item opens the goods detail screen for that item.
                holder.setOnClickListener(R.id.ll_item_goods_details, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityGoto.getInstance().gotoGoodsDetailsActivity(TotalGoodsActivity.this, data, false);
                    }
                });

            }
        };
        rv_total.setAdapter(mAdapter);
    }

    /**
     * ButterKnife binds iv_index_top to this method; the other views register it themselves in
     * bindListener, beforeInitView and initView.
     */
    @OnClick(R.id.iv_index_top)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sales-volume sort is always descending and refetches from page 1.
            case R.id.tv_store_volume:
                clearStyle();
                sort = "volume desc";
                tv_store_volume.setTextColor(Color.parseColor("#fe3826"));
                tv_store_after.setTextColor(getResources().getColor(R.color.label_text));
                getData(true);
                break;
            // The coupon-price sort alternates direction. The first press sends "coupon_price asc"
            // with the up arrow highlighted, the next sends "coupon_price desc" with the down
            // arrow highlighted, and so on.
            case R.id.ll_store_after:
                clearStyle();
                if (isdesc) {
                    sort = "coupon_price desc";
                    isdesc = false;
                    iv_store_list_up.setImageResource(R.drawable.ic_store_list_up);
                    iv_store_list_down.setImageResource(R.drawable.ic_store_list_selete_down);
                } else {
                    iv_store_list_up.setImageResource(R.drawable.ic_store_list_selete_up);
                    iv_store_list_down.setImageResource(R.drawable.ic_store_list_down);
                    isdesc = true;
                    sort = "coupon_price asc";
                }
                tv_store_after.setTextColor(Color.parseColor("#fe3826"));
                getData(true);
                break;
            case R.id.ll_goods_list_sort:
                // On API level 24 the popup is placed with showAtLocation, its y set to the sort
                // bar's top in the window plus the bar's height. On other levels it drops down
                // under the bar with showAsDropDown.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    int[] location = new int[2];
                    ll_goods_list_sort.getLocationInWindow(location);
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, location[1] + v.getHeight() + 0);
                } else {
                    popupWindow.showAsDropDown(v);
                }
                break;
            case R.id.iv_index_top:
                rv_total.scrollToPosition(0);
                break;
            case R.id.iv_goods_list_layout:
                // Flips IsVertical, swaps the toggle icon and rebuilds the list for the new
                // layout; the loaded items stay, since mDatas is kept.
                if (!IsVertical) {
                    IsVertical = true;
                    iv_goods_list_layout.setImageResource(R.drawable.ic_goods_list_desc_h);
                } else {
                    iv_goods_list_layout.setImageResource(R.drawable.ic_goods_list_desc_v);
                    IsVertical = false;
                }
                reviewonScreenChanged(IsVertical);
                break;
            // Each popup entry sets sort and the bar label, then selectSort styles the entry and
            // reloads; the combined entry uses an empty sort.
            case R.id.tv_sort_zh:
                tv_store_recommend.setText("综合");
                sort = "";
                selectSort((TextView) v);
                break;
            case R.id.tv_sort_mr:
                sort = "tui desc";
                tv_store_recommend.setText("推荐");
                selectSort((TextView) v);
                break;
            case R.id.tv_sort_zx:
                sort = "id desc";
                tv_store_recommend.setText("最新");
                selectSort((TextView) v);
                break;
            case R.id.tv_sort_yg:
                sort = "share_money desc";
                tv_store_recommend.setText("预估");
                selectSort((TextView) v);
                break;
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.iv_right_menu:
                // Search opens in a separate activity, and this screen stays on the back stack.
                startActivity(new Intent().setClass(this, Search1Actvity.class));
                break;
        }
    }

}
