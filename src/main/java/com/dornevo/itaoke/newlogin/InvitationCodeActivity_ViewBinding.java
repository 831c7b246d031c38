/*
 * Connects InvitationCodeActivity to its layout with ButterKnife. The constructor finds each
 * required view by id, casts it into the activity's field, and gives the three clickable views
 * debounced listeners. unbind() reverses all of this and may run only once. The binding keeps its
 * own references to the clickable views, so it can still remove their listeners after the
 * activity's fields have been set to null.
 */
package com.dornevo.itaoke.newlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevo.itaoke.R;
import com.dornevo.itaoke.utils.widgets.RoundImageView;

/**
 * Binds InvitationCodeActivity's views; back, scan and next clicks go to onViewClicked.
 */
public class InvitationCodeActivity_ViewBinding<T extends InvitationCodeActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here to detect a second call.
   */
  protected T target;

  /**
   * Kept apart from target.ivBack because unbind() clears the target's fields before it removes
   * the listeners.
   */
  private View ivBackView;

  private View ivScanCodeView;

  private View tvNextStepView;

  @UiThread
  public InvitationCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source; the description string is used only in
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks, on any debounced view, until the main thread
    // has handled the current one, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share onViewClicked, which must tell them apart by the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_code, "field 'ivScanCode' and method 'onViewClicked'");
    target.ivScanCode = Utils.castView(view, R.id.iv_scan_code, "field 'ivScanCode'", ImageView.class);
    ivScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast; findRequiredViewAsType throws if
    // a view is missing or has the wrong type.
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", EditText.class);
    target.relUserInfo = Utils.findRequiredViewAsType(source, R.id.rel_user_info, "field 'relUserInfo'", RelativeLayout.class);
    // The layout must use the app's RoundImageView class for iv_head, or the cast fails.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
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
    // A second unbind() stops here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivScanCode = null;
    target.etInvitationCode = null;
    target.relUserInfo = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvNextStep = null;

    // Removing the listeners breaks the chain from each view through the anonymous listener back
    // to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivScanCodeView.setOnClickListener(null);
    ivScanCodeView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;

    // Marks the binding as spent for the guard above.
    this.target = null;
  }
}
