/*
 * Shows one product's details page: a two-column list with a header that fades in, three tabs kept
 * in step with scrolling, a bottom bar for sharing, buying and collecting, and a flipper of short
 * notices. The item comes either as a GoodsInfo extra or, when the isAvd extra is set, only as an
 * id whose GoodsInfo is taken from the server's detail response. Loading runs as a chain:
 * afterInitView fetches the detail bean, and its success builds the adapter in
 * sendSdetailsRequest, records a footprint and may fetch description images. The second request
 * then fills the recommendation list and starts the notice flipper. The sharing, buying and
 * collecting handlers read goodsDetailsBean and goodsInfo, and an authorization result returns
 * through onActivityResult to clear the bean's auth flag.
 */
package com.dornevo.itaoke.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.dornevo.itaoke.App;
import com.dornevo.itaoke.MainActivity;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.base.GoodsInfo;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.net.HttpUtil;
import com.dornevo.itaoke.ui.ShareMoneyActivity;
import com.dornevo.itaoke.ui.TaobaoAuthorizaActivity;
import com.dornevo.itaoke.ui.adapter.GoodsDetailsAdapter;
import com.dornevo.itaoke.ui.bean.GoodsDetailsBean;
import com.dornevo.itaoke.ui.bean.ShareItemMoneyBean;
import com.dornevo.itaoke.ui.request.AddCollectRequest;
import com.dornevo.itaoke.ui.request.AddFootRequest;
import com.dornevo.itaoke.ui.request.GoodsDetailRequest;
import com.dornevo.itaoke.ui.request.SdetailsRequest;
import com.dornevo.itaoke.ui.request.ShareMoneyRequest1;
import com.dornevo.itaoke.user.bean.CollectBean;
import com.dornevo.itaoke.utils.ActivityGoto;
import com.dornevo.itaoke.utils.BaseAppColSpanLookup;
import com.dornevo.itaoke.utils.GlideCircleTransform;
import com.dornevo.itaoke.utils.JsonUtil;
import com.dornevo.itaoke.utils.SPUtil;
import com.dornevo.itaoke.utils.SpUtils;
import com.dornevo.itaoke.utils.TaobaoUtil;
import com.dornevo.itaoke.utils.widgets.BaseDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.utils.L;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public class GoodsDetailsActivity extends Activity implements View.OnClickListener{
    /**
     * Request code for the authorization page; onActivityResult only reads results carrying this
     * code.
     */
    private static final int REQUEST = 0x1111;
    public static int tuijian=0;
    @BindView(R.id.ic_details_back)
    ImageView ic_details_back;
    @BindView(R.id.iv_goods_details_share)
    ImageView iv_goods_details_share;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_goods_details_share_money)
    LinearLayout ll_goods_details_share_money;
    @BindView(R.id.tv_goods_details_share_money)
    TextView tv_goods_details_share_money;
    @BindView(R.id.tv_goods_details_payway)
    TextView tv_goods_details_payway;
    @BindView(R.id.ll_goods_details_shelve)
    LinearLayout ll_goods_details_shelve;
    @BindView(R.id.iv_goods_details_collection)
    ImageView iv_goods_details_collection;
    @BindView(R.id.tv_goods_details_collection)
    TextView tv_goods_details_collection;
    @BindView(R.id.rl_goods_details_header_type)
    RelativeLayout rl_goods_details_header_type;
    @BindView(R.id.goods_details_layout)
    TabLayout goods_details_layout;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.vf_goods_details)
    ViewFlipper vf_goods_details;
    /**
     * Created in sendSdetailsRequest, so it stays null until the detail request succeeds.
     */
    private GoodsDetailsAdapter mAdapter;
    GridLayoutManager gridLayoutManager;
    private GoodsInfo goodsInfo;
    private GoodsDetailsBean goodsDetailsBean;
    //商品ID
    private String num_iid = "";
    private String catId = "";
    private String ems = "";
    int[] goodsdetails = new int[2];
    int[] detailslist = new int[2];

    // 底部
    private List<GoodsInfo> mDatas = new ArrayList<>();
    /**
     * Tab labels in order; their indices are the tags read by mTabOnClickListener and the tab
     * numbers the scroll listener selects.
     */
    private List<String> mTitles = new ArrayList<String>() {
        {
            add("宝贝");
            add("详情");
            add("推荐");
        }
    };
    private int totalDy = 0;
    /**
     * Scroll distance over which the header fades from transparent to opaque: 450 dp converted to
     * pixels.
     */
    int h = DensityUtil.dp2px(450);
    private int mScrollY = 0;
    /**
     * Chooses between the two item sources throughout the page: a GoodsInfo extra when false, an
     * id from the "url" extra when true.
     */
    private boolean isAvd = false;

    private boolean isCheck = false;
    /**
     * Created together in the recommendations callback; they drive the countdown that hides the
     * notice flipper.
     */
    Handler mHander;
    Runnable runnable;
    private boolean tao_account=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        ButterKnife.bind(this);
        beforeInitView();
        initView();
        afterInitView();
        bindListener();
    }

    /**
     * Countdown for hiding the notice flipper; replaced with twice the notice count when
     * recommendations load.
     */
    private int index =2;

    /**
     * Adds two children per notice: the filled item, then a copy of the same layout with its
     * ll_empty content made invisible. The flipper therefore alternates a notice with a blank slot
     * every 3000 ms. Example: 2 notices give 4 children, shown as notice, blank, notice, blank.
     * Children are appended, not replaced, so each call adds to whatever the flipper already
     * holds.
     */
    private void startFlipping(ViewFlipper vf, List<GoodsDetailsBean.DummyBean> infos) {
        vf.setInAnimation(this, R.anim.notice_in);
        vf.setOutAnimation(this, R.anim.notice_out);
        int len=infos.size();
        for (int i = 0; i <len; i++) {
            GoodsDetailsBean.DummyBean info = infos.get(i);
            //设置循环滚动的View
            View v = getLayoutInflater().inflate(R.layout.notice_item, null);
            TextView titleTv = v.findViewById(R.id.tv_notice_item_title);
            titleTv.setText(info.getDesc());
            ImageView iv_notice_item_head = v.findViewById(R.id.iv_notice_item_head);
            //设置头像
            Glide.with(this)
                    .load(infos.get(i).getAvatar())
                    .transform(new GlideCircleTransform(this))
                    .error(R.mipmap.img_head_def)
                    .into(iv_notice_item_head);
            vf.addView(v);
            View empty = getLayoutInflater().inflate(R.layout.notice_item, null);
            LinearLayout ll_empty = empty.findViewById(R.id.ll_empty);
            ll_empty.setVisibility(View.INVISIBLE);
            vf.addView(empty);
        }
        vf.setFlipInterval(3000);
        vf.startFlipping();
    }

    /**
     * 预初始化
     */
    public void beforeInitView() {
        // For an isAvd page only the "url" extra names the item. goodsInfo is filled later from
        // the detail response, while num_iid, catId and ems stay empty.
        isAvd = getIntent().getBooleanExtra("isAvd", false);
        // Read once per page. The login callbacks below write the stored flag but do not update
        // this field.
        tao_account=SPUtil.getBoolean("KEY_USER_INFO","authorization",false,this);
        if (!isAvd) {
            // Without isAvd the goodsInfo extra is required: if it is missing, the next line
            // throws a NullPointerException.
            goodsInfo = (GoodsInfo) getIntent().getSerializableExtra("goodsInfo");
            num_iid = goodsInfo.getNum_iid();
            catId = goodsInfo.getCate_id();
            ems = goodsInfo.getEms();
        }
        // The header starts fully transparent, and the scroll listener raises its alpha as the
        // list moves down.
        rl_goods_details_header_type.setAlpha(0f); //导航栏初始的颜色
    }

    /**
     * Each tab gets a custom text view. The tab's parent view is tagged with its index and given
     * mTabOnClickListener, so a tap scrolls the list instead of only selecting the tab.
     */
    public void initView() {
        for (int i = 0; i < mTitles.size(); i++) {
            TabLayout.Tab tab = goods_details_layout.newTab().setText(mTitles.get(i));
            goods_details_layout.addTab(tab);
        }
        for (int i = 0; i < goods_details_layout.getTabCount(); i++) {
            TabLayout.Tab tab = goods_details_layout.getTabAt(i);
            if (tab != null) {
                TextView textView = (TextView) View.inflate(this, R.layout.view_tablayout_text, null);
                textView.setText(mTitles.get(i));
                tab.setCustomView(textView);
                if (tab.getCustomView() != null) {
                    // The custom view's parent is the tab's own view, so the whole tab area
                    // receives the tap, not just the text.
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(mTabOnClickListener);
                }
            }
        }
        // Two columns; the span lookup set in sendSdetailsRequest decides how wide each item is.
        // The manager is attached to the list only there, after the detail response arrives.
        gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // totalDy sums every scroll delta, so it tracks the distance from the top. Alpha
                // is mScrollY / h: with h at 900 px, a total of 450 px gives 0.5. Once the total
                // passes h this block is skipped, and the alpha keeps its last value until the
                // list scrolls back within range.
                totalDy += dy;
                if(totalDy<=h){
                    totalDy = Math.min(h, totalDy);
                    mScrollY = totalDy > h ? h : totalDy;
                    rl_goods_details_header_type.setAlpha(1f * mScrollY / h);
                }
                int position;
                // Uses the first visible item while moving down the list and the last visible item
                // while moving up.
                if (dy > 0) {
                    position = gridLayoutManager.findFirstVisibleItemPosition();
                } else {
                    position = gridLayoutManager.findLastVisibleItemPosition();
                }
                // Item 0 maps to tab 0, items 1–2 to tab 1, and anything from 3 on to tab 2.
                // Reaching the top resets the accumulated offset and hides the header again.
                if (position == 0) {
                    goods_details_layout.getTabAt(0).select();
                    if (!recyclerView.canScrollVertically(-1)) {
                        totalDy = 0;
                        rl_goods_details_header_type.setAlpha(0f);
                    }
                } else if (position == 1 || position == 2) {
                    goods_details_layout.getTabAt(1).select();
                } else {
                    goods_details_layout.getTabAt(2).select();
                }
            }
        });
    }

    /**
     * 加载商品详情。
     */
    public void afterInitView() {
        // On an isAvd page the id comes from the "url" extra and num_iid and catId are still
        // empty. Otherwise id is empty and the item is named by num_iid and catId.
        String id="";
        if (isAvd) {
            id=getIntent().getStringExtra("url");
        }
        GoodsDetailRequest goodsDetailRequest=new GoodsDetailRequest(id,num_iid,catId,BaseUserInfo.getInstance().getUid());
        HttpUtil.call(goodsDetailRequest,new CirclesHttpCallBack<GoodsDetailsBean>(){

            @Override
            public void onFail(String code, String message) {
                // Only code 4000 is handled, by showing the off-shelf layout; any other failure
                // leaves the page as it is.
                if (code.equals("4000")) {
                    ll_goods_details_shelve.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(GoodsDetailsBean goodsDetailsBean1, String string) {
            // Assigned to this page, the one that sent the request. sendSdetailsRequest and the
            // click handlers read this field.
            goodsDetailsBean=goodsDetailsBean1;
            // The bottom bar and the collection state appear only after a successful load. An
            // is_collect of 0 shows the grey icon and black text; any other value shows the red
            // ones.
            ll_bottom.setVisibility(View.VISIBLE);
            if (goodsDetailsBean1.getIs_collect() == 0) {//未收藏
                iv_goods_details_collection.setImageResource(R.mipmap.ic_collection_gray);
                tv_goods_details_collection.setTextColor(getResources().getColor(R.color.black));
            } else {//已收藏
                tv_goods_details_collection.setTextColor(Color.parseColor("#FD4600"));
                iv_goods_details_collection.setImageResource(R.mipmap.ic_sel_collection_red);
            }
            // Must run before addFoot and before the description fetch. On isAvd pages it sets
            // goodsInfo, which addFoot serializes, and it creates mAdapter, which the description
            // callback notifies.
            sendSdetailsRequest();
            // A footprint is recorded only for a logged-in user, meaning one whose uid is
            // non-empty.
            if (!BaseUserInfo.getInstance().getUid().equals("")) {
                addFoot();
            }
                // When the server sent no description images, they are fetched from an
                // item-description endpoint keyed by the item id. They are appended to the same
                // desc list the adapter shows.
                if (goodsDetailsBean1.getDetails().getDesc().size()==0){
                    String url ="http://h5api.m.taobao.com/h5/mtop.taobao.detail.getdesc/6.0/?jsv=2.4.11&appKey=12574478&api=mtop.taobao.detail.getdesc&v=6.0&type=json&dataType=json&data={'id':'"+goodsDetailsBean1.getNum_iid()+"','type':'0'}";
                    OkHttpUtils.get()
                            .url(url)
                            .build()
                            .execute(new StringCallback() {
                                // Network errors are ignored, so the description section simply
                                // stays empty.
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    if (!TextUtils.isEmpty(response)) {
                                        try {
                                            JSONObject object = new JSONObject(response);
                                            // Each entry of data.wdescContent.pages is an HTML
                                            // fragment. A missing key throws JSONException, which
                                            // is caught below and leaves the list unchanged.
                                            JSONArray pages = object.getJSONObject("data").getJSONObject("wdescContent").getJSONArray("pages");
                                            for (int k = 0; k < pages.length(); k++) {
                                                String page = (String) pages.get(k);
                                                Document parse = Jsoup.parseBodyFragment(page);
                                                if (parse.getElementsByTag("img").size() != 0 && parse.body().childNodeSize() > 1
                                                        && parse.body().childNode(1) instanceof TextNode) {
                                                    // Expects the parsed fragment to be html then body,
                                                    // with the body's second child holding the image
                                                    // address as text. A page laid out differently is
                                                    // skipped by the check above.
                                                    Node node = parse.childNodes().get(0).childNodes().get(1);
                                                    // The cast holds, as that second child is a plain
                                                    // TextNode.
                                                    TextNode textNode = (TextNode) node.childNodes().get(1);
                                                    String img_url = textNode.text().toString();

                                                    if (!img_url.startsWith("http")) {
                                                        img_url = "http:".concat(img_url);
                                                    }
                                                    GoodsDetailsBean.DetailsBean.DescBean descBean = new GoodsDetailsBean.DetailsBean.DescBean();
                                                    descBean.setImg_url(img_url);
                                                    goodsDetailsBean1.getDetails().getDesc().add(descBean);
                                                }
                                            }
                                            // Notified once after all pages are read, including
                                            // when none of them matched.
                                            mAdapter.notifyDataSetChanged();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                }


            }
        });
    }

    /**
     * Records the item in the user's footprint list. goodsInfo is turned into JSON and
     * Base64-encoded without line breaks, then sent with uid, token and type "1"; addCollect sends
     * the same payload with type "0". Both outcomes of this request are ignored.
     */
    private void addFoot() {
        String jsonGoodsInfo = JsonUtil.entity2Json(goodsInfo);
        jsonGoodsInfo = Base64.encodeToString(jsonGoodsInfo.getBytes(), Base64.NO_WRAP);
        String uid=BaseUserInfo.getInstance().getUid();
        String token=BaseUserInfo.getInstance().getToken();
        String type="1";
        AddFootRequest addFootRequest=new AddFootRequest(uid,token,type,jsonGoodsInfo);
        HttpUtil.call(addFootRequest, new CirclesHttpCallBack() {
            @Override
            public void onFail(String code, String message) {

            }

            @Override
            public void onSuccess(Object o, String string) {

            }
        });
    }

    /**
     * Builds the adapter and bottom-bar labels from whichever item source the page has. It then
     * requests recommendations and notices for the same num_iid and cate_id. Both branches hand
     * mDatas to the adapter, so the list can be refilled in place later.
     */
    private void sendSdetailsRequest() {
        SdetailsRequest sdetailsRequest;
        if (!isAvd) {
            mAdapter = new GoodsDetailsAdapter(this, goodsInfo, isAvd, goodsDetailsBean, mDatas);
            gridLayoutManager.setSpanSizeLookup(new BaseAppColSpanLookup(mAdapter, gridLayoutManager));
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(mAdapter);
           // Commission text is shown only when the stored role is neither "0" nor empty; both of
           // those show the plain share label. The isAvd branch below checks only for "0", so an
           // empty role there shows the commission text.
           if (!"0".equalsIgnoreCase(SpUtils.getString(App.getApp(),"role"))){
                if (TextUtils.isEmpty(SpUtils.getString(App.getApp(),"role"))){
                    tv_goods_details_share_money.setText("立即分享");
                }else {
                    tv_goods_details_share_money.setText("预估佣金 : "+goodsInfo.getShare_money()+"元");
                }
            }else {
                tv_goods_details_share_money.setText("立即分享");
            }
            // Quan_price must parse as a number. A positive coupon value labels the button for
            // coupon purchase; zero or less labels it for direct purchase. A non-numeric value
            // throws NumberFormatException.
            if (Double.parseDouble(goodsInfo.getQuan_price())>0){
                tv_goods_details_payway.setText("领券购买");
            }else {
                tv_goods_details_payway.setText("立即购买");
            }
            sdetailsRequest = new SdetailsRequest(goodsInfo.getNum_iid(), goodsInfo.getCate_id());
        } else {
            // From here on goodsInfo holds the item from the detail response, so later handlers
            // work the same way for both kinds of page.
            goodsInfo = goodsDetailsBean.getJson_data();
            mAdapter = new GoodsDetailsAdapter(this, goodsDetailsBean.getJson_data(), isAvd, goodsDetailsBean, mDatas);
            gridLayoutManager.setSpanSizeLookup(new BaseAppColSpanLookup(mAdapter, gridLayoutManager));
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(mAdapter);
            if (!"0".equalsIgnoreCase(SpUtils.getString(App.getApp(),"role"))){
                tv_goods_details_share_money.setText("预估佣金 : "+goodsDetailsBean.getJson_data().getShare_money()+"元");
            }else {
                tv_goods_details_share_money.setText("立即分享");
            }
            Map<String, Object> map = new HashMap<>();
            map.put("num_iid", goodsDetailsBean.getJson_data().getNum_iid());
            map.put("catId", goodsDetailsBean.getJson_data().getCate_id());
            sdetailsRequest = new SdetailsRequest(goodsDetailsBean.getJson_data().getNum_iid(), goodsDetailsBean.getJson_data().getCate_id());
            if (Double.parseDouble(goodsDetailsBean.getJson_data().getQuan_price())>0){
                tv_goods_details_payway.setText("领券购买");
            }else {
                tv_goods_details_payway.setText("立即购买");
            }

        }
        HttpUtil.call(sdetailsRequest, new CirclesHttpCallBack<GoodsDetailsBean>() {
            @Override
            public void onFail(String code, String message) {

            }

            @Override
            public void onSuccess(GoodsDetailsBean goodsDetailsBean, String string) {
                // The recommendation list is read from the raw response's "tui" key; if that parse
                // fails, tui stays empty.
                String tui = "";
                try {
                    JSONObject jsonObject=new JSONObject(string);
                    tui = jsonObject.getString("tui");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // mDatas is the list the adapter holds, so it is cleared and refilled in place
                // instead of replaced.
                mDatas.clear();
                mDatas.addAll(JsonUtil.fromJsonList(tui, GoodsInfo.class));
                mAdapter.notifyDataSetChanged();
                startFlipping(vf_goods_details, goodsDetailsBean.getDummy());
                mHander = new Handler();
                // Counts down once per 3 s flip, starting from the number of flipper children, two
                // per notice. Example: 2 notices run at 0 s (4→3), 3 s, 6 s, 9 s (1→0) and 12 s,
                // when index is 0 and the flipper is hidden. With no notices it is hidden on the
                // first run.
                index = goodsDetailsBean.getDummy().size() * 2;
                runnable=new Runnable() {
                    public void run() {
                        // At zero it stops and hides the flipper and removes any pending run.
                        // Otherwise it reschedules itself 3000 ms later, matching the flip
                        // interval. index is decremented after both branches, so it ends at -1.
                        if (index == 0) {
                            vf_goods_details.stopFlipping();
                            vf_goods_details.setVisibility(View.GONE);
                            mHander.removeCallbacks(runnable);
                        }else {
                            mHander.postDelayed(this, 3000);
                        }
                        index--;
                    }
                };
                mHander.post(runnable);

            }
        });

    }

    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the tab index set in initView. The targets mirror the scroll mapping: tab
            // 1 goes to item 1 and tab 2 to item 3, each placed 32 dp below the top. Tab 0 returns
            // to item 0 with no offset.
            int pos = (int) view.getTag();
            L.e(String.valueOf(pos));
            TabLayout.Tab tab = goods_details_layout.getTabAt(pos);
            if (tab != null) {
                if (pos == 1) {
                    gridLayoutManager.scrollToPositionWithOffset(1, DensityUtil.dp2px(32));
                } else if (pos == 2) {
                    gridLayoutManager.scrollToPositionWithOffset(3, DensityUtil.dp2px(32));
                } else {
                    gridLayoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        }
    };

    /**
     * 设置监听器的源头.
     */
    public void bindListener() {
        // ll_goods_details_share_money is also bound by the @OnClick annotation during
        // ButterKnife.bind. Both routes reach onClick, so assigning it again here keeps the same
        // behaviour. The back arrow, share icon and collection text are bound only here.
        ic_details_back.setOnClickListener(this);
        iv_goods_details_share.setOnClickListener(this);
        ll_goods_details_share_money.setOnClickListener(this);
        tv_goods_details_collection.setOnClickListener(this);
    }

    @OnClick({R.id.ll_goods_details_collection, R.id.ll_goods_details_share_money})
    @Override
    public void onClick(View v) {
        // The sharing, buying and authorization cases read goodsDetailsBean, which is set only
        // when the detail request succeeds.
        switch (v.getId()) {
            case R.id.ic_details_back://返回
                finish();
                break;
            case R.id.iv_goods_details_share://跳到主页面
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.ll_goods_details_share_money:
                if (ActivityGoto.getInstance().checkLogin(this,false)) {//登录校验
                    // Any role other than "0", including an empty one, takes the commission path.
                    // An item with auth_status 1 first needs account authorization through the
                    // dialog; otherwise the share page opens with the whole detail bean.
                    if (!"0".equalsIgnoreCase(SpUtils.getString(App.getApp(), "role"))) {
                        if (goodsDetailsBean.getAuth_status() == 1) {
                            final Dialog dialog = new Dialog(this, R.style.dialog);
                            LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
                            final View layout = inflater.inflate(R.layout.dialog_authorization, null);
                            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            TextView authorizationTv = dialog.findViewById(R.id.tv_authorization);
                            ImageView closeDialogIv = dialog.findViewById(R.id.iv_agent_close);
                            authorizationTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AlibcLogin alibcLogin = AlibcLogin.getInstance();
                                    // After a successful platform login, both branches open the
                                    // authorization page with the bean's auth_url, and the result
                                    // comes back to onActivityResult under REQUEST. When
                                    // tao_account is false, the login nick and an authorized flag
                                    // are stored first and a success toast is shown.
                                    alibcLogin.showLogin(new AlibcLoginCallback() {
                                        @Override
                                        public void onSuccess(int i) {
                                            dialog.dismiss();
                                            if (tao_account){
                                                Intent intent = new Intent(GoodsDetailsActivity.this, TaobaoAuthorizaActivity.class);
                                                intent.putExtra("auth_url", goodsDetailsBean.getAuth_url());
                                                startActivityForResult(intent, REQUEST);
                                            }else {
                                                SPUtil.put("KEY_USER_INFO","author_taobao", AlibcLogin.getInstance().getSession().nick,GoodsDetailsActivity.this);
                                                SPUtil.putBoolean("KEY_USER_INFO","authorization",true,GoodsDetailsActivity.this);
                                                Toast.makeText(GoodsDetailsActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
                                                Intent intent = new Intent(GoodsDetailsActivity.this, TaobaoAuthorizaActivity.class);
                                                intent.putExtra("auth_url", goodsDetailsBean.getAuth_url());
                                                startActivityForResult(intent, REQUEST);
                                            }
                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {
                                            dialog.dismiss();
                                            Toast.makeText(GoodsDetailsActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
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
                        } else {
                            Intent intent = new Intent(GoodsDetailsActivity.this, ShareMoneyActivity.class);
                            intent.putExtra("goodsDetailsBean", goodsDetailsBean);
                            startActivity(intent);
                        }
                    } else {
                        // Role "0" opens the share dialog instead of the commission flow.
                        if (ActivityGoto.getInstance().checkLogin(this,false)){
                            BaseDialog baseDialog=new BaseDialog(this);
                            baseDialog.configGoodsDetails(R.layout.dialog_goods_details_share, false, new BaseDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, String confirm) {
                                    // The dialog reports the chosen target as a string. The four
                                    // social targets share goodsInfo through TaobaoUtil, "SINA"
                                    // only shows a not-supported toast, and "TAOBAO" copies a
                                    // share text through shareMoney. Any other string only closes
                                    // the dialog.
                                    switch (confirm){
                                        case "WEIXIN":
                                            TaobaoUtil.shareItem(GoodsDetailsActivity.this, goodsInfo, SHARE_MEDIA.WEIXIN);//微信
                                            break;
                                        case "CIRCLE":
                                            TaobaoUtil.shareItem(GoodsDetailsActivity.this, goodsInfo, SHARE_MEDIA.WEIXIN_CIRCLE);//朋友圈
                                            break;
                                        case "QQ":
                                            TaobaoUtil.shareItem(GoodsDetailsActivity.this,goodsInfo,SHARE_MEDIA.QQ);
                                            break;
                                        case "QZONE":
                                            TaobaoUtil.shareItem(GoodsDetailsActivity.this,goodsInfo,SHARE_MEDIA.QZONE);
                                            break;
                                        case "SINA":
                                            Toast.makeText(GoodsDetailsActivity.this, "暂不支持", Toast.LENGTH_SHORT).show();
                                            break;
                                        case "TAOBAO":
                                            shareMoney();
                                            break;
                                    }
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }
                }
                break;
            case R.id.ll_goods_details_pay_coupns:
                // isCheck becomes true when the launch response requires login to buy. It is never
                // reset on this page, so later taps keep passing true to checkLogin.
                if ("1".equalsIgnoreCase(UserManager.getManager().getLaunchResponse().getBuy_login())) {
                    isCheck = true;
                }
                if (ActivityGoto.getInstance().checkLogin(this, isCheck)) {//登录校验
                    // Same authorization dialog as the share path. When auth_status is not 1, the
                    // item's click_url opens through TaobaoUtil in native mode.
                    if (goodsDetailsBean.getAuth_status()==1) {
                        final Dialog dialog = new Dialog(this, R.style.dialog);
                        LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
                        final View layout = inflater.inflate(R.layout.dialog_authorization, null);
                        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        TextView authorizationTv= dialog.findViewById(R.id.tv_authorization);
                        ImageView closeDialogIv= dialog.findViewById(R.id.iv_agent_close);
                        authorizationTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                 AlibcLogin alibcLogin = AlibcLogin.getInstance();
                                alibcLogin.showLogin(new AlibcLoginCallback() {
                                    @Override
                                    public void onSuccess(int i) {
                                        dialog.dismiss();
                                        if (tao_account){
                                            Intent intent = new Intent(GoodsDetailsActivity.this, TaobaoAuthorizaActivity.class);
                                            intent.putExtra("auth_url", goodsDetailsBean.getAuth_url());
                                            startActivityForResult(intent, REQUEST);
                                        }else {
                                            SPUtil.put("KEY_USER_INFO","author_taobao", AlibcLogin.getInstance().getSession().nick,GoodsDetailsActivity.this);
                                            SPUtil.putBoolean("KEY_USER_INFO","authorization",true,GoodsDetailsActivity.this);
                                            Toast.makeText(GoodsDetailsActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(GoodsDetailsActivity.this, TaobaoAuthorizaActivity.class);
                                            intent.putExtra("auth_url", goodsDetailsBean.getAuth_url());
                                            startActivityForResult(intent, REQUEST);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        dialog.dismiss();
                                        Toast.makeText(GoodsDetailsActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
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
                    } else {
                        TaobaoUtil.onAliShop(this,goodsInfo.getClick_url(), OpenType.Native);
                    }
                }
                break;
            // The collection text and its container both toggle the collection; the server reply
            // decides the new state.
            case R.id.tv_goods_details_collection:
            case R.id.ll_goods_details_collection://收藏
                if (ActivityGoto.getInstance().checkLogin(this,false)) {//登录校验
                    addCollect();
                }
                break;
        }
    }

    /**
     * Asks the server for a short link and a token for the item and the user's pid. It then builds
     * a share text and puts it on the clipboard: title, price, price after coupon, order link and
     * a line with the token. A failed request copies nothing and shows no message.
     */
    private void shareMoney() {
        String url= URLEncoder.encode(goodsInfo.getClick_url());
        String title=goodsInfo.getTitle();
        String pic_url=goodsInfo.getPic_url();
        String pid=BaseUserInfo.getInstance().getUser_pid();
        String num_iid=goodsInfo.getNum_iid();
        ShareMoneyRequest1 params=new ShareMoneyRequest1(url,title,pic_url,pid,num_iid);
        HttpUtil.call(params, new CirclesHttpCallBack<ShareItemMoneyBean>() {
            @Override
            public void onFail(String code, String message) {

            }

            @Override
            public void onSuccess(ShareItemMoneyBean sharebean, String string) {
                StringBuffer buffer=new StringBuffer();
                buffer.append(goodsInfo.getTitle()).append('\n');
                buffer.append("[在售价] ").append(goodsInfo.getPrice()).append("元").append('\n');
                buffer.append("[券后价] ").append(goodsInfo.getAfter_price()).append("元").append('\n');
                buffer.append("[下单链接] ").append(sharebean.getShort_url()).append('\n');
                buffer.append("--------").append('\n');
                buffer.append("复制这条信息，"+sharebean.getTaotoken()+",打开[手机淘宝]即可领卷下单");
                // 得到剪贴板管理器
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText(null, buffer));
            }
        });
    }

    /**
     * Sends the item as Base64 JSON with type "0". The server answers with res: "1" shows the
     * collected state, "0" the uncollected one, and any other value changes nothing.
     */
    private void addCollect() {
        String jsonGoodsInfo = JsonUtil.entity2Json(goodsInfo);
        jsonGoodsInfo = Base64.encodeToString(jsonGoodsInfo.getBytes(), Base64.NO_WRAP);
        String uid=BaseUserInfo.getInstance().getUid();
        String token=BaseUserInfo.getInstance().getToken();
        String type="0";
        AddCollectRequest addCollectRequest=new AddCollectRequest(uid,token,type,jsonGoodsInfo);
        HttpUtil.call(addCollectRequest, new CirclesHttpCallBack<CollectBean>(){

            @Override
            public void onFail(String code, String message) {

            }

            @Override
            public void onSuccess(CollectBean collectBean, String string) {
                if (collectBean.getRes().equals("1")) {//收藏
                    tv_goods_details_collection.setText("已收藏");
                    tv_goods_details_collection.setTextColor(Color.parseColor("#FD4600"));
                    iv_goods_details_collection.setImageResource(R.mipmap.ic_sel_collection_red);
                } else if (collectBean.getRes().equals("0")) {//未收藏
                    tv_goods_details_collection.setText("收藏");
                    iv_goods_details_collection.setImageResource(R.mipmap.ic_collection_gray);
                    tv_goods_details_collection.setTextColor(getResources().getColor(R.color.black));
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUEST that carry data are read, and a missing authStatus counts as 0.
        // Status 1 clears the bean's auth_status, so the next share or buy tap skips the
        // authorization dialog and goes straight on.
        if (requestCode == REQUEST && data != null) {
            int status = data.getIntExtra("authStatus", 0);
            if (status == 1) {
                goodsDetailsBean.setAuth_status(0);
            }
        }
    }
}
