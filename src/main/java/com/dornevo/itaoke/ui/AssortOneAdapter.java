/*
 * A RecyclerView adapter for the top-level categories. Each row shows the name, and the selected
 * flag on each item controls a marker and the row background. A tap on a row goes to the listener
 * registered by the host. The host changes the selection flags and calls notifyDataSetChanged
 * itself.
 */
package com.dornevo.itaoke.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornevo.itaoke.R;
import com.dornevo.itaoke.user.response.GetAllResponse;

import java.util.List;

public class AssortOneAdapter extends RecyclerView.Adapter<AssortOneAdapter.ViewHolder> {
	Context context;
	OnFirstCateClickListener clickListener;
	/**
	 * Returns the adapter's own list, not a copy; callers change it directly and must then call
	 * notifyDataSetChanged.
	 */
	public List<GetAllResponse> getData() {
		return data;
	}

	List<GetAllResponse> data;
	public AssortOneAdapter(Context context, List<GetAllResponse> data) {
		this.context = context;
		this.data = data;
	}

	public interface OnFirstCateClickListener {
		void onClicked(int position);
	}

	public void setClickListener(OnFirstCateClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_first_cate, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		holder.tv.setText(data.get(position).getName());
		// A selected row shows the iv marker on a white background; any other row hides the
		// marker, using GONE so it takes no space, and gets a light grey background.
		if (data.get(position).isSelected()) {
			holder.iv.setVisibility(View.VISIBLE);
			holder.ll.setBackgroundColor(Color.parseColor("#ffffff"));
		} else {
			holder.iv.setVisibility(View.GONE);
			holder.ll.setBackgroundColor(Color.parseColor("#FFF6F6F6"));
		}
		// The listener captures the position given to this bind call, and each later bind of the
		// holder sets a new one.
		holder.ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With no listener registered, taps on rows do nothing.
				if (clickListener != null) {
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
		TextView iv;
		LinearLayout ll;

		public ViewHolder(View itemView) {
			super(itemView);
			tv = itemView.findViewById(R.id.tv);
			iv = itemView.findViewById(R.id.iv);
			ll = itemView.findViewById(R.id.ll);
		}
	}
}
