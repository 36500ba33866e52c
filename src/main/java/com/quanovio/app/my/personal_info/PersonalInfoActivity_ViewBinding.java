/*
 * Wires a PersonalInfoActivity to its inflated layout. The constructor looks up thirteen required
 * views and stores them in the activity's fields. It then attaches one shared debounced listener
 * to nine views, and that listener forwards every tap to onViewClicked. unbind clears the stored
 * view fields and may run only once per binding.
 */
package com.quanovio.app.my.personal_info;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.my.view.CircularImage;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.res.IdRes;

/**
 * Binds PersonalInfoActivity's fields and routes the taps on its rows to onViewClicked.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  public PersonalInfoActivity target;

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is absent or of another type, so a layout mismatch
    // shows up at binding time; the quoted text names the field in that error.
    target.head = Utils.findRequiredViewAsType(source, IdRes.head, "field 'head'", CircularImage.class);
    target.nick = Utils.findRequiredViewAsType(source, IdRes.nick, "field 'nick'", TextView.class);
    target.gander = Utils.findRequiredViewAsType(source, IdRes.tv_gander, "field 'gander'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, IdRes.mobile, "field 'mobile'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, IdRes.address, "field 'address'", TextView.class);
    target.userNo = Utils.findRequiredViewAsType(source, IdRes.userno, "field 'userNo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, IdRes.tv_address, "field 'tvAddress'", TextView.class);
    target.tvBrithday = Utils.findRequiredViewAsType(source, IdRes.tv_brithday, "field 'tvBrithday'", TextView.class);
    target.update = Utils.findRequiredViewAsType(source, IdRes.btn_update, "field 'update'", Button.class);
    target.erWeiMa = Utils.findRequiredViewAsType(source, IdRes.erweima, "field 'erWeiMa'", LinearLayout.class);
    target.shouHuoDiZhi = Utils.findRequiredViewAsType(source, IdRes.shouhuodizhi, "field 'shouHuoDiZhi'", LinearLayout.class);
    target.niCheng = Utils.findRequiredViewAsType(source, IdRes.nicheng, "field 'niCheng'", LinearLayout.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, IdRes.sex_layout, "field 'sexLayout'", LinearLayout.class);
    // One listener serves every row; DebouncingOnClickListener filters rapid repeat taps before
    // doClick runs.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Several of these ids are also stored as fields above. brithday_layout, gerenziliao and
    // address_layout are only clicked, never stored, so onViewClicked must tell the rows apart by
    // view id.
    int[] clicked = {IdRes.brithday_layout, IdRes.sex_layout, IdRes.head, IdRes.erweima, IdRes.shouhuodizhi,
        IdRes.nicheng, IdRes.btn_update, IdRes.gerenziliao, IdRes.address_layout};
    for (int id : clicked) {
      // Each id is required: a missing one throws here instead of leaving a row silently
      // unclickable.
      Utils.findRequiredView(source, id, "method 'onViewClicked'").setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before the fields are nulled.
    this.target = null;

    // Only the stored fields are cleared here; the click listeners set in the constructor are not
    // removed.
    target.head = null;
    target.nick = null;
    target.gander = null;
    target.mobile = null;
    target.address = null;
    target.userNo = null;
    target.tvAddress = null;
    target.tvBrithday = null;
    target.update = null;
    target.erWeiMa = null;
    target.shouHuoDiZhi = null;
    target.niCheng = null;
    target.sexLayout = null;
  }
}
