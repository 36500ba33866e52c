/*
 * Looks up nine views of WithdrawalsList in its layout and assigns them to its fields: a title
 * bar, four guide labels, a title row, a cursor view, a scroll container and a lazy view pager.
 * unbind clears the same fields and drops the reference to the target, so the binding works only
 * once.
 */
package com.quanovio.app.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.my.view.LazyViewPager;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

public class WithdrawalsList_ViewBinding implements Unbinder {
  public WithdrawalsList target;

  /**
   * Lookups run in field order; if one required id is missing, the fields assigned before it stay
   * set and construction fails.
   */
  public WithdrawalsList_ViewBinding(WithdrawalsList target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.tvGuid1 = Utils.findRequiredViewAsType(source, R.id.tv_guid1, "field 'tvGuid1'", TextView.class);
    target.tvGuid2 = Utils.findRequiredViewAsType(source, R.id.tv_guid2, "field 'tvGuid2'", TextView.class);
    target.tvGuid3 = Utils.findRequiredViewAsType(source, R.id.tv_guid3, "field 'tvGuid3'", TextView.class);
    target.tvGuid4 = Utils.findRequiredViewAsType(source, R.id.tv_guid4, "field 'tvGuid4'", TextView.class);
    target.lltTitle = Utils.findRequiredViewAsType(source, R.id.llt_title, "field 'lltTitle'", LinearLayout.class);
    // cursor is bound as a plain View with no type check.
    target.cursor = Utils.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", RelativeLayout.class);
    target.fragmentViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_view_pager, "field 'fragmentViewPager'", LazyViewPager.class);
  }

  @Override
  public void unbind() {
    WithdrawalsList target = this.target;
    // A second unbind throws because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.tvGuid1 = null;
    target.tvGuid2 = null;
    target.tvGuid3 = null;
    target.tvGuid4 = null;
    target.lltTitle = null;
    target.cursor = null;
    target.scrollView = null;
    target.fragmentViewPager = null;
  }
}
