/*
 * Runs a search screen. Typing in the box fetches suggestions from a web suggestion service, while
 * an empty box shows server-provided tags and up to ten past searches read from the local
 * database. onCreate binds the views; initView wires the listeners and, when the intent carries a
 * "search" extra, fills the box and fetches suggestions once; getData loads the tags. mDatas backs
 * the suggestion list and is refilled by each reply. Taps on tags, history labels or suggestions,
 * and the keyboard's send or Enter action, all call onSearch, which records the term and hands it
 * to SearchListActivity.
 */
package com.dornevo.itaoke.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornevo.itaoke.R;
import com.dornevo.itaoke.db.DBManager;
import com.dornevo.itaoke.db.bean.SearchItem;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.net.HttpUtil;
import com.dornevo.itaoke.ui.request.SEARCH_TAGRequest;
import com.dornevo.itaoke.user.BaseUserInfo;
import com.dornevo.itaoke.utils.ToastUtils;
import com.dornevo.itaoke.utils.widgets.LabelsView;
import com.google.gson.Gson;
import com.itaoke.huatao.gen.SearchItemDao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Search1Actvity extends Activity {

    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.bt_search)
    View bt_search;
    @BindView(R.id.bt_clear)
    View bt_clear;
    @BindView(R.id.layout_search_history)
    View layout_search_history;
    @BindView(R.id.layout_search_tag)
    View layout_search_tag;

    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.list_search_history)
    LabelsView list_search_history;
    @BindView(R.id.list_search)
    RecyclerView list_search;
    /**
     * Shows mDatas as one row per suggestion string; it is built in initView and refreshed through
     * runnableUi.
     */
    SimpleAdapter arrayAdapter;

    /**
     * Refilled alongside listlabel in onResume, with one map per shown history entry under the key
     * "item".
     */
    List<Map<String, String>> searchHistoryList = new ArrayList<>();
    /**
     * Stored searches, read once when the activity is constructed, highest Id first. Later inserts
     * from onSearch do not appear here, and clearSearchHistory empties this list together with the
     * table.
     */
    List<SearchItem> list = DBManager.getManager().getSearchItemDao().queryBuilder().orderDesc(SearchItemDao.Properties.Id).list();

    /**
     * Text of the history labels, rebuilt on each onResume from the first entries of list.
     */
    List<String> listlabel = new ArrayList<>();

    List<String> listlabelHot = new ArrayList<>();
    /**
     * Passed to labels.setSelects in getData; this class never adds to it.
     */
    List<Integer> listlabelSelect = new ArrayList<>();
    List<String> labelBean = new ArrayList<>();

    private Handler handler = null;
    /**
     * Suggestion strings that back arrayAdapter, refilled inside tasks posted to handler and
     * emptied by the text watcher when the box is cleared.
     */
    private ArrayList<String> mDatas = new ArrayList<>();

    /**
     * Order matters here: the layout must be set before ButterKnife.bind can find the views, and
     * initView and getData both use the bound fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
        getData();
    }


    public void initView() {
        handler = new Handler();

        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // A tap on an unselected tag searches for that tag's text; a tap on a selected tag
                // does nothing here.
                if (!label.isSelected())
                    onSearch(labels.getLabels().get(position).toString());

            }
        });

        //创建一个adapter
        arrayAdapter = new SimpleAdapter(this, mDatas, R.layout.adpter_search_history) {
            @Override
            protected void onBindViewHolder(ViewHolder1 holder, Object data, int position) {
                holder.setText(R.id.txt_item, data.toString());

            }
        };
        // A tapped suggestion row is searched directly, using the same index into mDatas that the
        // adapter bound.
        arrayAdapter.setItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                onSearch(mDatas.get(postion));
            }
        });

        list_search.setLayoutManager(new LinearLayoutManager(this));
        list_search.setAdapter(arrayAdapter);


        bt_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchHistory();
            }
        });

        // This button closes the screen rather than starting a search.
        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A non-empty "search" extra prefills the box, puts the cursor at its end and opens the
        // keyboard. The text watcher is attached further down, so this setText does not trigger
        // it, and the suggestion request is sent here directly instead.
        try {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("search"))) {
                edit_search.setCursorVisible(true);

                edit_search.setText(getIntent().getStringExtra("search"));

                edit_search.setSelection(getIntent().getStringExtra("search").length());
                openKeybord(edit_search, this);
                if (!TextUtils.isEmpty(edit_search.getText())) {
                    list_search.setVisibility(View.VISIBLE);
                    layout_search_tag.setVisibility(View.GONE);
                } else {
                    list_search.setVisibility(View.GONE);
                    layout_search_tag.setVisibility(View.VISIBLE);
                    mDatas.clear();
                    arrayAdapter.notifyDataSetChanged();
                }
                // The URL carries the user's pid only when one is set, and the box text encoded by
                // Uri.encode as q, so spaces or non-ASCII input stay inside a single parameter.
                final StringBuffer buffer = new StringBuffer();
                buffer.append("https://suggest.taobao.com/sug?code=utf-8");
                if (!TextUtils.isEmpty(BaseUserInfo.getInstance().getUser_pid()))
                    buffer.append("&pid=").append(BaseUserInfo.getInstance().getUser_pid());
                buffer.append("&q=").append(Uri.encode(edit_search.getText().toString()));

                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(buffer.toString())
                        .build();
                Call call = okHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure( Call call,  IOException e) {

                    }

                    @Override
                    public void onResponse( Call call,  Response response) throws IOException {
                        // onResponse runs on an OkHttp background thread, and the body can be read
                        // only once. The list is changed on the main thread, through handler, which
                        // initView creates there.
                        final String body = response.body().string();

                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject jsonObj = new JSONObject(body);
                                    JSONArray resultList = jsonObj.getJSONArray("result");
                                    mDatas.clear();
                                    // Keeps at most the first ten suggestions: 14 results give 10
                                    // rows, 3 give 3. Each result is itself an array whose first
                                    // element is the suggestion text, so
                                    // [["shoes","12"],["shirt","7"]] yields shoes and shirt.
                                    for (int i = 0; i < (resultList.length() > 10 ? 10 : resultList.length()); i++) {
                                        mDatas.add(resultList.getJSONArray(i).getString(0));
                                    }
                                    // The adapter is notified in the same main-thread task.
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
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either IME_ACTION_SEND or an Enter key press (its down event only) starts the
                // search. Returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEND//回车键
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    onSearch(edit_search.getText().toString());
                    return true;
                }
                return false;
            }
        });

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit switches the view by emptiness. Text shows the suggestion list and
                // hides the tags; an empty box shows the tags and empties the list at once,
                // without waiting for a reply.
                if (!TextUtils.isEmpty(edit_search.getText())) {
                    list_search.setVisibility(View.VISIBLE);
                    layout_search_tag.setVisibility(View.GONE);
                } else {
                    list_search.setVisibility(View.GONE);
                    layout_search_tag.setVisibility(View.VISIBLE);
                    mDatas.clear();
                    arrayAdapter.notifyDataSetChanged();
                }
                // A new client and request are made for each edit, and a request is sent for an
                // empty box as well. Each reply clears and refills mDatas, so whichever reply is
                // posted last decides what the list holds.
                StringBuffer buffer = new StringBuffer();
                buffer.append("https://suggest.taobao.com/sug?code=utf-8");
                if (!TextUtils.isEmpty(BaseUserInfo.getInstance().getUser_pid()))
                    buffer.append("&pid=").append(BaseUserInfo.getInstance().getUser_pid());
                buffer.append("&q=").append(Uri.encode(edit_search.getText().toString()));

                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(buffer.toString())
                        .build();
                Call call = okHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure( Call call,  IOException e) {

                    }

                    @Override
                    public void onResponse( Call call,  Response response) throws IOException {
                        final String body = response.body().string();

                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject jsonObj = new JSONObject(body);
                                    JSONArray resultList = jsonObj.getJSONArray("result");
                                    mDatas.clear();
                                    // Unlike the prefill path, this loop keeps all results, with
                                    // no limit of ten.
                                    for (int i = 0; i < resultList.length(); i++) {
                                        mDatas.add(resultList.getJSONArray(i).getString(0));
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
        });

        list_search_history.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {

            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // A history label tap searches for the text of the label's data object.
                onSearch(data.toString());
            }
        });


    }

    /**
     * Notifies the adapter after mDatas has been refilled. It is called directly inside the posted
     * task, so it also runs on the main thread.
     */
    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            //更新界面
            arrayAdapter.notifyDataSetChanged();

        }
    };

    /**
     * Used when the screen opens with a "search" extra, so the user can keep editing the prefilled
     * text. Both calls request the keyboard with SHOW_FORCED.
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both lists are cleared first so entries are not repeated across resumes. At most ten are
        // kept: for example, 15 stored searches show the 10 with the highest Id.
        searchHistoryList.clear();
        listlabel.clear();
        for (int i = 0; i < (list.size() > 10 ? 10 : list.size()); i++) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("item", list.get(i).getItem());
            searchHistoryList.add(item);
            listlabel.add(list.get(i).getItem());
        }

        list_search_history.setLabels(listlabel);
        // Visibility depends on the whole snapshot, so once clearSearchHistory has emptied it, the
        // section stays hidden on later resumes.
        if (list.size() == 0) {
            layout_search_history.setVisibility(View.GONE);
        } else

        {
            layout_search_history.setVisibility(View.VISIBLE);
        }

    }

    private void getData() {
        // Loads the tag labels once per creation through HttpUtil. On failure nothing runs, and
        // labels.setLabels is never called.
        HttpUtil.call(new SEARCH_TAGRequest(), new CirclesHttpCallBack() {
            @Override
            public void onSuccess(Object object, String dataJson) {
                Gson gson = new Gson();
                // The data JSON is parsed as a JSON array of strings, and those strings become the
                // tag labels.
                String[] jsonArray = gson.fromJson(dataJson, String[].class);
                // Arrays.asList wraps the parsed array in a fixed-size list, which replaces the
                // empty labelBean.
                labelBean = Arrays.asList(jsonArray);
                labels.setLabels(labelBean);
                labels.setSelects(listlabelSelect);
            }

            @Override
            public void onFail(String code, String errorMessage) {
            }
        });

    }


    public void afterInitView() {

    }

    /**
     * Returns a new, empty map on each call.
     */
    public Map<String, Object> getRequestParams() {

        return new HashMap<>();
    }


    /**
     * 搜索
     */
    private void onSearch(String text) {
        // Empty text only shows a prompt and stays on this screen. Otherwise the term is stored
        // unless a row with exactly that item already exists, so searching "shoes" twice keeps one
        // row. A new row is inserted with a null id.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort(this, "请输入搜索内容");
        } else {
            List<SearchItem> list = DBManager.getManager().getSearchItemDao().queryRaw("where item=?", text);
            if (list.isEmpty()) {
                DBManager.getManager().getSearchItemDao().insert(new SearchItem(null, text));
            }
            // The term goes to SearchListActivity as the "content" extra, and this screen
            // finishes, so going back from the results skips it.
            Intent intent = new Intent(Search1Actvity.this, SearchListActivity.class);
            intent.putExtra("content", text);
            startActivity(intent);
            finish();
        }

    }

    /**
     * 清空搜索历史记录
     */
    private void clearSearchHistory() {
        // Deletes every stored row and empties the snapshot, so onResume shows no history. Labels
        // already shown are left as they are; only the section is hidden.
        DBManager.getManager().getSearchItemDao().deleteAll();
        list.clear();
        layout_search_history.setVisibility(View.GONE);
    }

}
