/*
 * Connects FindPasswordActivity's view fields to views found in a source view, and clears them
 * again, in the ButterKnife binding style. The constructor fills each field through
 * Utils.findRequiredViewAsType, which throws if an id is missing or the view is of the wrong type.
 * unbind nulls the same fields and drops the target, so it works only once after binding.
 */
package com.dornevo.itaoke.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevo.itaoke.R;

/**
 * Binds FindPasswordActivity's form and title bar.
 */
public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FindPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error message shown when the view cannot be found or cast.
    target.tv_get_verification_code = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'tv_get_verification_code'", TextView.class);
    target.et_input_mobile = Utils.findRequiredViewAsType(source, R.id.et_input_mobile, "field 'et_input_mobile'", EditText.class);
    target.et_input_verification_code = Utils.findRequiredViewAsType(source, R.id.et_input_verification_code, "field 'et_input_verification_code'", EditText.class);
    target.et_input_password = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'et_input_password'", EditText.class);
    target.tv_find_password_ok = Utils.findRequiredViewAsType(source, R.id.tv_find_password_ok, "field 'tv_find_password_ok'", TextView.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditText.class);
    // The title bar views are bound along with the form, so the layout has to contain them too.
    target.center_text = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'center_text'", TextView.class);
    target.right_img = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'right_img'", ImageView.class);
    target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, which exposes a double cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_get_verification_code = null;
    target.et_input_mobile = null;
    target.et_input_verification_code = null;
    target.et_input_password = null;
    target.tv_find_password_ok = null;
    target.et_confirm_password = null;
    target.center_text = null;
    target.right_img = null;
    target.left_img = null;

    // Clearing the target last is what lets the check above catch a later call.
    this.target = null;
  }
}
