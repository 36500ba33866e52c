/*
 * Connects YouHuiQuanDialog's title, list and button fields to views found by id in the inflated
 * source view. It sends button clicks through a debouncing listener to onViewClicked. unbind
 * clears those fields and removes the click listener. It can run only once; a second call throws
 * IllegalStateException.
 */
package com.quanovio.app.mall.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.res.IdRes;

public class YouHuiQuanDialog_ViewBinding implements Unbinder {
  public YouHuiQuanDialog target;

  public View buttonView;

  public YouHuiQuanDialog_ViewBinding(final YouHuiQuanDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, IdRes.tvTitle, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, IdRes.listView, "field 'listView'", ListView.class);
    View view = Utils.findRequiredView(source, IdRes.btWanCheng, "field 'btWanCheng' and method 'onViewClicked'");
    target.btWanCheng = Utils.castView(view, IdRes.btWanCheng, "field 'btWanCheng'", Button.class);
    // The button view is kept so unbind can detach its click listener.
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    YouHuiQuanDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.listView = null;
    target.btWanCheng = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
