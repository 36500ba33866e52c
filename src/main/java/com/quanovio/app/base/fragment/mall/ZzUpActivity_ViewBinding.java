/*
 * Fills ZzUpActivity's seven widget fields from the given view when constructed and nulls all of
 * them in unbind; a second unbind on the same instance throws.
 */
package com.quanovio.app.base.fragment.mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;

public class ZzUpActivity_ViewBinding implements Unbinder {
  public ZzUpActivity activity;

  /**
   * Every lookup is required and typed, so the layout must supply each id with a matching widget
   * class. edit_gsname is bound as TextView, so an EditText there also satisfies it.
   */
  public ZzUpActivity_ViewBinding(ZzUpActivity activity, View view) {
    this.activity = activity;
    activity.titleBar = Utils.findRequiredViewAsType(view, IdRes.title_bar, "field 'titleBar'", TitleBarView.class);
    activity.ivZz = Utils.findRequiredViewAsType(view, IdRes.iv_zz, "field 'ivZz'", ImageView.class);
    activity.registerAgree = Utils.findRequiredViewAsType(view, IdRes.register_agree, "field 'registerAgree'", CheckBox.class);
    activity.yinsizhengce = Utils.findRequiredViewAsType(view, IdRes.yinsizhengce, "field 'yinsizhengce'", TextView.class);
    activity.tvSub = Utils.findRequiredViewAsType(view, IdRes.tv_sub, "field 'tvSub'", TextView.class);
    activity.comments = Utils.findRequiredViewAsType(view, IdRes.comments, "field 'comments'", TextView.class);
    activity.edit_gsname = Utils.findRequiredViewAsType(view, IdRes.edit_gsname, "field 'edit_gsname'", TextView.class);
  }

  @Override
  public void unbind() {
    ZzUpActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference before the fields makes a repeat unbind throw instead of clearing the
    // fields again.
    this.activity = null;
    activity.titleBar = null;
    activity.ivZz = null;
    activity.registerAgree = null;
    activity.yinsizhengce = null;
    activity.tvSub = null;
    activity.comments = null;
    activity.edit_gsname = null;
  }
}
