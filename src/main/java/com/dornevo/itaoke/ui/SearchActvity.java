/*
 * Runs the search screen: a text field with live suggestions, a grid of tags fetched over HTTP,
 * and a list of past search terms kept in the local database. Tapping a tag, a suggestion or a
 * history row, or pressing the search button, all lead into onSearch. onSearch stores the term
 * once, opens HttpActivity on a search page URL and closes this screen. The list field is read
 * from the database when the activity object is built, and it drives both the history rows built
 * in onResume and the row-to-term lookup on click, so both must keep the same order. While the
 * field is empty the tag grid shows; once it has text, the suggestion list takes its place.
 */
package com.dornevo.itaoke.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.db.DBManager;
import com.dornevo.itaoke.db.bean.SearchItem;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.net.HttpUtil;
import com.dornevo.itaoke.ui.adapter.SearchTagAdapter;
import com.dornevo.itaoke.ui.request.SearchTagRequest;
import com.dornevo.itaoke.user.UserManager;
import com.dornevo.itaoke.utils.ToastUtils;
import com.itaoke.huatao.gen.SearchItemDao;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")

public class SearchActvity extends AppCompatActivity {

    @BindView(R.id.bt_back)
    View bt_back;

    @BindView(R.id.edit_search)
    EditText edit_search;

    @BindView(R.id.bt_search)
    View bt_search;

    @BindView(R.id.bt_clear)
    View bt_clear;

    @BindView(R.id.list_search_history)
    ListView list_search_history;

    @BindView(R.id.layout_taglist)
    RecyclerView layout_taglist;

    @BindView(R.id.layout_search_history)
    View layout_search_history;

    @BindView(R.id.layout_search_tag)
    View layout_search_tag;
    /**
     * Neither adapter is updated in place for history: onResume and clearSearchHistory each attach
     * a new SimpleAdapter over a fresh row source.
     */
    SimpleAdapter mHistoryAdapter;
    SearchTagAdapter mTagAdapter;

    @BindView(R.id.list_search)
    ListView list_search;

    /**
     * Holds the live suggestions for the current text. The suggestion response fills it, clearing
     * the field empties it, and a tapped item is passed straight to onSearch.
     */
    ArrayAdapter<String> arrayAdapter;

    List<Map<String, String>> searchHistoryList = new ArrayList<>();

    /**
     * Stored terms, newest first, since ids are ordered descending. They are loaded once when the
     * activity is instantiated, so a term inserted later appears only in a new instance; row
     * positions in list_search_history index into this list.
     */
    List<SearchItem> list = DBManager.getManager().getSearchItemDao().queryBuilder().orderDesc(SearchItemDao.Properties.Id).list();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_actvity);
        // Binding must come before any view field is touched; every view field used below is null
        // until this runs.
        ButterKnife.bind(this);
        mTagAdapter = new SearchTagAdapter(this);
        layout_taglist.setAdapter(mTagAdapter);
        layout_taglist.setLayoutManager(new GridLayoutManager(this, 3));
        mTagAdapter.setOnItemClickLintener(new SearchTagAdapter.OnItemClickLintener() {
            @Override
            public void onClick(String text) {
                onSearch(text);
            }
        });

        arrayAdapter = new ArrayAdapter<>(this, R.layout.adpter_search_history);
        list_search.setAdapter(arrayAdapter);

        list_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSearch(arrayAdapter.getItem(position));
            }
        });

        list_search_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row position maps straight to list.get(position) because onResume built the rows
                // from list in the same order; after clearSearchHistory both are empty, so there
                // is no row to tap.
                onSearch(list.get(position).getItem());
            }
        });

        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bt_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchHistory();
            }
        });

        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearch(edit_search.getText().toString());
            }
        });
        init();
        try {
            // A non-empty "search" extra starts a search at once, and because onSearch finishes
            // the activity, the screen is left right away. Any exception here is caught and
            // ignored.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("search"))) {
                onSearch(getIntent().getStringExtra("search"));
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // rebuild from scratch so repeated resumes don't duplicate entries
        searchHistoryList.clear();
        // For example, a list holding "b" then "a" (ids 2 and 1) gives rows [{item=b}, {item=a}].
        for (int i = 0; i < list.size(); i++) {
            HashMap<String, String> item = new HashMap<>();
            item.put("item", list.get(i).getItem());
            searchHistoryList.add(item);
        }
        if (list.size() == 0) {
            layout_search_history.setVisibility(View.GONE);
        } else {
            layout_search_history.setVisibility(View.VISIBLE);
        }
        // Each resume attaches a new adapter over the rebuilt rows, and txt_item in each row shows
        // the "item" value.
        mHistoryAdapter = new SimpleAdapter(this, searchHistoryList, R.layout.adpter_search_history, new String[]{"item"}, new int[]{R.id.txt_item});
        list_search_history.setAdapter(mHistoryAdapter);
    }

    private void init() {
        // Fetches the tag list. On success the tags feed the grid; on failure only a log line is
        // written and the grid keeps whatever it had.
        HttpUtil.call(new SearchTagRequest(), new CirclesHttpCallBack<ArrayList<String>>() {
            @Override
            public void onFail(String code, String message) {
                Log.d("AAA", "message : " + message);
            }

            @Override
            public void onSuccess(ArrayList tags, String dataJson) {
                Log.d("AAA", "SEARCH_TAG : " + dataJson);
                mTagAdapter.setList(tags);
            }
        }, false);
        edit_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text swaps the suggestion list back to the tag grid and drops old
                // suggestions; any text shows the suggestion list instead.
                if (!TextUtils.isEmpty(edit_search.getText())) {
                    list_search.setVisibility(View.VISIBLE);
                    layout_search_tag.setVisibility(View.GONE);
                } else {
                    list_search.setVisibility(View.GONE);
                    layout_search_tag.setVisibility(View.VISIBLE);
                    arrayAdapter.clear();
                    arrayAdapter.notifyDataSetChanged();
                }
                // A suggestion request goes out on every edit, including when the field becomes
                // empty, and each response replaces the adapter contents.
                StringBuffer buffer = new StringBuffer();
                buffer.append("https://suggest.taobao.com/sug?code=utf-8");

                if (!TextUtils.isEmpty(UserManager.getPid())) {
                    buffer.append("&pid=").append(UserManager.getPid());
                }
                // Uri.encode turns a space into %20, so typing "red shoe" appends &q=red%20shoe.
                buffer.append("&q=").append(Uri.encode(edit_search.getText().toString()));
                OkHttpUtils
                        .get()
                        .url(buffer.toString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                e.printStackTrace();
                                // A network failure shows a short toast with the exception
                                // message, and current suggestions stay as they were.
                                ToastUtils.makeShortText("错误:" + e.getMessage(), App.getApp());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Expects an object whose "result" array holds arrays with the
                                // suggestion text first; for example {"result":[["shoe",
                                // ...],["shoes", ...]]} adds "shoe" and "shoes". If "result" is
                                // missing, the JSONException is thrown before clear, so old
                                // suggestions remain.
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                                    arrayAdapter.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                                        arrayAdapter.add(jsonArray1.getString(0));
                                    }
                                    arrayAdapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });


    }

    private void onSearch(String s) {
        // Null or empty input only shows a toast; nothing is stored and the screen stays open.
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showShort(this, "请输入搜索内容");
        } else {

            // This local list shadows the field and only checks whether the exact term is already
            // stored, so a repeated term keeps its original id and its place in history.
            List<SearchItem> list = DBManager.getManager().getSearchItemDao().queryRaw("where item=?",
                    s
            );
            if (list.isEmpty()) {
                DBManager.getManager().getSearchItemDao().insert(
                        new SearchItem(
                                null, s));
            }
            Intent intent = new Intent(SearchActvity.this, HttpActivity.class);
            try {
                // URLEncoder uses form encoding, so "red shoe" becomes
                // search.html?search=red+shoe. If encoding throws, the intent carries no url
                // extra.
                intent.putExtra("url", "search.html?search=" + URLEncoder.encode(s, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            intent.putExtra("showTitle", false);
            startActivity(intent);
            // Finishing removes the search screen from the back stack, so going back from
            // HttpActivity skips it.
            finish();
        }
    }

    private void clearSearchHistory() {
        // This removes every stored term and empties the activity's list field, so onResume does
        // not bring them back. searchHistoryList is not changed here, only the adapter shown.
        DBManager.getManager().getSearchItemDao().deleteAll();
        list.clear();
        mHistoryAdapter = new SimpleAdapter(this, new ArrayList<Map<String, String>>(), R.layout.adpter_search_history, new String[]{"item"},
                new int[]{R.id.txt_item});
        list_search_history.setAdapter(mHistoryAdapter);
        // Hiding the section matches what onResume does for an empty list.
        layout_search_history.setVisibility(View.GONE);
    }

}
