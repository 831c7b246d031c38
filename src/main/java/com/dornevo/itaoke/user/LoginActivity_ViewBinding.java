/*
 * Connects LoginActivity's sixteen view fields to views found in a source view, and clears them
 * again, in the ButterKnife binding style. The constructor fills each field through
 * Utils.findRequiredViewAsType, which throws if an id is absent or the view cannot be cast to the
 * stated class. unbind nulls every field and then the target, so unbind must come after binding
 * and can run only once. A later call throws IllegalStateException.
 */
package com.dornevo.itaoke.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevo.itaoke.R;

/**
 * Binds LoginActivity's form and login buttons.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is independent of the others, but one failing lookup aborts the constructor,
    // leaving the fields after it unset.
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    // line_layout_login_1 and line_layout_login_2 are bound as LinearLayout, so the layout must
    // use that type for both ids.
    target.line_layout_login_1 = Utils.findRequiredViewAsType(source, R.id.line_layout_login_1, "field 'line_layout_login_1'", LinearLayout.class);
    target.line_layout_login_2 = Utils.findRequiredViewAsType(source, R.id.line_layout_login_2, "field 'line_layout_login_2'", LinearLayout.class);
    target.iv_up = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'iv_up'", ImageView.class);
    target.et_loginUser = Utils.findRequiredViewAsType(source, R.id.et_loginUser, "field 'et_loginUser'", EditText.class);
    target.et_loginPwd = Utils.findRequiredViewAsType(source, R.id.et_loginPwd, "field 'et_loginPwd'", EditText.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    target.tv_login_fast = Utils.findRequiredViewAsType(source, R.id.tv_login_fast, "field 'tv_login_fast'", TextView.class);
    target.free_register = Utils.findRequiredViewAsType(source, R.id.free_register, "field 'free_register'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.use_help = Utils.findRequiredViewAsType(source, R.id.use_help, "field 'use_help'", TextView.class);
    // wechat_login is a LinearLayout, while qq_login and taobao_login are TextViews. The layout's
    // view types must match these classes or binding fails.
    target.wechat_login = Utils.findRequiredViewAsType(source, R.id.wechat_login, "field 'wechat_login'", LinearLayout.class);
    target.qq_login = Utils.findRequiredViewAsType(source, R.id.qq_login, "field 'qq_login'", TextView.class);
    target.taobao_login = Utils.findRequiredViewAsType(source, R.id.taobao_login, "field 'taobao_login'", TextView.class);
    target.login_failed = Utils.findRequiredViewAsType(source, R.id.login_failed, "field 'login_failed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_down = null;
    target.line_layout_login_1 = null;
    target.line_layout_login_2 = null;
    target.iv_up = null;
    target.et_loginUser = null;
    target.et_loginPwd = null;
    target.btn_login = null;
    target.tv_forget_password = null;
    target.tv_login_fast = null;
    target.free_register = null;
    target.iv_close = null;
    target.use_help = null;
    target.wechat_login = null;
    target.qq_login = null;
    target.taobao_login = null;
    target.login_failed = null;

    // Cleared after the fields, so the null check above detects any later unbind.
    this.target = null;
  }
}
