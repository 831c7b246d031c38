/*
 * Connects SearchListActivity's view fields to its layout and wires one click handler. The
 * constructor looks up each id under source, casts it to the field's type and stores it on the
 * target. The edit_search view also gets a debounced listener that forwards taps to the target's
 * onClick. unbind reverses this: it clears every field, detaches that listener and drops the
 * target, and a second call throws. Any field set in the constructor needs a matching null
 * assignment in unbind.
 */
package com.dornevo.itaoke.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevo.itaoke.R;
import com.dornevo.itaoke.utils.RecyclerviewRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchListActivity_ViewBinding<T extends SearchListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.edit_search so that unbind can still reach the view to detach its
   * listener after the field is nulled.
   */
  private View editSearchView;

  @UiThread
  public SearchListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not found under source, naming the field in the
    // message, so binding stops at the first absent view.
    target.recyclerView_search = Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'recyclerView_search'", RecyclerView.class);
    // refreshHeader and smartRefreshLayout are cast to their own widget classes, so the layout
    // must declare those types at these ids or the cast check fails.
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", RecyclerviewRefreshHeader.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The description names both the field and the onClick method, so a missing edit_search id
    // reports both in the exception.
    View view = Utils.findRequiredView(source, R.id.edit_search, "field 'edit_search' and method 'onClick'");
    // castView checks the already-found view against EditText before storing it.
    target.edit_search = Utils.castView(view, R.id.edit_search, "field 'edit_search'", EditText.class);
    editSearchView = view;
    // The debouncing listener collapses taps that arrive in quick succession, so onClick runs once
    // for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target.onClick receives the edit_search view itself.
        target.onClick(p0);
      }
    });
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.ll_head_desc = Utils.findRequiredViewAsType(source, R.id.ll_head_desc, "field 'll_head_desc'", LinearLayout.class);
    target.iv_search_orientation = Utils.findRequiredViewAsType(source, R.id.iv_search_orientation, "field 'iv_search_orientation'", ImageView.class);
    target.iv_search_list_back = Utils.findRequiredViewAsType(source, R.id.iv_search_list_back, "field 'iv_search_list_back'", ImageView.class);
    target.ll_store_after = Utils.findRequiredViewAsType(source, R.id.ll_store_after, "field 'll_store_after'", LinearLayout.class);
    target.tv_search_screen = Utils.findRequiredViewAsType(source, R.id.tv_search_screen, "field 'tv_search_screen'", TextView.class);
    target.ll_goods_list_sort = Utils.findRequiredViewAsType(source, R.id.ll_goods_list_sort, "field 'll_goods_list_sort'", LinearLayout.class);
    target.tv_store_volume = Utils.findRequiredViewAsType(source, R.id.tv_store_volume, "field 'tv_store_volume'", TextView.class);
    target.tv_store_after = Utils.findRequiredViewAsType(source, R.id.tv_store_after, "field 'tv_store_after'", TextView.class);
    target.iv_search_screen = Utils.findRequiredViewAsType(source, R.id.iv_search_screen, "field 'iv_search_screen'", ImageView.class);
    target.iv_store_list_up = Utils.findRequiredViewAsType(source, R.id.iv_store_list_up, "field 'iv_store_list_up'", ImageView.class);
    target.iv_store_list_down = Utils.findRequiredViewAsType(source, R.id.iv_store_list_down, "field 'iv_store_list_down'", ImageView.class);
    target.tv_store_recommend = Utils.findRequiredViewAsType(source, R.id.tv_store_recommend, "field 'tv_store_recommend'", TextView.class);
    target.iv_screen_list_down = Utils.findRequiredViewAsType(source, R.id.iv_screen_list_down, "field 'iv_screen_list_down'", ImageView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    target.tv_search_bottom = Utils.findRequiredViewAsType(source, R.id.tv_search_bottom, "field 'tv_search_bottom'", TextView.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    // Here list_search is a RecyclerView, unlike the ListView under the same id in SearchActvity's
    // binding; each binding casts for its own activity's field type.
    target.list_search = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'list_search'", RecyclerView.class);
    target.iv_index_top = Utils.findRequiredViewAsType(source, R.id.iv_index_top, "field 'iv_index_top'", ImageView.class);
    target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", NestedScrollView.class);
    target.ic_close_search_sw = Utils.findRequiredViewAsType(source, R.id.ic_close_search_sw, "field 'ic_close_search_sw'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView_search = null;
    target.refreshHeader = null;
    target.smartRefreshLayout = null;
    target.edit_search = null;
    target.tv_right_title = null;
    target.ll_head_desc = null;
    target.iv_search_orientation = null;
    target.iv_search_list_back = null;
    target.ll_store_after = null;
    target.tv_search_screen = null;
    target.ll_goods_list_sort = null;
    target.tv_store_volume = null;
    target.tv_store_after = null;
    target.iv_search_screen = null;
    target.iv_store_list_up = null;
    target.iv_store_list_down = null;
    target.tv_store_recommend = null;
    target.iv_screen_list_down = null;
    target.empty_view = null;
    target.tv_search_bottom = null;
    target.ll_data = null;
    target.list_search = null;
    target.iv_index_top = null;
    target.nestedscrollview = null;
    target.ic_close_search_sw = null;

    // The listener is removed through the kept view reference, because target.edit_search is
    // already null by this point; this also ends the view's hold on the target.
    editSearchView.setOnClickListener(null);
    editSearchView = null;

    // Clearing target last marks the binding as released for the check at the top.
    this.target = null;
  }
}
