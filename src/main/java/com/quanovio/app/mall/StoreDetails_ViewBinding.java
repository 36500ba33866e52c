/*
 * Connects StoreDetails to its layout views as its ButterKnife annotations ask. The constructor
 * looks up the product list and the chat, back, search and all-class views, and fails if any of
 * them is absent. It gives each of the last four a debouncing listener that calls onViewClicked.
 * unbind reverses this and may be called only once.
 */
package com.quanovio.app.mall;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.res.IdRes;

public class StoreDetails_ViewBinding implements Unbinder {
  public StoreDetails target;

  /**
   * The four view fields keep the clicked views so that unbind can remove their listeners.
   */
  public View view2957;

  public View view2812;

  public View view3866;

  public View view3954;

  public StoreDetails_ViewBinding(final StoreDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the description, when the id is not in the layout.
    target.gridview = Utils.findRequiredViewAsType(source, IdRes.shop_product_list, "field 'gridview'", ListView.class);
    view = Utils.findRequiredView(source, IdRes.chat_shop, "field 'chatShop' and method 'onViewClicked'");
    target.chatShop = view;
    view2957 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.back, "method 'onViewClicked'");
    view2812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.search, "method 'onViewClicked'");
    view3866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.store_all_class_lin, "method 'onViewClicked'");
    view3954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreDetails target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two bound fields are nulled; the activity's other views are left untouched.
    target.gridview = null;
    target.chatShop = null;

    view2957.setOnClickListener(null);
    view2957 = null;
    view2812.setOnClickListener(null);
    view2812 = null;
    view3866.setOnClickListener(null);
    view3866 = null;
    view3954.setOnClickListener(null);
    view3954 = null;
  }
}
