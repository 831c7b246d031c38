/*
 * Connects NLoginActivity's four entry views to its layout with ButterKnife. Each entry is looked
 * up by id, cast to its field type and given a debounced listener that forwards to onViewClicked.
 * unbind() reverses this once, clearing the fields and then removing the listeners through the
 * binding's own view references.
 */
package com.dornevo.itaoke.newlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevo.itaoke.R;

/**
 * Binds NLoginActivity's entries; every click goes to onViewClicked.
 */
public class NLoginActivity_ViewBinding<T extends NLoginActivity> implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind(); the null check there relies on this.
   */
  protected T target;

  private View ivBackView;

  private View tvLoginEnterView;

  /**
   * Every bound view here is clickable, so each one has a matching reference kept for listener
   * removal.
   */
  private View linWeixinView;

  private View linCallView;

  @UiThread
  public NLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if iv_back is missing from the layout, rather than later on click.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced listeners ignore repeat taps until the main thread has processed the first, which
    // avoids opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity receives the clicked view and must branch on its id, because all four
        // entries share this one handler.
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
    // linWeixin and linCall must be LinearLayouts in the layout, or castView throws.
    view = Utils.findRequiredView(source, R.id.lin_weixin, "field 'linWeixin' and method 'onViewClicked'");
    target.linWeixin = Utils.castView(view, R.id.lin_weixin, "field 'linWeixin'", LinearLayout.class);
    linWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_call, "field 'linCall' and method 'onViewClicked'");
    target.linCall = Utils.castView(view, R.id.lin_call, "field 'linCall'", LinearLayout.class);
    linCallView = view;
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
    // Calling unbind() twice throws here instead of failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvLoginEnter = null;
    target.linWeixin = null;
    target.linCall = null;

    // Listeners are cleared so the views stop referencing the activity through the anonymous
    // listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLoginEnterView.setOnClickListener(null);
    tvLoginEnterView = null;
    linWeixinView.setOnClickListener(null);
    linWeixinView = null;
    linCallView.setOnClickListener(null);
    linCallView = null;

    // Marks the binding as spent.
    this.target = null;
  }
}
