/*
 * Shows a list of search words, one word per row in txt_item. The list starts empty and setList
 * replaces its contents as a whole. Clicks arrive through SimpleAdapter's position-based listener
 * and are turned back into the word at that position.
 */
package com.dornevo.itaoke.ui.adapter;

import android.content.Context;
import android.view.View;

import com.dornevo.itaoke.R;
import com.dornevo.itaoke.ui.SimpleAdapter;
import com.dornevo.itaoke.ui.ViewHolder1;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot search words; a tap hands the word to the listener.
 */
public class SearchTagAdapter extends SimpleAdapter<String> {

    public SearchTagAdapter(Context context) {
        super(context, new ArrayList<String>(), R.layout.adpter_search_history);
    }

    public void setList(List<String> list) {
        // Refills the same datas list in place and then redraws every row, so the positions that
        // click handling uses line up with the new words.
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(ViewHolder1 holder, String data, int position) {
        holder.setText(R.id.txt_item, data);
    }

    public void setOnItemClickLintener(final OnItemClickLintener onItemClickLintener) {
        setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The word is looked up at click time, so it reflects the latest setList contents.
                onItemClickLintener.onClick(datas.get(postion));
            }
        });
    }

    public interface OnItemClickLintener {
        void onClick(String text);
    }
}
