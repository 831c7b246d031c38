/*
 * Shows a two-level category browser: a left list of top categories and, on the right, the picked
 * category's picture and sub-categories. It is created with a title for the header. Once the
 * activity exists, it builds empty adapters, wires their click listeners, and then fetches every
 * category over HTTP. The answer fills the left list with the first entry selected, and its
 * sub-categories fill the right list. Picking a top category moves the selection and swaps the
 * picture and the right list; picking a sub-category opens the goods screen for it.
 */
package com.dornevo.itaoke.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.net.HttpUtil;
import com.dornevo.itaoke.user.response.GetAllResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint check that expects fragments to have only a no-argument constructor, since
 * the title comes in through the constructor below.
 */
@SuppressLint("ValidFragment")
public class AssortFragment extends Fragment {
	@BindView(R.id.left_img)
	ImageView leftImg;
	@BindView(R.id.center_text)
	TextView centerText;
	@BindView(R.id.rv_one_cate)
	RecyclerView rv_one_cate;
	@BindView(R.id.iv_pic)
	ImageView iv_pic;
	@BindView(R.id.rv_two_cate)
	RecyclerView rv_two_cate;
	private AssortOneAdapter assortOneAdapter;
	private AssortTwoAdapter assortTwoAdapter;
	/**
	 * Header text, kept from construction until initView puts it in centerText.
	 */
	private String title;
	private Unbinder unbinder;

	public AssortFragment(String title) {
		this.title = title;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_assort, null);
		ButterKnife.bind(this, view);
		// The Unbinder kept here is the one released in onDestroyView.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The order matters: initEvent sets listeners on the adapters that initView creates, and
		// getData fills those same adapters.
		initView();
		initEvent();
		getData();
	}

	private void initEvent() {
		assortOneAdapter.setClickListener(new AssortOneAdapter.OnFirstCateClickListener() {
			@Override
			public void onClicked(int position) {
				// Clears the flag on every top category before setting it on the clicked one, so
				// exactly one row is drawn as selected.
				for (int i = 0; i < assortOneAdapter.getData().size(); i++) {
					assortOneAdapter.getData().get(i).setSelected(false);
				}
				assortOneAdapter.getData().get(position).setSelected(true);
				assortOneAdapter.notifyDataSetChanged();
				Glide.with(getActivity()).load(assortOneAdapter.getData().get(position).getPic_url())
						.into(iv_pic);
				// Replaces the right list's contents in place rather than swapping the list,
				// because the adapter keeps and reads this same list object.
				assortTwoAdapter.getData().clear();
				assortTwoAdapter.getData().addAll(assortOneAdapter.getData().get(position).getSub());
				assortTwoAdapter.notifyDataSetChanged();
			}
		});
		assortTwoAdapter.setClickListener(new AssortTwoAdapter.OnSecondCateClickListener() {
			@Override
			public void onClicked(int position) {
				// Opens TotalGoodsActivity with the clicked sub-category's name as "title" and its
				// id as "catId".
				getActivity().startActivity(new Intent().putExtra("title",assortTwoAdapter.getData().get(position).getName())
						.putExtra("catId", assortTwoAdapter.getData().get(position).getId())
						.setClass(getActivity(), TotalGoodsActivity.class));
			}
		});
	}

	private void initView() {
		// Hides the header's left image, leaving its space in the layout.
		leftImg.setVisibility(View.INVISIBLE);
		centerText.setText(title);
		// Both adapters start with empty lists, and getData and the click handlers later fill
		// those lists in place.
		assortOneAdapter = new AssortOneAdapter(getActivity(), new ArrayList<GetAllResponse>());
		rv_one_cate.setAdapter(assortOneAdapter);
		assortTwoAdapter = new AssortTwoAdapter(getActivity(), new ArrayList<GetAllResponse.SubBean>());
		rv_two_cate.setAdapter(assortTwoAdapter);
	}

	private void getData() {
		HttpUtil.call(new GetAllCateRequest(), new CirclesHttpCallBack<List<GetAllResponse>>() {
			@Override
			public void onFail(String code, String message) {

			}

			@Override
			public void onSuccess(List<GetAllResponse> responses, String dataJson) {
				// A null or empty result leaves both lists and the picture as they were. A failure
				// is ignored the same way, and so is an answer that comes after the view is gone.
				if (responses == null || responses.isEmpty() || getView() == null) {
					return;
				}
				// Marks only the first category as selected, so that it is the one shown by
				// default; with three results, index 0 becomes true and indices 1 and 2 become
				// false.
				responses.get(0).setSelected(true);
				for (int i = 1; i < responses.size(); i++) {
					responses.get(i).setSelected(false);
				}
				assortOneAdapter.getData().clear();
				assortOneAdapter.getData().addAll(responses);
				assortOneAdapter.notifyDataSetChanged();
				Glide.with(getActivity()).load(responses.get(0).getPic_url()).into(iv_pic);
				assortTwoAdapter.getData().clear();
				// Takes the sub-categories of the first entry, which is the one just selected.
				assortTwoAdapter.getData().addAll(assortOneAdapter.getData().get(0).getSub());
				assortTwoAdapter.notifyDataSetChanged();
			}
		}, false);
	}
}
