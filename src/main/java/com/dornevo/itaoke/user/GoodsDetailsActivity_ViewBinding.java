/*
 * Connects a goods-details screen's views to fields of the target activity and sends clicks on two
 * containers to target.onClick. The constructor looks up each view by id in source, checks its
 * type, and assigns it to the matching target field. It keeps the two clickable views in its own
 * fields so unbind can detach their listeners later. unbind clears everything and may run only
 * once; a second call throws.
 */
package com.dornevo.itaoke.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevo.itaoke.R;

public class GoodsDetailsActivity_ViewBinding<T extends GoodsDetailsActivity> implements Unbinder {
  /**
   * Set to null by unbind, and the guard in unbind uses that null to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener. The pay-coupons view below is held
   * for the same reason.
   */
  private View llGoodsDetailsCollectionView;

  private View llGoodsDetailsPayCoupnsView;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is missing from source
    // or the view has a different type, so the layout must contain all of these views.
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ic_details_back = Utils.findRequiredViewAsType(source, R.id.ic_details_back, "field 'ic_details_back'", ImageView.class);
    target.tv_goods_details_payway = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_payway, "field 'tv_goods_details_payway'", TextView.class);
    target.ll_goods_details_shelve = Utils.findRequiredViewAsType(source, R.id.ll_goods_details_shelve, "field 'll_goods_details_shelve'", LinearLayout.class);
    target.vf_goods_details = Utils.findRequiredViewAsType(source, R.id.vf_goods_details, "field 'vf_goods_details'", ViewFlipper.class);
    target.iv_goods_details_share = Utils.findRequiredViewAsType(source, R.id.iv_goods_details_share, "field 'iv_goods_details_share'", ImageView.class);
    target.ll_goods_details_share_money = Utils.findRequiredViewAsType(source, R.id.ll_goods_details_share_money, "field 'll_goods_details_share_money'", LinearLayout.class);
    target.tv_goods_details_collection = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_collection, "field 'tv_goods_details_collection'", TextView.class);
    target.tv_goods_details_share_money = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_share_money, "field 'tv_goods_details_share_money'", TextView.class);
    target.iv_goods_details_collection = Utils.findRequiredViewAsType(source, R.id.iv_goods_details_collection, "field 'iv_goods_details_collection'", ImageView.class);
    target.goods_details_layout = Utils.findRequiredViewAsType(source, R.id.goods_details_layout, "field 'goods_details_layout'", TabLayout.class);
    target.rl_goods_details_header_type = Utils.findRequiredViewAsType(source, R.id.rl_goods_details_header_type, "field 'rl_goods_details_header_type'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The "method 'onClick'" text appears only in the error raised if this view is missing.
    view = Utils.findRequiredView(source, R.id.ll_goods_details_collection, "method 'onClick'");
    llGoodsDetailsCollectionView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession. Both containers
    // forward to the same target.onClick, so that method has to tell them apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_details_pay_coupns, "method 'onClick'");
    llGoodsDetailsPayCoupnsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind, which would otherwise fail on the listener fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields stops the activity from holding on to views after unbinding.
    target.ll_bottom = null;
    target.ic_details_back = null;
    target.tv_goods_details_payway = null;
    target.ll_goods_details_shelve = null;
    target.vf_goods_details = null;
    target.iv_goods_details_share = null;
    target.ll_goods_details_share_money = null;
    target.tv_goods_details_collection = null;
    target.tv_goods_details_share_money = null;
    target.iv_goods_details_collection = null;
    target.goods_details_layout = null;
    target.rl_goods_details_header_type = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes that refer to target, so the views no
    // longer keep the activity reachable.
    llGoodsDetailsCollectionView.setOnClickListener(null);
    llGoodsDetailsCollectionView = null;
    llGoodsDetailsPayCoupnsView.setOnClickListener(null);
    llGoodsDetailsPayCoupnsView = null;

    this.target = null;
  }
}
