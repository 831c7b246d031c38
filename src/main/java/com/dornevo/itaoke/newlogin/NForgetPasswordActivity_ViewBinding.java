/*
 * Connects NForgetPasswordActivity's form to its layout with ButterKnife. The constructor looks up
 * the phone, code and password inputs and the show-password checkbox. It gives the back, send-code
 * and confirm views debounced listeners. unbind() sets every bound field to null, removes the
 * listeners and may run only once. The binding keeps its own references to the clickable views for
 * that last step.
 */
package com.dornevo.itaoke.newlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevo.itaoke.R;

/**
 * Binds NForgetPasswordActivity's form; back, send-code and confirm clicks go to onViewClicked.
 */
public class NForgetPasswordActivity_ViewBinding<T extends NForgetPasswordActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind(); null marks an already finished unbind.
   */
  protected T target;

  private View ivBackView;

  /**
   * Held so the send-code listener can be removed after target.tvGetVerification has been set to
   * null.
   */
  private View tvGetVerificationView;

  private View tvConfirmView;

  @UiThread
  public NForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view must exist in source; otherwise findRequiredView throws, naming the field and
    // method from this string.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain field with no listener; the input and checkbox views get no click handling
    // from this binding.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verification, "field 'tvGetVerification' and method 'onViewClicked'");
    target.tvGetVerification = Utils.castView(view, R.id.tv_get_verification, "field 'tvGetVerification'", TextView.class);
    tvGetVerificationView = view;
    // Debounced, so a rapid second tap on the send-code view is dropped until the main thread has
    // handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back, send-code and confirm all call the same handler, so onViewClicked must branch on
        // the view id.
        target.onViewClicked(p0);
      }
    });
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The cast fails unless the layout uses a CheckBox for this id.
    target.cbPasswordShow = Utils.findRequiredViewAsType(source, R.id.cb_password_show, "field 'cbPasswordShow'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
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
    // Guards against a double unbind, which would otherwise hit null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.etPhoneNumber = null;
    target.tvGetVerification = null;
    target.etVerification = null;
    target.etPassword = null;
    target.cbPasswordShow = null;
    target.tvConfirm = null;

    // Runs after the target fields are cleared, which is why the clickable views were kept in this
    // binding's own fields.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGetVerificationView.setOnClickListener(null);
    tvGetVerificationView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    // Releases the activity so the binding no longer keeps it alive.
    this.target = null;
  }
}
