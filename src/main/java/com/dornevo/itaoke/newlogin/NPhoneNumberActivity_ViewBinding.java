/*
 * Connects NPhoneNumberActivity's views to its layout with ButterKnife. The back, next-step and
 * agreement views get debounced listeners forwarding to onViewClicked, and the phone input is a
 * plain field bound last. unbind() clears the fields, then removes the listeners through the
 * binding's own references, and may run only once.
 */
package com.dornevo.itaoke.newlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevo.itaoke.R;

/**
 * Binds NPhoneNumberActivity's views; back, agreement and next clicks go to onViewClicked.
 */
public class NPhoneNumberActivity_ViewBinding<T extends NPhoneNumberActivity> implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated unbind() is detected.
   */
  protected T target;

  private View ivBackView;

  private View tvNextStepView;

  /**
   * The agreement row is clickable too, so its reference is also kept for listener removal.
   */
  private View linAgreementView;

  @UiThread
  public NPhoneNumberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws at bind time if the layout lacks iv_back.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced: a second tap arriving before the main thread has handled the first is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call onViewClicked, which tells them apart by the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_agreement, "field 'linAgreement' and method 'onViewClicked'");
    // lin_agreement must be a LinearLayout or castView throws.
    target.linAgreement = Utils.castView(view, R.id.lin_agreement, "field 'linAgreement'", LinearLayout.class);
    linAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after the clickable views; the order does not matter, because every lookup is
    // independent.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind() before it touches already cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvNextStep = null;
    target.linAgreement = null;
    target.etPhoneNumber = null;

    // Detaching the listeners removes the views' path back to the activity through the anonymous
    // listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    linAgreementView.setOnClickListener(null);
    linAgreementView = null;

    // Completes the unbind and releases the activity.
    this.target = null;
  }
}
