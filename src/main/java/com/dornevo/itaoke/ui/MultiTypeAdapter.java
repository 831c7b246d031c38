package com.dornevo.itaoke.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list whose rows may use different layouts: the layout id of a row
 * is its view type. It keeps the caller's list, so changes made through getDatas() show after
 * notifyDataSetChanged.
 */
public abstract class MultiTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder1> {

    protected Context context;
    protected List<T> datas;
    private OnItemClickListener itemClickListener;

    public MultiTypeAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Layout of the row at position.
     */
    protected abstract int getLayoutId(int position);

    protected abstract void onBindViewHolder(ViewHolder1 holder, T data, int position);

    @Override
    public int getItemViewType(int position) {
        return getLayoutId(position);
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder1(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder1 holder, int position) {
        holder.itemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        // Bound after the row click, so a row may set its own.
        onBindViewHolder(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }
}
