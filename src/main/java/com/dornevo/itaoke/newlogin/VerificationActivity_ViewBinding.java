/*
 * Looks up VerificationActivity's back arrow, reminder text, code-entry VerificationView, resend
 * and next-step buttons in the given layout and stores them in the activity. Clicks on back,
 * resend and next step all go to the one onViewClicked, which gets the clicked view to tell them
 * apart. unbind must follow the constructor exactly once; it drops the activity's view fields and
 * then detaches the three listeners.
 */
package com.dornevo.itaoke.newlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevo.itaoke.R;
import com.dornevo.itaoke.utils.widgets.VerificationView;

/**
 * Binds VerificationActivity's views; back, next and resend clicks go to onViewClicked.
 */
public class VerificationActivity_ViewBinding<T extends VerificationActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are held here rather than read back from the activity, because
   * unbind nulls the activity's fields before it detaches their listeners.
   */
  private View ivBackView;

  private View tvVerificationView;

  private View tvNextStepView;

  @UiThread
  public VerificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'tvReminder'", TextView.class);
    // Throws if view_verification is missing or is not a VerificationView, so the layout and this
    // widget type must stay in step.
    target.viewVerification = Utils.findRequiredViewAsType(source, R.id.view_verification, "field 'viewVerification'", VerificationView.class);
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'tvVerification' and method 'onViewClicked'");
    target.tvVerification = Utils.castView(view, R.id.tv_verification, "field 'tvVerification'", TextView.class);
    tvVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvReminder = null;
    target.viewVerification = null;
    target.tvVerification = null;
    target.tvNextStep = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvVerificationView.setOnClickListener(null);
    tvVerificationView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;

    // Clearing target last makes later unbind calls fail fast and stops this binder from keeping
    // the activity reachable.
    this.target = null;
  }
}
