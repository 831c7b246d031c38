/*
 * ButterKnife binding for AssortFragment. The constructor looks up the five views in the inflated
 * layout and assigns them to the fragment's fields. unbind sets those fields back to null and
 * drops the fragment reference.
 */
package com.dornevo.itaoke.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevo.itaoke.R;

public class AssortFragment_ViewBinding<T extends AssortFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AssortFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view has the wrong
    // type; the quoted text names the field in that error.
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.rv_one_cate = Utils.findRequiredViewAsType(source, R.id.rv_one_cate, "field 'rv_one_cate'", RecyclerView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.rv_two_cate = Utils.findRequiredViewAsType(source, R.id.rv_two_cate, "field 'rv_two_cate'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftImg = null;
    target.centerText = null;
    target.rv_one_cate = null;
    target.iv_pic = null;
    target.rv_two_cate = null;

    this.target = null;
  }
}
