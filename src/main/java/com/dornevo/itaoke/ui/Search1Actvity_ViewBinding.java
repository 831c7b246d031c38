/*
 * Binds the search screen's views into the fields of a Search1Actvity and releases them again.
 * ButterKnife.bind in the activity creates this binding, so the fields are set before initView
 * uses them. unbind can then be called only once.
 */
package com.dornevo.itaoke.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevo.itaoke.R;
import com.dornevo.itaoke.utils.widgets.LabelsView;

public class Search1Actvity_ViewBinding<T extends Search1Actvity> implements Unbinder {
  protected T target;

  /**
   * bt_search, bt_clear and both layouts are looked up as plain Views with no type check. The
   * other four are also checked to be an EditText, a LabelsView or a RecyclerView. A missing id or
   * a wrong type throws.
   */
  @UiThread
  public Search1Actvity_ViewBinding(T target, View source) {
    this.target = target;

    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.bt_search = Utils.findRequiredView(source, R.id.bt_search, "field 'bt_search'");
    target.bt_clear = Utils.findRequiredView(source, R.id.bt_clear, "field 'bt_clear'");
    target.layout_search_history = Utils.findRequiredView(source, R.id.layout_search_history, "field 'layout_search_history'");
    target.layout_search_tag = Utils.findRequiredView(source, R.id.layout_search_tag, "field 'layout_search_tag'");
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.list_search_history = Utils.findRequiredViewAsType(source, R.id.list_search_history, "field 'list_search_history'", LabelsView.class);
    target.list_search = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'list_search'", RecyclerView.class);
  }

  /**
   * Clears the eight fields and then the target, so a repeated call fails the null check and
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_search = null;
    target.bt_search = null;
    target.bt_clear = null;
    target.layout_search_history = null;
    target.layout_search_tag = null;
    target.labels = null;
    target.list_search_history = null;
    target.list_search = null;

    this.target = null;
  }
}
