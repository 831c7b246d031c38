/*
 * Shows paged goods results for a query received in the "content" extra, with a suggestion list
 * that replaces the results while the user edits the query. The fields q, sort, min_price,
 * max_price, type, shop_type, ems and p hold the request state. Click handlers change them and
 * then call getData(true). getData reads them into a SearchListRequest, and its callback fills the
 * shared mDatas list. Suggestions are fetched with OkHttp on a background thread and posted
 * through handler to refill arrayAdapter on the main thread. onSearch records the term in the
 * database history, sets q and reloads. reviewonScreenChanged swaps between grid and linear
 * layouts by building a new adapter over the same mDatas.
 */
package com.dornevo.itaoke.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.dornevo.itaoke.db.DBManager;
import com.dornevo.itaoke.db.bean.SearchItem;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.net.HttpUtil;
import com.dornevo.itaoke.ui.request.SearchListRequest;
import com.dornevo.itaoke.user.BaseUserInfo;
import com.dornevo.itaoke.user.UserManager;
import com.dornevo.itaoke.utils.DisplayUtil;
import com.dornevo.itaoke.utils.GridSpacingItemDecoration;
import com.dornevo.itaoke.utils.JsonUtil;
import com.dornevo.itaoke.utils.PxConvertUtil;
import com.dornevo.itaoke.utils.RecyclerviewRefreshHeader;
import com.dornevo.itaoke.utils.SpUtils;
import com.dornevo.itaoke.utils.ToastUtils;
import com.dornevo.itaoke.utils.widgets.CenterAlignImageSpan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves every view this activity registers: the header controls, the top button, the
 * search field and the views inside both popups. It dispatches on the view id.
 */
public class SearchListActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.list_search)
    RecyclerView list_search;
    //搜索记录
    @BindView(R.id.ll_head_desc)
    LinearLayout ll_head_desc;
    /**
     * Raw-typed adapter for the suggestion strings. The history click casts each entry back to
     * String, which holds because only getString results are ever added.
     */
    SimpleAdapter arrayAdapter;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.iv_search_screen)
    ImageView iv_search_screen;
    @BindView(R.id.tv_search_screen)
    TextView tv_search_screen;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.iv_search_orientation)
    ImageView iv_search_orientation;
    @BindView(R.id.iv_search_list_back)
    ImageView iv_search_list_back;
    @BindView(R.id.iv_screen_list_down)
    ImageView iv_screen_list_down;

    @BindView(R.id.ic_close_search_sw)
    ImageView ic_close_search_sw;

    @BindView(R.id.recyclerView_search)
    RecyclerView recyclerView_search;
    @BindView(R.id.refreshHeader)
    RecyclerviewRefreshHeader refreshHeader;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Replaced by reviewonScreenChanged on each layout switch. Every instance wraps mDatas, so a
     * switch keeps the loaded goods without a new request.
     */
    private SimpleAdapter<GoodsInfo> mAdapter;
    private GridLayoutManager mGlayoutmanager;
    private LinearLayoutManager mLlayoutmanager;

    @BindView(R.id.iv_index_top)
    ImageView iv_index_top;

    @BindView(R.id.ll_goods_list_sort)
    LinearLayout ll_goods_list_sort;
    @BindView(R.id.tv_store_volume)
    TextView tv_store_volume;
    @BindView(R.id.tv_store_recommend)
    TextView tv_store_recommend;
    @BindView(R.id.iv_store_list_up)
    ImageView iv_store_list_up;
    @BindView(R.id.iv_store_list_down)
    ImageView iv_store_list_down;
    @BindView(R.id.ll_store_after)
    LinearLayout ll_store_after;
    @BindView(R.id.tv_store_after)
    TextView tv_store_after;

    @BindView(R.id.tv_search_bottom)
    TextView tv_search_bottom;

    @BindView(R.id.empty_view)
    LinearLayout empty_view;

    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedscrollview;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    /**
     * These stay null until the sort popup is first opened, and selectSort dereferences them. Only
     * clicks inside that popup reach selectSort, so the popup always exists by then.
     */
    private TextView tv_sort_zh, tv_sort_zx, tv_sort_mr;//综合
    //最小价格
    EditText et_goods_minPrice;
    //  最大价格
    EditText et_goods_maxPrice;
    private TextView tv_goods_screening_reset;
    private TextView tv_goods_screening;

    /**
     * An empty sort string is the default order. The sort handlers set "volume_desc", "price_asc",
     * "price_desc", "tk_total_sales_desc" or "tk_rate_desc".
     */
    private String sort = "";
    /**
     * setColor puts both prices back to "0". The screen popup can set them to whatever text was
     * typed, including "".
     */
    private String min_price = "0";
    private String max_price = "0";
    /**
     * Both the top switch and the coupon checkbox write type, as 0 or 1. Whichever ran last
     * decides the value sent.
     */
    private int type = 0;
    private int shop_type = 0;
    private String q = "";
    /**
     * Page number sent with each request. getData resets it to 1 on refresh and increments it on
     * load-more.
     */
    private int p = 1;
    private int ems = 0;
    private ArrayList<GoodsInfo> mDatas = new ArrayList<>();
    PopupWindow popupWindow = null;
    PopupWindow popupScreen = null;
    /**
     * Flips on each price-sort click. Starting from false, the first click sends "price_asc" and
     * sets it true; the second sends "price_desc" and sets it false again.
     */
    private boolean isdesc = false;
    /**
     * true selects the two-column grid and the item_storetypelist1 row; false selects the linear
     * list and item_index_list.
     */
    private boolean IsVertical = true;
    /**
     * Ids of the three popup sort options; selectSort highlights the clicked view only when its id
     * is in this array.
     */
    private int[] sortlist = {R.id.tv_sort_zh, R.id.tv_sort_mr, R.id.tv_sort_zx};
    private CheckBox cb_search_list_iscoupons, cb_search_list_istmall,cb_search_list_isems;
    /**
     * Created in initView on the main thread, so runnables posted from OkHttp callbacks run on the
     * main thread.
     */
    private Handler handler = null;
    /**
     * The text watcher fetches suggestions only while this is true. Clicking the search field sets
     * it; choosing a history item clears it before onSearch rewrites the text.
     */
    private boolean isSearch = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        // Binding must come before the init steps below, since each of them uses the bound views.
        ButterKnife.bind(this);
        beforeInitView();
        initView();
        bindListener();
        afterInitView();
    }

    public void beforeInitView() {
        // The caller must put a non-null "content" string in the intent. The length call two lines
        // down needs it.
        q = getIntent().getStringExtra("content");
        edit_search.setText(q);
        edit_search.setSelection(q.length());
        tv_right_title.setText("搜索");
    }

    public void initView() {
        handler = new Handler();
        // Each suggestion row shows the entry's toString in txt_item.
        arrayAdapter = new SimpleAdapter(this, new ArrayList(), R.layout.adpter_search_history) {
            @Override
            protected void onBindViewHolder(ViewHolder1 holder, Object data, int position) {
                holder.setText(R.id.txt_item, data.toString());
            }
        };
        //设置键盘搜索按钮
        this.edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An IME action arrives with a null event, so the null check comes before reading
                // the key code. Of an Enter key only the down event searches.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {

                    //执行搜索操作
                    onSearch(edit_search.getText().toString());
                    // Returning true consumes the action, so the IME does not also run its default
                    // handling.
                    return true;
                }
                return false;
            }
        });
        //设置删除搜索关键词
        this.edit_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 当手指离开的时候
                Drawable drawable = edit_search.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // A release counts as a tap on the icon when its x lies past the width minus
                    // the right padding and the icon width. Example: width 600, padding 20, icon
                    // 40 gives 540, so x = 560 clears the text and x = 500 does not.
                    if (event.getX() > edit_search.getWidth()
                            - edit_search.getPaddingRight()
                            - drawable.getIntrinsicWidth())
                        edit_search.setText("");
                }
                // Returning false lets the EditText still handle the touch itself, for focus and
                // cursor placement.
                return false;
            }


        });
        //搜索历史记录点击
        this.arrayAdapter.setItemClickListener(new MultiTypeAdapter.OnItemClickListener() {




            @Override
            public void onItemClick(View view, int postion) {
                // Brings the results back and hides the suggestions before searching the tapped
                // entry.
                ll_data.setVisibility(View.VISIBLE);
                list_search.setVisibility(View.GONE);
                isSearch=false;
                onSearch((String) arrayAdapter.getDatas().get(postion));

            }
        });


        // The suggestion list is a plain vertical list, separate from the goods RecyclerView.
        this.list_search.setLayoutManager(new LinearLayoutManager(this));
        this.list_search.setAdapter(arrayAdapter);


        // The list scrolls inside the NestedScrollView, so this scroll position decides the
        // back-to-top button. It shows once scrollY passes 600 px.
        this.nestedscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //当滑动一定距离后，显示按钮，否则，消失按钮
                if (scrollY > 600) {
                    iv_index_top.setVisibility(View.VISIBLE);
                } else {
                    iv_index_top.setVisibility(View.GONE);

                }
            }
        });

        // Fires on every text change, including setText calls from code. Only the afterTextChanged
        // part does anything, and only while isSearch is true.
        this.edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //搜索框中变化事件(如果数据为空，那么就不显示查询的框)
if(isSearch) {


    // Non-empty text swaps the results for the suggestion list. Empty text restores the results
    // and empties the suggestions.
    if(!TextUtils.isEmpty(edit_search.getText())){
        list_search.setVisibility(View.VISIBLE);
        ll_data.setVisibility(View.GONE);

    }else{
        ll_data.setVisibility(View.VISIBLE);
        list_search.setVisibility(View.GONE);

        arrayAdapter.getDatas().clear();
        arrayAdapter.notifyDataSetChanged();
    }
    // The pid parameter is added only when the user has a non-empty pid. The query goes through
    // Uri.encode, so spaces and non-ASCII text reach the URL percent-encoded.
    StringBuffer buffer = new StringBuffer();
    buffer.append("https://suggest.taobao.com/sug?code=utf-8");
    if (!TextUtils.isEmpty(BaseUserInfo.getInstance().getUser_pid())) {
        buffer.append("&pid=").append(BaseUserInfo.getInstance().getUser_pid());
    }
    buffer.append("&q=").append(Uri.encode(edit_search.getText().toString()));

    // A new client and call are made for each text change. Responses can arrive in any order, and
    // the last one to arrive fills the list.
    OkHttpClient okHttpClient = new OkHttpClient();

    final Request request = new Request.Builder()
            .url(buffer.toString())
            .build();
    // enqueue runs the request off the main thread. onFailure is empty, so a failed request leaves
    // the current suggestions as they are.
    Call call = okHttpClient.newCall(request);
    //加入队列 异步操作
    call.enqueue(new Callback() {
        //请求错误回调方法
        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onResponse(Call call,  Response response) throws IOException {
            // The body is read here on the OkHttp thread, because reading it blocks. Only the
            // finished string is handed to the main thread.
            final String body=response.body().string();

            // The adapter's list is refilled and notified on the main thread, through handler,
            // which was created on the main thread in initView.
            handler.post(new Runnable() {
                @Override
                public void run() {

                    try {
                        JSONObject jsonObj=new JSONObject(body);

                        // A response without a "result" array throws JSONException, which is
                        // caught below. The list is then left unchanged.
                        JSONArray resultList= jsonObj.getJSONArray("result");
                        arrayAdapter.getDatas().clear();
                        for(int i=0;i<resultList.length();i++){

                            // Each entry of "result" is itself an array, and its element 0 is the
                            // suggestion text. Here all entries are taken, while the click path
                            // caps them at 10.
                            arrayAdapter.getDatas().add(resultList.getJSONArray(i).getString(0));


                        }
                        // Runs the notify directly, since this code is already on the main thread.
                        runnableUi.run();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

        }
    });
}


            }
        });

        // Both managers are kept in fields so each orientation toggle reuses them instead of
        // building new ones.
        this.mLlayoutmanager = new
                LinearLayoutManager(this);
        this.mGlayoutmanager = new GridLayoutManager(this, 2);
        // Pull-to-refresh reloads page 1, and load-more asks for the next page. The same getData
        // callback tells the two apart by p.
        this.smartRefreshLayout.setOnRefreshLoadmoreListener(new
                                                                     OnRefreshLoadmoreListener() {
                                                                         @Override
                                                                         public void onLoadmore(RefreshLayout
                                                                                                        refreshlayout) {
                                                                             getData(false);


                                                                         }

                                                                         @Override
                                                                         public void onRefresh(RefreshLayout
                                                                                                       refreshlayout) {
                                                                             getData(true);


                                                                         }
                                                                     });
        // mAdapter must exist before any getData response arrives, because onSuccess calls
        // mAdapter.notifyDataSetChanged.
        reviewonScreenChanged(IsVertical);
        this.iv_index_top.setOnClickListener(this);
        // Puts a fresh two-column grid in place of the mGlayoutmanager just set by
        // reviewonScreenChanged. The adapter set there stays.
        this.recyclerView_search.setLayoutManager(new
                GridLayoutManager(this,2));
        // Added once here, so the two-column spacing decoration stays on the RecyclerView after
        // later layout switches as well.
        this.recyclerView_search.addItemDecoration(new GridSpacingItemDecoration(2, 5, true));

        getData(true);
        // With nested scrolling off, the RecyclerView scrolls as part of the NestedScrollView.
        // That is the scroll the back-to-top listener sees.
        this.recyclerView_search.setNestedScrollingEnabled(false);
    }

    /**
     * A refresh restarts at page 1; load-more advances p before the request. onSuccess and onFail
     * read the field p to tell the first page from later ones.
     */
    private void getData(boolean refresh) {
        if (refresh) {
            p = 1;
        } else {
            p++;
        }

        // Every request argument is sent as a string, so p, type, shop_type and ems are turned
        // into text with string concatenation.
        SearchListRequest searchListRequest = new SearchListRequest("" + p,
                q, sort, min_price, max_price, type + "", shop_type + "", BaseUserInfo.getInstance().getUser_pid(), BaseUserInfo.getInstance().getUid(), ems + "");
        HttpUtil.call(searchListRequest, new CirclesHttpCallBack() {
            @Override
            public void onFail(String code, String message) {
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
            public void onSuccess(Object o, String string) {
                // On page 1 the empty view and the list swap visibility by whether the response
                // parsed to any goods. mDatas is cleared so the new page replaces the old results.
                if (p == 1) {
                    if (JsonUtil.fromJsonList(string, GoodsInfo.class).size() > 0) {
                        empty_view.setVisibility(View.GONE);
                        recyclerView_search.setVisibility(View.VISIBLE);
                    } else {
                        empty_view.setVisibility(View.VISIBLE);
                        recyclerView_search.setVisibility(View.GONE);
                    }
                    mDatas.clear();
                    smartRefreshLayout.finishRefresh();
                    // Clears a no-more-data state left by an earlier search, so load-more works
                    // again for the new query.
                    smartRefreshLayout.resetNoMoreData();
                    smartRefreshLayout.getRefreshFooter().setPrimaryColors(getResources().getColor(R.color.colorAccent));
                    tv_search_bottom.setVisibility(View.GONE);
                } else {
                    smartRefreshLayout.finishLoadmore();
                }
                // An empty page ends paging. The bottom notice appears only while results are
                // shown: an empty page 1 has already shown empty_view and gets no notice, while an
                // empty page 3 after two full pages does.
                if (JsonUtil.fromJsonList(string, GoodsInfo.class).size() == 0) {
                    if (empty_view.getVisibility() == View.GONE) {
                        tv_search_bottom.setVisibility(View.VISIBLE);
                    }
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                    smartRefreshLayout.getRefreshFooter().setPrimaryColors(0);

                }
                // The response is parsed again here to append it. On page 1 the list was emptied
                // above first.
                mDatas.addAll(JsonUtil.fromJsonList(string, GoodsInfo.class));
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void afterInitView() {
        getData(true);
    }

    /**
     * true selects the grid manager with item_storetypelist1; false selects the linear manager
     * with item_index_list. Setting a new adapter rebinds every row with the new layout.
     */
    private void reviewonScreenChanged(boolean orientation) {
        if (orientation) {
            recyclerView_search.setLayoutManager(mGlayoutmanager);

        } else {
            recyclerView_search.setLayoutManager(mLlayoutmanager);

        }
        mAdapter = null;
        mAdapter = new SimpleAdapter<GoodsInfo>(SearchListActivity.this,
                mDatas, orientation ? R.layout.item_storetypelist1 : R.layout.item_index_list) {


            @Override
            protected void onBindViewHolder(ViewHolder1 holder,
                                            GoodsInfo data, int position) {

                // Images load through Glide with the default picture as placeholder while each
                // loads.
                Glide.with(SearchListActivity.this).load(data.getPic_url())
                        .placeholder(R.drawable.ic_img_default).into((ImageView) holder.getView(R.id.iv_item_index_list));

                holder.setText(R.id.tv_store_volume,"已抢"+ data.getVolume()+"件");


                //是否显示提成金额
                UserManager.getManager().getLaunchResponse();
                // The commission label is shown only when the stored "role" is neither "0" nor
                // empty. Its text is set in every case.
                if (!SpUtils.getString(App.getApp(), "role").equals("0") &&
                        !SpUtils.getString(App.getApp(), "role").equals("")) {

                    holder.setVisible(R.id.tv_item_list_estimate_money, true);
                }else {
                    holder.setVisible(R.id.tv_item_list_estimate_money, false);
                }  holder.setText(R.id.tv_item_list_estimate_money, "预估佣金 ￥ " + data.getShare_money());
                if(data.getShop_type().equals("1")){
                    holder.setText(R.id.tv_store_taobao_price, "￥"  +data.getPrice());
                }else{
                    holder.setText(R.id.tv_store_taobao_price, "￥" +data.getPrice());
                }


                ((TextView) holder.getView(R.id.tv_store_taobao_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // A has_coupon of 0 goes to setInVisible for the coupon row; any other value makes
                // the row visible.
                if (data.getHas_coupon() == 0) {//是否有卷

                    holder.setInVisible(R.id.ll_item_coupon_price, false);
                } else {


                    holder.setVisible(R.id.ll_item_coupon_price, true);
                }
                holder.setText(R.id.tv_item_coupon_price, "￥" + data.getQuan_price());
                // The final price text is shown as given by the server, with no currency sign
                // added here.
                holder.setText(R.id.tv_store_final_price, data.getAfter_price());

                holder.setVisible(R.id.tv_ems, false);


                // The first character of "图 " is a placeholder that the image span below covers
                // (range 0 to 1). The space keeps the icon apart from the title.
                SpannableString spanText = new
                        SpannableString("图 " + data.getTitle());
                Drawable ic_goods_details_taobao =
                        getResources().getDrawable(R.drawable.ic_goods_details_taobao);
                // Both icons get fixed 27 by 12 dp bounds, converted to pixels, so the span draws
                // at that size.
                ic_goods_details_taobao.setBounds(0, 0, PxConvertUtil.dip2px(SearchListActivity.this, 27), PxConvertUtil.dip2px(SearchListActivity.this, 12));
                Drawable ic_tianmao_light =
                        getResources().getDrawable(R.mipmap.ic_tianmao_light);
                ic_tianmao_light.setBounds(0, 0, PxConvertUtil.dip2px(SearchListActivity.this, 27), PxConvertUtil.dip2px(SearchListActivity.this, 12));
                // shop_type "0" gets the first icon; any other value, "1" included, gets the
                // second.
                if (data.getShop_type().equals("0")) {//淘宝


                    spanText.setSpan(new
                            CenterAlignImageSpan(ic_goods_details_taobao), 0, 1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {


                    spanText.setSpan(new
                            CenterAlignImageSpan(ic_tianmao_light), 0, 1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                ((TextView) holder.getView(R.id.tv_item_store_title)).setText(spanText);
                holder.setOnClickListener(R.id.ll_item_goods_details, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // The nick label is shown only when the item has a non-empty nick.
                if(TextUtils.isEmpty(data.getNick())){
                    holder.setVisible(R.id.iv_item_index_tips, false);
                }else{
                    holder.setVisible(R.id.iv_item_index_tips, true);
                    holder.setText(R.id.iv_item_index_tips,data.getNick()
                           );
                }
            }


        };
        recyclerView_search.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {


            }
        });
    }

    public void bindListener() {
        this.iv_search_orientation.setOnClickListener(this);
        this.iv_search_list_back.setOnClickListener(this);
        this.ll_goods_list_sort.setOnClickListener(this);
        this.tv_store_volume.setOnClickListener(this);
        this.ll_store_after.setOnClickListener(this);
        this.tv_search_screen.setOnClickListener(this);
        this.tv_right_title.setOnClickListener(this);
        this.ic_close_search_sw.setOnClickListener(this);
    }

    /**
     * All three popup options are un-highlighted first, then only the clicked one is marked. The
     * caller sets sort before calling, so the reload below already uses the new order.
     */
    private void selectSort(TextView v) {
        Drawable drawable = getResources().getDrawable(
                R.drawable.ic_goods_list_sort_select);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tv_sort_zh.setCompoundDrawables(null, null, null, null);
        tv_sort_mr.setCompoundDrawables(null, null, null, null);
        tv_sort_zx.setCompoundDrawables(null, null, null, null);
        tv_sort_zh.setTextColor(getResources().getColor(R.color.label_text));
        tv_sort_zx.setTextColor(getResources().getColor(R.color.label_text));
        tv_sort_mr.setTextColor(getResources().getColor(R.color.label_text));

        // Only a view whose id is in sortlist triggers the highlight, the popup dismissal and the
        // reload.
        for (int i = 0; i < sortlist.length; i++) {
            if (sortlist[i] == v.getId()) {
                v.setCompoundDrawables(null, null, drawable, null);
                v.setTextColor(Color.parseColor("#FE4F02"));
                iv_screen_list_down.setImageResource(R.drawable.ic_store_list_selete_down);
                tv_store_recommend.setTextColor(getResources().getColor(R.color.colorAccent));
                iv_store_list_up.setImageResource(R.drawable.ic_store_list_up);

                iv_store_list_down.setImageResource(R.drawable.ic_store_list_down);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                getData(true);
            }

        }

    }

    /**
     * Asks for the keyboard twice: a direct show for this field, then a forced toggle.
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * ButterKnife routes edit_search clicks here, alongside the listeners set in code.
     */
    @OnClick(R.id.edit_search)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // setColor also clears shop_type, ems and both prices, so sorting by volume drops any
            // screen filters.
            case R.id.tv_store_volume:
                sort = "volume_desc";
                setColor();
                tv_store_volume.setTextColor(getResources().getColor(R.color.colorAccent));
                getData(true);
                break;

            // Each click on price sort flips the direction and swaps which arrow icon is marked.
            // setColor runs first and resets the other highlights.
            case R.id.ll_store_after:
                setColor();

                if (isdesc == true) {
                    sort = "price_desc";
                    isdesc = false;
                    iv_store_list_up.setImageResource(R.drawable.ic_store_list_selete_up);
                    iv_store_list_down.setImageResource(R.drawable.ic_store_list_down);
                } else {
                    iv_store_list_up.setImageResource(R.drawable.ic_store_list_up);
                    iv_store_list_down.setImageResource(R.drawable.ic_store_list_selete_down);

                    isdesc = true;
                    sort = "price_asc";
                }
                tv_store_after.setTextColor(getResources().getColor(R.color.colorAccent));
                getData(true);

                break;

            // The keyboard is hidden before finishing so it does not stay on screen over the
            // previous activity.
            case R.id.iv_search_list_back:
                DisplayUtil.hideSoftInput(edit_search);
                finish();
                break;

            case R.id.iv_index_top:
//滑到顶部
                this.nestedscrollview.
                        smoothScrollTo(0, 0);

                break;
            //搜索头点击
            case R.id.edit_search:

                // Clicking the field arms the text watcher through isSearch. The keyboard and the
                // suggestion request follow only when the field already has text.
                tv_right_title.setVisibility(View.VISIBLE);
                isSearch=true;
                try {
if(!TextUtils.isEmpty(edit_search.getText().toString()))
{
    edit_search.setCursorVisible(true);
    openKeybord(edit_search, this);

    if(!TextUtils.isEmpty(edit_search.getText())){
        ll_data.setVisibility(View.GONE);
        list_search.setVisibility(View.VISIBLE);

    }else{
        ll_data.setVisibility(View.VISIBLE);
        list_search.setVisibility(View.GONE);

        arrayAdapter.getDatas().clear();
        arrayAdapter.notifyDataSetChanged();
    }
    StringBuffer buffer = new StringBuffer();
    buffer.append("https://suggest.taobao.com/sug?code=utf-8");
    if (!TextUtils.isEmpty(BaseUserInfo.getInstance().getUser_pid())) {
        buffer.append("&pid=").append(BaseUserInfo.getInstance().getUser_pid());
    }
    buffer.append("&q=").append(Uri.encode(edit_search.getText().toString()));

    OkHttpClient okHttpClient = new OkHttpClient();

    final Request request = new Request.Builder()
            .url(buffer.toString())
            .build();
    Call call = okHttpClient.newCall(request);

    //加入队列 异步操作
    call.enqueue(new Callback() {
        //请求错误回调方法
        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onResponse(Call call,  Response response) throws IOException {
            final String body=response.body().string();

            handler.post(new Runnable() {
                @Override
                public void run() {

                    try {
                        JSONObject jsonObj=new JSONObject(body);

                        JSONArray resultList= jsonObj.getJSONArray("result");
                        arrayAdapter.getDatas().clear();
                        // At most 10 suggestions are kept: a 15-entry result gives 10 rows, a
                        // 4-entry result gives 4.
                        for(int i=0;i<(resultList.length()>10?10:resultList.length());i++){

                            arrayAdapter.getDatas().add(resultList.getJSONArray(i).getString(0));


                        }
                        runnableUi.run();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

        }
    });
}

                } catch (Exception e) {
                    e.getMessage();
                }


                break;
            // The right-hand title acts as the search button and runs the same path as the IME
            // action.
            case R.id.tv_right_title:

                onSearch(edit_search.getText().toString());
                break;

            case R.id.ll_goods_list_sort:
                // The sort popup and its three option views are built once, on the first open. The
                // options route their clicks back to this onClick.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    View contentView = LayoutInflater.from(this).inflate(R.layout.popup_goods_search, null, false);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0));

                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setContentView(contentView);
                    tv_sort_zh = contentView.findViewById(R.id.tv_sort_zh);
                    tv_sort_zh.setOnClickListener(this);
                    tv_sort_zx = contentView.findViewById(R.id.tv_sort_zx);
                    tv_sort_zx.setOnClickListener(this);

                    tv_sort_mr = contentView.findViewById(R.id.tv_sort_mr);
                    tv_sort_mr.setOnClickListener(this);


                }
                // On API 24 only, the popup is placed with showAtLocation, at a y equal to the
                // sort bar's window y plus the clicked view's height. Example: bar at 300 and
                // height 120 puts it at 420. Other versions use showAsDropDown.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {

                    int[] location = new int[2];
                    ll_goods_list_sort.getLocationInWindow(location);
                    // A second click on the sort bar while the popup is open closes it.
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, location[1] + v.getHeight() + 0);
                    }

                } else {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        popupWindow.showAsDropDown(v);
                    }

                }


                break;
            // Flips between grid and list, updates the toggle icon, then rebuilds the adapter for
            // the new layout.
            case R.id.iv_search_orientation:
                if (IsVertical == false) {
                    IsVertical = true;
                    iv_search_orientation.setImageResource(R.drawable.ic_goods_list_desc_v);
                } else {
                    IsVertical = false;
                    iv_search_orientation.setImageResource(R.drawable.ic_goods_list_desc_h);
                }

                reviewonScreenChanged(IsVertical);
                break;

            case R.id.tv_search_screen:

                // The screen popup and its inputs are looked up once, on the first open.
                if (popupScreen == null) {
                    popupScreen = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    View contentView = LayoutInflater.from(this).inflate(R.layout.popup_search_screen, null, false);
                    popupScreen.setBackgroundDrawable(new ColorDrawable(0));
                    popupScreen.setOutsideTouchable(true);
                    popupScreen.setFocusable(true);
                    popupScreen.setContentView(contentView);
                    et_goods_minPrice = contentView.findViewById(R.id.et_goods_minPrice);
                    et_goods_maxPrice = contentView.findViewById(R.id.et_goods_maxPrice);
                    tv_goods_screening_reset = contentView.findViewById(R.id.tv_goods_screening_reset);
                    tv_goods_screening = contentView.findViewById(R.id.tv_goods_screening);
                    cb_search_list_iscoupons = contentView.findViewById(R.id.cb_search_list_iscoupons);
                    cb_search_list_istmall = contentView.findViewById(R.id.cb_search_list_istmall);
                    cb_search_list_isems = contentView.findViewById(R.id.cb_search_list_isems);
                }
                // These listeners are set again on every open, each replacing the previous one.
                tv_goods_screening_reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reset clears the inputs and the filter fields through setColor, but does
                        // not reload.
                        et_goods_minPrice.setText("");
                        et_goods_maxPrice.setText("");
                        cb_search_list_iscoupons.setChecked(false);
                        cb_search_list_isems.setChecked(false);
                        cb_search_list_istmall.setChecked(false);
                        setColor();

                    }
                });

                tv_goods_screening.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setColor();
                        iv_search_screen.setImageResource(R.drawable.ic_sreach_list_screen_select);
                        tv_search_screen.setTextColor(getResources().getColor(R.color.colorAccent));
                        // The price text is taken as typed, so an empty box sends "" instead of
                        // the "0" that setColor sets.
                        min_price = et_goods_minPrice.getText().toString();
                        max_price = et_goods_maxPrice.getText().toString();
                        // Each checked box sends 1 and each unchecked box sends 0. The coupon box
                        // overwrites the type set by the top switch.
                        type = cb_search_list_iscoupons.isChecked() ? 1 : 0;
                        shop_type = cb_search_list_istmall.isChecked() ? 1 : 0;
                        ems = cb_search_list_isems.isChecked() ? 1 : 0;
                        getData(true);
                        popupScreen.dismiss();
                    }
                });

                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {

                    int[] location = new int[2];
                    tv_search_screen.getLocationInWindow(location);
                    if (popupScreen.isShowing()) {
                        popupScreen.dismiss();
                    } else {
                        popupScreen.showAtLocation(v, Gravity.NO_GRAVITY, 0, location[1] + v.getHeight() + 0);
                    }

                } else {
                    if (popupScreen.isShowing()) {
                        popupScreen.dismiss();
                    } else {
                        popupScreen.showAsDropDown(v);
                    }

                }
                break;
            // Flips type between 0 and 1 with the matching icon and reloads. It shares type with
            // the coupon checkbox.
            case R.id.ic_close_search_sw:

                if (type == 0) {
                    type = 1;
                    ic_close_search_sw.setImageResource(R.mipmap.ic_open_search_sw);

                } else {
                    type = 0;
                    ic_close_search_sw.setImageResource(R.mipmap.ic_close_search_sw);
                }
                getData(true);
                break;
            // The three popup options set their sort value and call selectSort, which highlights
            // the option and reloads. The bar label is then set to the chosen option.
            case R.id.tv_sort_zh://综合
                sort = "";
                setColor();
                selectSort((TextView) v);
                tv_store_recommend.setText("综合");
                break;
            case R.id.tv_sort_mr://推广量
                setColor();
                sort = "tk_total_sales_desc";
                selectSort((TextView) v);
                tv_store_recommend.setText("推广量");

                break;
            case R.id.tv_sort_zx://佣金比例
                setColor();
                sort = "tk_rate_desc";
                selectSort((TextView) v);
                tv_store_recommend.setText("佣金比");

                break;
        }
    }

    /**
     * Empty text only shows a toast. Otherwise the term is looked up by an exact item match and
     * inserted only when no row matches, so the history holds each term once.
     */
    private void onSearch(String text) {

        if (TextUtils.isEmpty(text)) {
            ToastUtils.makeShortText("请输入搜索内容", SearchListActivity.this);
        } else {
            List<SearchItem> list =
                    DBManager.getManager().getSearchItemDao().
                            queryRaw("where item=?", text);
            if (list.isEmpty()) {
                DBManager.getManager().getSearchItemDao().insert(
                        new SearchItem(null, text));

            }

            // The field is rewritten with the term. While isSearch is true this setText also fires
            // the text watcher.
            q=text;
            edit_search.setText(text);
            edit_search.setSelection(edit_search.getText().toString().length());
            ll_head_desc.setVisibility(View.VISIBLE);
            ll_data.setVisibility(View.VISIBLE);
            list_search.setVisibility(View.GONE);

            getData(true);
        }
    }

    /**
     * Resets shop_type, ems and both prices to their defaults, but leaves sort and type alone. It
     * also puts every sort and filter control back to its unselected look, so callers can then
     * highlight only their own.
     */
    private void setColor() {
        shop_type=0;
        ems=0;
        min_price="0";
        max_price="0";
        tv_store_volume.setTextColor(getResources().getColor(R.color.label_text));
        tv_store_recommend.setTextColor(getResources().getColor(R.color.label_text));
        tv_search_screen.setTextColor(getResources().getColor(R.color.label_text));
        tv_store_after.setTextColor(getResources().getColor(R.color.label_text));

        iv_search_screen.setImageResource(R.drawable.ic_sreach_list_screen);
        iv_screen_list_down.setImageResource(R.drawable.ic_store_list_down);
        iv_store_list_up.setImageResource(R.drawable.ic_store_list_up);
        iv_store_list_down.setImageResource(R.drawable.ic_store_list_down);
    }

    /**
     * This runs on the main thread, in the same task that refills arrayAdapter's list from a
     * suggestion response.
     */
    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {

            // Redraws the suggestion list after its contents were replaced.
            arrayAdapter.notifyDataSetChanged();
        }
    };
}
