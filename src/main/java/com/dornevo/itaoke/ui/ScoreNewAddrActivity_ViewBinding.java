/*
 * Connects the address form's views to the fields of a ScoreNewAddrActivity. The constructor looks
 * up each view by resource id in the given root view and stores it in the matching activity field,
 * and unbind clears those same fields. The constructor must run before the activity reads any of
 * these fields. unbind works only once per binding, because it drops its target afterwards.
 */
package com.dornevo.itaoke.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevo.itaoke.R;

public class ScoreNewAddrActivity_ViewBinding<T extends ScoreNewAddrActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field when the id is missing from source or the
   * view has another type, so a layout without all ten of these ids cannot be bound.
   */
  @UiThread
  public ScoreNewAddrActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.cb_score_newaddr_ison = Utils.findRequiredViewAsType(source, R.id.cb_score_newaddr_ison, "field 'cb_score_newaddr_ison'", CheckBox.class);
    target.et_score_newaddr_username = Utils.findRequiredViewAsType(source, R.id.et_score_newaddr_username, "field 'et_score_newaddr_username'", EditText.class);
    target.et_score_newaddr_phone = Utils.findRequiredViewAsType(source, R.id.et_score_newaddr_phone, "field 'et_score_newaddr_phone'", EditText.class);
    target.et_score_newaddr_address = Utils.findRequiredViewAsType(source, R.id.et_score_newaddr_address, "field 'et_score_newaddr_address'", EditText.class);
    target.tv_score_addr_save = Utils.findRequiredViewAsType(source, R.id.tv_score_addr_save, "field 'tv_score_addr_save'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_delete_address = Utils.findRequiredViewAsType(source, R.id.iv_delete_address, "field 'iv_delete_address'", ImageView.class);
    target.iv_delete_phone = Utils.findRequiredViewAsType(source, R.id.iv_delete_phone, "field 'iv_delete_phone'", ImageView.class);
    target.iv_delete_username = Utils.findRequiredViewAsType(source, R.id.iv_delete_username, "field 'iv_delete_username'", ImageView.class);
  }

  /**
   * Nulls every field the constructor set, so the activity stops holding its views. The target is
   * cleared last, which makes a second call fail the null check and throw instead of doing
   * nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cb_score_newaddr_ison = null;
    target.et_score_newaddr_username = null;
    target.et_score_newaddr_phone = null;
    target.et_score_newaddr_address = null;
    target.tv_score_addr_save = null;
    target.iv_back = null;
    target.tv_title = null;
    target.iv_delete_address = null;
    target.iv_delete_phone = null;
    target.iv_delete_username = null;

    this.target = null;
  }
}
