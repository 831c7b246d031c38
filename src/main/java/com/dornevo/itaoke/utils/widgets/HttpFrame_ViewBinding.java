/*
 * Binds four views from source into a HttpFrame's fields and clears them again. Each lookup throws
 * an exception naming the field when its id is missing, and the web, text and image views are cast
 * to their types. unbind nulls the fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.dornevo.itaoke.utils.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevo.itaoke.R;

public class HttpFrame_ViewBinding<T extends HttpFrame> implements Unbinder {
  protected T target;

  @UiThread
  public HttpFrame_ViewBinding(T target, View source) {
    this.target = target;

    target.my_web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'my_web_view'", WebView.class);
    target.head_title = Utils.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.center_text = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'center_text'", TextView.class);
    target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.my_web_view = null;
    target.head_title = null;
    target.center_text = null;
    target.left_img = null;

    this.target = null;
  }
}
