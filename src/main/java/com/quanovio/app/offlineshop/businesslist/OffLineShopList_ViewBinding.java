/*
 * Finds OffLineShopList's views in a root view by IdRes ids and stores them in the activity's
 * fields: the pull-to-refresh layout and list, the header's back, address and search controls, the
 * map icon, and three filter tabs that each have a label, a mark image and a row. unbind nulls the
 * same fields and may run once only. The binding must be created after the layout is inflated,
 * since each lookup throws when its view is missing or has another type.
 */
package com.quanovio.app.offlineshop.businesslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableListView;

import app.res.IdRes;

/**
 * Binds the views of OffLineShopList named by its @BindView fields (no annotation processor runs
 * in this build).
 */
public class OffLineShopList_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, so a second unbind throws.
   */
  public OffLineShopList target;

  public OffLineShopList_ViewBinding(OffLineShopList target, View source) {
    this.target = target;
    // Each description string names the field in the exception thrown when that view is missing or
    // of the wrong type.
    target.ptrl = Utils.findRequiredViewAsType(source, IdRes.pull_to_refresh, "field 'ptrl'", PullToRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, IdRes.list, "field 'mList'", PullableListView.class);
    target.back = Utils.findRequiredViewAsType(source, IdRes.back, "field 'back'", TextView.class);
    target.addressUser = Utils.findRequiredViewAsType(source, IdRes.address_user, "field 'addressUser'", TextView.class);
    target.changeAddress = Utils.findRequiredViewAsType(source, IdRes.change_address, "field 'changeAddress'", TextView.class);
    target.topShaixunMain = Utils.findRequiredViewAsType(source, IdRes.top_shaixun_main, "field 'topShaixunMain'", LinearLayout.class);
    target.seachText = Utils.findRequiredViewAsType(source, IdRes.search_text, "field 'seachText'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, IdRes.search, "field 'search'", LinearLayout.class);
    target.businessMap = Utils.findRequiredViewAsType(source, IdRes.business_map, "field 'businessMap'", ImageView.class);
    // The three filter tabs repeat one pattern with the same types: a TextView label, an ImageView
    // mark and a LinearLayout row.
    target.textpop = Utils.findRequiredViewAsType(source, IdRes.textpop, "field 'textpop'", TextView.class);
    target.textpopMark = Utils.findRequiredViewAsType(source, IdRes.textpop_mark, "field 'textpopMark'", ImageView.class);
    target.textpopLin = Utils.findRequiredViewAsType(source, IdRes.textpop_lin, "field 'textpopLin'", LinearLayout.class);
    target.textpop1 = Utils.findRequiredViewAsType(source, IdRes.textpop1, "field 'textpop1'", TextView.class);
    target.textpop1Mark = Utils.findRequiredViewAsType(source, IdRes.textpop1_mark, "field 'textpop1Mark'", ImageView.class);
    target.textpop1Lin = Utils.findRequiredViewAsType(source, IdRes.textpop1_lin, "field 'textpop1Lin'", LinearLayout.class);
    target.textpop2 = Utils.findRequiredViewAsType(source, IdRes.textpop2, "field 'textpop2'", TextView.class);
    target.textpop2Mark = Utils.findRequiredViewAsType(source, IdRes.textpop2_mark, "field 'textpop2Mark'", ImageView.class);
    target.textpop2Lin = Utils.findRequiredViewAsType(source, IdRes.textpop2_lin, "field 'textpop2Lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OffLineShopList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so the binding counts as used from this point.
    this.target = null;
    // Every field bound in the constructor is nulled here; a field added there must be added here
    // too, or the activity keeps the view after unbind.
    target.ptrl = null;
    target.mList = null;
    target.back = null;
    target.addressUser = null;
    target.changeAddress = null;
    target.topShaixunMain = null;
    target.seachText = null;
    target.search = null;
    target.businessMap = null;
    target.textpop = null;
    target.textpopMark = null;
    target.textpopLin = null;
    target.textpop1 = null;
    target.textpop1Mark = null;
    target.textpop1Lin = null;
    target.textpop2 = null;
    target.textpop2Mark = null;
    target.textpop2Lin = null;
  }
}
