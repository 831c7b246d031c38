/*
 * Populates TotalGoodsActivity's title bar, layout-switch and menu icons, sort bar, goods
 * RecyclerView, empty view, SmartRefreshLayout and its refresh header from the layout, and sends
 * clicks on the iv_index_top image to the activity's onClick. unbind clears every field and the
 * one listener, and throws if it runs twice.
 */
package com.dornevo.itaoke.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevo.itaoke.R;
import com.dornevo.itaoke.utils.RecyclerviewRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds TotalGoodsActivity's header, sort bar, list and refresh views; iv_index_top clicks go
 * to onClick.
 */
public class TotalGoodsActivity_ViewBinding<T extends TotalGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * The only view this binder gives a listener, kept so unbind can detach it after the activity's
   * iv_index_top field is already null.
   */
  private View ivIndexTopView;

  @UiThread
  public TotalGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title_bar_back = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'title_bar_back'", ImageView.class);
    target.iv_goods_list_layout = Utils.findRequiredViewAsType(source, R.id.iv_goods_list_layout, "field 'iv_goods_list_layout'", ImageView.class);
    target.iv_right_menu = Utils.findRequiredViewAsType(source, R.id.iv_right_menu, "field 'iv_right_menu'", ImageView.class);
    target.iv_screen_list_down = Utils.findRequiredViewAsType(source, R.id.iv_screen_list_down, "field 'iv_screen_list_down'", ImageView.class);
    target.ll_store_after = Utils.findRequiredViewAsType(source, R.id.ll_store_after, "field 'll_store_after'", LinearLayout.class);
    target.iv_store_list_down = Utils.findRequiredViewAsType(source, R.id.iv_store_list_down, "field 'iv_store_list_down'", ImageView.class);
    target.iv_store_list_up = Utils.findRequiredViewAsType(source, R.id.iv_store_list_up, "field 'iv_store_list_up'", ImageView.class);
    target.tv_store_volume = Utils.findRequiredViewAsType(source, R.id.tv_store_volume, "field 'tv_store_volume'", TextView.class);
    target.tv_store_recommend = Utils.findRequiredViewAsType(source, R.id.tv_store_recommend, "field 'tv_store_recommend'", TextView.class);
    target.tv_store_after = Utils.findRequiredViewAsType(source, R.id.tv_store_after, "field 'tv_store_after'", TextView.class);
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    target.ll_goods_list_sort = Utils.findRequiredViewAsType(source, R.id.ll_goods_list_sort, "field 'll_goods_list_sort'", LinearLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    // The field name differs from its id: titleTv is looked up by title_bar_root, so a rename on
    // either side must keep this pair matched.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_root, "field 'titleTv'", TextView.class);
    // Bound as the support-library RecyclerView; a different RecyclerView class in the layout
    // makes this lookup throw.
    target.rv_total = Utils.findRequiredViewAsType(source, R.id.rv_total, "field 'rv_total'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_index_top, "field 'iv_index_top' and method 'onClick'");
    target.iv_index_top = Utils.castView(view, R.id.iv_index_top, "field 'iv_index_top'", ImageView.class);
    ivIndexTopView = view;
    // Only this view's clicks reach the activity through the binder; the sort and menu views get
    // no listener here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target, which is why unbind must remove it.
        target.onClick(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The layout must use RecyclerviewRefreshHeader for refreshHeader, or this cast throws.
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", RecyclerviewRefreshHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar_back = null;
    target.iv_goods_list_layout = null;
    target.iv_right_menu = null;
    target.iv_screen_list_down = null;
    target.ll_store_after = null;
    target.iv_store_list_down = null;
    target.iv_store_list_up = null;
    target.tv_store_volume = null;
    target.tv_store_recommend = null;
    target.tv_store_after = null;
    target.tv_bottom = null;
    target.ll_goods_list_sort = null;
    target.empty_view = null;
    target.titleTv = null;
    target.rv_total = null;
    target.iv_index_top = null;
    target.smartRefreshLayout = null;
    target.refreshHeader = null;

    // Detaching the listener drops the view's reference to the activity through this binder.
    ivIndexTopView.setOnClickListener(null);
    ivIndexTopView = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
