/*
 * Connects the OffLineShopDetails screen to its layout. The constructor looks up each required
 * view in source by its IdRes id and stores it in the matching target field. For eleven of these
 * views it also installs a DebouncingOnClickListener that passes the tapped view to
 * target.onViewClicked, so that method must tell the views apart by the view it receives. Those
 * eleven views are also kept in this object's own fields, because unbind still needs them after
 * the target fields are cleared. The binding holds target from construction until unbind, which
 * may run only once: it nulls every bound field, detaches each listener and drops the target.
 */
package com.quanovio.app.offlineshop.buinessdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanovio.app.base.view.bannervew.ImageCycleView;
import com.quanovio.app.my.view.Stars;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.NoScrollListView;

import app.res.IdRes;

public class OffLineShopDetails_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it has already
   * run.
   */
  public OffLineShopDetails target;

  /**
   * Each of these View fields keeps one clickable view so that unbind can remove its listener
   * after the matching target field has been nulled.
   */
  public View lookMoreImgView;

  public View gotopayView;

  public View shopaddressView;

  public View callPhoneView;

  public View businessProductMoreView;

  public View businessCommandNumView;

  public View lookMoreCommandView;

  public View backView;

  public View businessCollectionView;

  public View businessShareView;

  /**
   * The only reference to the saomagou view: target has no field for it, so it is bound only for
   * its click.
   */
  public View saomagouView;

  public OffLineShopDetails_ViewBinding(final OffLineShopDetails target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the raw lookup result until it is cast into the
    // target field and copied into the binding's own field.
    View view;
    // findRequiredViewAsType throws if source lacks the id or the view is not of the given class;
    // the quoted text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, IdRes.view_pager, "field 'viewPager'", ImageCycleView.class);
    // Looked up untyped first so that one View instance serves both the typed target field and the
    // listener; the description names both the field and the handler for the error message.
    view = Utils.findRequiredView(source, IdRes.look_more_img, "field 'lookMoreImg' and method 'onViewClicked'");
    target.lookMoreImg = Utils.castView(view, IdRes.look_more_img, "field 'lookMoreImg'", TextView.class);
    lookMoreImgView = view;
    // The debouncing listener drops rapid repeat taps before forwarding; every click listener in
    // this constructor calls the same onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.businessName = Utils.findRequiredViewAsType(source, IdRes.business_name, "field 'businessName'", TextView.class);
    target.businessSellCount = Utils.findRequiredViewAsType(source, IdRes.business_sell_count, "field 'businessSellCount'", TextView.class);
    view = Utils.findRequiredView(source, IdRes.gotopay, "field 'gotopay' and method 'onViewClicked'");
    target.gotopay = Utils.castView(view, IdRes.gotopay, "field 'gotopay'", Button.class);
    gotopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.shopaddress, "field 'shopaddress' and method 'onViewClicked'");
    target.shopaddress = Utils.castView(view, IdRes.shopaddress, "field 'shopaddress'", TextView.class);
    shopaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.call_phone, "field 'callPhone' and method 'onViewClicked'");
    target.callPhone = Utils.castView(view, IdRes.call_phone, "field 'callPhone'", TextView.class);
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.business_product_more, "field 'businessProductMore' and method 'onViewClicked'");
    target.businessProductMore = Utils.castView(view, IdRes.business_product_more, "field 'businessProductMore'", TextView.class);
    businessProductMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler use the one-step typed lookup.
    target.productList = Utils.findRequiredViewAsType(source, IdRes.product_list, "field 'productList'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, IdRes.business_command_num, "field 'businessCommandNum' and method 'onViewClicked'");
    target.businessCommandNum = Utils.castView(view, IdRes.business_command_num, "field 'businessCommandNum'", TextView.class);
    businessCommandNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.offlineShopCommand = Utils.findRequiredViewAsType(source, IdRes.offline_shop_command, "field 'offlineShopCommand'", TextView.class);
    target.businessStars = Utils.findRequiredViewAsType(source, IdRes.business_stars, "field 'businessStars'", Stars.class);
    target.stars1 = Utils.findRequiredViewAsType(source, IdRes.stars1, "field 'stars1'", Stars.class);
    target.shangpin = Utils.findRequiredViewAsType(source, IdRes.shangpin, "field 'shangpin'", TextView.class);
    target.stars2 = Utils.findRequiredViewAsType(source, IdRes.stars2, "field 'stars2'", Stars.class);
    target.fuwu = Utils.findRequiredViewAsType(source, IdRes.fuwu, "field 'fuwu'", TextView.class);
    target.stars3 = Utils.findRequiredViewAsType(source, IdRes.stars3, "field 'stars3'", Stars.class);
    target.huanjing = Utils.findRequiredViewAsType(source, IdRes.huanjing, "field 'huanjing'", TextView.class);
    target.commandList = Utils.findRequiredViewAsType(source, IdRes.command_list, "field 'commandList'", NoScrollListView.class);
    view = Utils.findRequiredView(source, IdRes.look_more_command, "field 'lookMoreCommand' and method 'onViewClicked'");
    target.lookMoreCommand = Utils.castView(view, IdRes.look_more_command, "field 'lookMoreCommand'", LinearLayout.class);
    lookMoreCommandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, IdRes.back, "field 'back'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.business_collection, "field 'businessCollection' and method 'onViewClicked'");
    target.businessCollection = Utils.castView(view, IdRes.business_collection, "field 'businessCollection'", ImageView.class);
    businessCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.business_share, "field 'businessShare' and method 'onViewClicked'");
    target.businessShare = Utils.castView(view, IdRes.business_share, "field 'businessShare'", TextView.class);
    businessShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.top = Utils.findRequiredViewAsType(source, IdRes.top, "field 'top'", RelativeLayout.class);
    target.viewPagerNo = Utils.findRequiredViewAsType(source, IdRes.view_pager_no, "field 'viewPagerNo'", ImageView.class);
    // The description names only the method because this view is not stored on target; a missing
    // view still makes this lookup throw.
    view = Utils.findRequiredView(source, IdRes.saomagou, "method 'onViewClicked'");
    saomagouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OffLineShopDetails target = this.target;
    // Guards against a second unbind: the first call nulls this.target, so a repeat call throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding stops referring to the screen even if a
    // later step throws.
    this.target = null;

    // Releases every view the constructor stored on target, so the screen no longer holds the
    // layout; target must not use these fields after unbind.
    target.viewPager = null;
    target.lookMoreImg = null;
    target.businessName = null;
    target.businessSellCount = null;
    target.gotopay = null;
    target.shopaddress = null;
    target.callPhone = null;
    target.businessProductMore = null;
    target.productList = null;
    target.businessCommandNum = null;
    target.offlineShopCommand = null;
    target.businessStars = null;
    target.stars1 = null;
    target.shangpin = null;
    target.stars2 = null;
    target.fuwu = null;
    target.stars3 = null;
    target.huanjing = null;
    target.commandList = null;
    target.lookMoreCommand = null;
    target.back = null;
    target.businessCollection = null;
    target.businessShare = null;
    target.top = null;
    target.viewPagerNo = null;

    // Listeners are removed through the binding's own view references because the target fields
    // were just nulled; this also drops each anonymous listener's captured reference to target.
    lookMoreImgView.setOnClickListener(null);
    lookMoreImgView = null;
    gotopayView.setOnClickListener(null);
    gotopayView = null;
    shopaddressView.setOnClickListener(null);
    shopaddressView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    businessProductMoreView.setOnClickListener(null);
    businessProductMoreView = null;
    businessCommandNumView.setOnClickListener(null);
    businessCommandNumView = null;
    lookMoreCommandView.setOnClickListener(null);
    lookMoreCommandView = null;
    backView.setOnClickListener(null);
    backView = null;
    businessCollectionView.setOnClickListener(null);
    businessCollectionView = null;
    businessShareView.setOnClickListener(null);
    businessShareView = null;
    // saomagou's listener is detached as well, even though it has no target field.
    saomagouView.setOnClickListener(null);
    saomagouView = null;
  }
}
