/*
 * Wires the views of the TaobaoAuthorizaActivity layout into the activity's fields and routes
 * clicks on the back image and the operation button to its onViewClicked. The constructor looks up
 * each view by id in the source view, failing if one is missing or has the wrong type. It keeps
 * the two clickable views so unbind can detach their listeners. unbind clears every field and may
 * run only once per binding.
 */
package com.dornevo.itaoke.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevo.itaoke.R;

public class TaobaoAuthorizaActivity_ViewBinding<T extends TaobaoAuthorizaActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; that null is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View webViewBackView;

  private View btnOperationView;

  @UiThread
  public TaobaoAuthorizaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.web_view_back, "field 'webViewBack' and method 'onViewClicked'");
    target.webViewBack = Utils.castView(view, R.id.web_view_back, "field 'webViewBack'", ImageView.class);
    webViewBackView = view;
    // A debounced listener, so rapid repeated taps are collapsed instead of each reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarRoot = Utils.findRequiredViewAsType(source, R.id.title_bar_root, "field 'titleBarRoot'", TextView.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    target.ivAuthorization = Utils.findRequiredViewAsType(source, R.id.iv_authorization, "field 'ivAuthorization'", ImageView.class);
    target.rlAuthorizing = Utils.findRequiredViewAsType(source, R.id.rl_authorizing, "field 'rlAuthorizing'", RelativeLayout.class);
    target.tvAuthorization = Utils.findRequiredViewAsType(source, R.id.tv_authorization, "field 'tvAuthorization'", TextView.class);
    target.tvAuthorizationFail = Utils.findRequiredViewAsType(source, R.id.tv_authorization_fail, "field 'tvAuthorizationFail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_operation, "field 'btnOperation' and method 'onViewClicked'");
    target.btnOperation = Utils.castView(view, R.id.btn_operation, "field 'btnOperation'", TextView.class);
    btnOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.firstCircle = Utils.findRequiredViewAsType(source, R.id.first_circle, "field 'firstCircle'", ImageView.class);
    target.secondCircle = Utils.findRequiredViewAsType(source, R.id.second_circle, "field 'secondCircle'", ImageView.class);
    target.thirdCircle = Utils.findRequiredViewAsType(source, R.id.third_circle, "field 'thirdCircle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws rather than passing silently, because target is cleared as the last
    // step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webViewBack = null;
    target.titleBarRoot = null;
    target.rlTopBar = null;
    target.ivAuthorization = null;
    target.rlAuthorizing = null;
    target.tvAuthorization = null;
    target.tvAuthorizationFail = null;
    target.btnOperation = null;
    target.firstCircle = null;
    target.secondCircle = null;
    target.thirdCircle = null;

    // Removing the listeners drops the anonymous classes that hold a reference back to the target
    // activity.
    webViewBackView.setOnClickListener(null);
    webViewBackView = null;
    btnOperationView.setOnClickListener(null);
    btnOperationView = null;

    this.target = null;
  }
}
