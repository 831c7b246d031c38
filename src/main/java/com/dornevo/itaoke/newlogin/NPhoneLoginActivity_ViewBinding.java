/*
 * Connects NPhoneLoginActivity's login form to its layout with ButterKnife. The phone and password
 * inputs and the show-password checkbox are plain fields. The forget-password, login and
 * verification-login views get debounced listeners that forward to onViewClicked. This form has no
 * back view. unbind() clears the fields, then removes the listeners through the binding's own view
 * references, and may run only once.
 */
package com.dornevo.itaoke.newlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevo.itaoke.R;

/**
 * Binds NPhoneLoginActivity's form; forget, login and quick-login clicks go to onViewClicked.
 */
public class NPhoneLoginActivity_ViewBinding<T extends NPhoneLoginActivity> implements Unbinder {
  /**
   * Non-null until unbind(); the guard there depends on it being set to null at the end.
   */
  protected T target;

  /**
   * Each clickable view is stored here so its listener can still be removed after the target field
   * is cleared.
   */
  private View tvForgetPasswordView;

  private View tvLoginEnterView;

  private View tvVerificationLoginView;

  @UiThread
  public NPhoneLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain lookups: findRequiredViewAsType throws if et_phone_number is absent or is not an
    // EditText.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The string names both the field and the handler, so a missing view reports both in the
    // exception.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    // Debounced, so a double tap on forget-password opens its screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forget, login and verification-login all share this handler, so onViewClicked must
        // branch on the id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_enter, "field 'tvLoginEnter' and method 'onViewClicked'");
    target.tvLoginEnter = Utils.castView(view, R.id.tv_login_enter, "field 'tvLoginEnter'", TextView.class);
    tvLoginEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Checkbox bound without a listener; this binding does not toggle password visibility.
    target.cbPasswordShow = Utils.findRequiredViewAsType(source, R.id.cb_password_show, "field 'cbPasswordShow'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_verification_login, "field 'tvVerificationLogin' and method 'onViewClicked'");
    target.tvVerificationLogin = Utils.castView(view, R.id.tv_verification_login, "field 'tvVerificationLogin'", TextView.class);
    tvVerificationLoginView = view;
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
    // Rejects a second unbind() before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhoneNumber = null;
    target.etPassword = null;
    target.tvForgetPassword = null;
    target.tvLoginEnter = null;
    target.cbPasswordShow = null;
    target.tvVerificationLogin = null;

    // Listener removal comes after the fields are nulled, using the references the binding kept.
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvLoginEnterView.setOnClickListener(null);
    tvLoginEnterView = null;
    tvVerificationLoginView.setOnClickListener(null);
    tvVerificationLoginView = null;

    // Final step: drops the activity reference and marks the binding spent.
    this.target = null;
  }
}
