/*
 * Lists second-level categories in rows inflated from item_first_cate, each showing the
 * sub-category name with its iv marker hidden. A tap reports the row's position to the registered
 * OnSecondCateClickListener, and the caller reads that item back through getData.
 */
package com.dornevo.itaoke.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornevo.itaoke.R;
import com.dornevo.itaoke.user.response.GetAllResponse;

import java.util.List;

/**
 * Shows the second-level categories of the selected first-level one, in the first-level rows'
 * look without the selection marker. It keeps the caller's list, like AssortOneAdapter.
 */
public class AssortTwoAdapter extends RecyclerView.Adapter<AssortTwoAdapter.ViewHolder> {
    Context context;
    OnSecondCateClickListener clickListener;
    /**
     * The caller's list, not a copy; changes to it show once the caller notifies the adapter.
     */
    List<GetAllResponse.SubBean> data;

    public AssortTwoAdapter(Context context, List<GetAllResponse.SubBean> data) {
        this.context = context;
        this.data = data;
    }

    public List<GetAllResponse.SubBean> getData() {
        return data;
    }

    public interface OnSecondCateClickListener {
        void onClicked(int position);
    }

    public void setClickListener(OnSecondCateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_first_cate, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv.setText(data.get(position).getName());
        // Hidden on every bind, so recycled rows never show the first-level selection marker.
        holder.iv.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Taps are ignored while no listener is set; the position reported is the one
                    // from bind time, an index into getData().
                    clickListener.onClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        /**
         * Typed as plain View because it is only ever hidden.
         */
        View iv;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            iv = itemView.findViewById(R.id.iv);
        }
    }
}
