/*
 * Fills AvaiableRebateActivity's seventeen view fields from its layout in one pass and clears them
 * again on unbind. No click handlers are attached here, so unbind has only fields to reset.
 */
package com.dornevo.itaoke.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevo.itaoke.R;

/**
 * Binds AvaiableRebateActivity's balance labels and buttons.
 */
public class AvaiableRebateActivity_ViewBinding<T extends AvaiableRebateActivity> implements Unbinder {
  /**
   * Null after unbind; this is what lets unbind detect a second call.
   */
  protected T target;

  @UiThread
  public AvaiableRebateActivity_ViewBinding(T target, View source) {
    // Every lookup below throws IllegalStateException naming the field if its id is missing from
    // source or the view found has another type.
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_credit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tv_credit'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_credit_des = Utils.findRequiredViewAsType(source, R.id.tv_credit_des, "field 'tv_credit_des'", TextView.class);
    target.tv_credit_draw_num = Utils.findRequiredViewAsType(source, R.id.tv_credit_draw_num, "field 'tv_credit_draw_num'", TextView.class);
    target.tv_credit_can_draw_num = Utils.findRequiredViewAsType(source, R.id.tv_credit_can_draw_num, "field 'tv_credit_can_draw_num'", TextView.class);
    target.tv_credit_wait_num = Utils.findRequiredViewAsType(source, R.id.tv_credit_wait_num, "field 'tv_credit_wait_num'", TextView.class);
    target.tv_credit_draw = Utils.findRequiredViewAsType(source, R.id.tv_credit_draw, "field 'tv_credit_draw'", TextView.class);
    target.tv_credit_can_draw = Utils.findRequiredViewAsType(source, R.id.tv_credit_can_draw, "field 'tv_credit_can_draw'", TextView.class);
    target.tv_credit_wait = Utils.findRequiredViewAsType(source, R.id.tv_credit_wait, "field 'tv_credit_wait'", TextView.class);
    target.tv_notes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tv_notes'", TextView.class);
    target.tv_notes_num = Utils.findRequiredViewAsType(source, R.id.tv_notes_num, "field 'tv_notes_num'", TextView.class);
    target.tv_account_detail = Utils.findRequiredViewAsType(source, R.id.tv_account_detail, "field 'tv_account_detail'", TextView.class);
    // layout_time is bound as LinearLayout, so the layout must declare it as a LinearLayout or a
    // subclass.
    target.layout_time = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layout_time'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_draw = Utils.findRequiredViewAsType(source, R.id.tv_draw, "field 'tv_draw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when the bindings were already cleared, so unbind must be called once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding views it no longer shows; none of them
    // got a listener here, so nothing else needs detaching.
    target.iv_back = null;
    target.tv_num = null;
    target.tv_credit = null;
    target.tv_money = null;
    target.tv_credit_des = null;
    target.tv_credit_draw_num = null;
    target.tv_credit_can_draw_num = null;
    target.tv_credit_wait_num = null;
    target.tv_credit_draw = null;
    target.tv_credit_can_draw = null;
    target.tv_credit_wait = null;
    target.tv_notes = null;
    target.tv_notes_num = null;
    target.tv_account_detail = null;
    target.layout_time = null;
    target.tv_time = null;
    target.tv_draw = null;

    this.target = null;
  }
}
