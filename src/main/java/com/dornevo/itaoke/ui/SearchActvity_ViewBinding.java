/*
 * Connects SearchActvity's view fields to the views of its inflated layout and later releases
 * them. The constructor looks up each id under source and writes it into the matching field.
 * unbind clears those same fields and drops the target, so it can run only once.
 */
package com.dornevo.itaoke.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevo.itaoke.R;

public class SearchActvity_ViewBinding<T extends SearchActvity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchActvity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent under source, naming the field in the message,
    // so binding stops at the first missing view.
    target.bt_back = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back'");
    // The typed lookup also checks that the found view is an EditText.
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.bt_search = Utils.findRequiredView(source, R.id.bt_search, "field 'bt_search'");
    target.bt_clear = Utils.findRequiredView(source, R.id.bt_clear, "field 'bt_clear'");
    target.list_search_history = Utils.findRequiredViewAsType(source, R.id.list_search_history, "field 'list_search_history'", ListView.class);
    target.layout_taglist = Utils.findRequiredViewAsType(source, R.id.layout_taglist, "field 'layout_taglist'", RecyclerView.class);
    target.layout_search_history = Utils.findRequiredView(source, R.id.layout_search_history, "field 'layout_search_history'");
    target.layout_search_tag = Utils.findRequiredView(source, R.id.layout_search_tag, "field 'layout_search_tag'");
    target.list_search = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'list_search'", ListView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call throws here because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bt_back = null;
    target.edit_search = null;
    target.bt_search = null;
    target.bt_clear = null;
    target.list_search_history = null;
    target.layout_taglist = null;
    target.layout_search_history = null;
    target.layout_search_tag = null;
    target.list_search = null;

    this.target = null;
  }
}
