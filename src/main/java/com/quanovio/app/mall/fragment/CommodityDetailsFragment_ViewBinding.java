/*
 * Connects a CommodityDetailsFragment to the views of an already inflated layout, and later
 * disconnects it. The constructor looks up each view by id under a given root, casts it to the
 * type of the matching fragment field and stores it there. Thirteen of those views also get a
 * click listener that forwards to the fragment's single onViewClicked(View) method. unbind() must
 * run once, after the constructor has returned: it nulls every fragment view field and detaches
 * the listeners through the views kept in this object's own fields. A second unbind() call throws
 * instead of doing nothing.
 */
package com.quanovio.app.mall.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.quanovio.app.base.view.bannervew.ImageVideoBannerView;
import com.quanovio.app.my.view.Stars;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.NoScrollListView;
import com.quanovio.app.ui.view.TranslucentScrollView;

import app.res.IdRes;

/**
 * Implements Unbinder, so a caller can hold this object through that interface alone and call
 * unbind() without knowing the fragment type.
 */
public class CommodityDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), which reads the null to tell that the bindings
   * were already cleared.
   */
  public CommodityDetailsFragment target;

  /**
   * Each of these View fields keeps one clickable view so unbind() can remove its listener later;
   * they refer to the same objects as the matching fragment fields, only typed as plain View.
   * Views without a click handler get no such field because nothing has to be detached from them.
   */
  public View backView;

  public View columnView;

  public View productShareView;

  public View xuanzeguigeView;

  public View businessScoreView;

  public View businessCommandNumView;

  public View pingjiaView;

  public View businessNameView;

  public View busineeProductCountLinView;

  public View busineeProductNewLinView;

  public View productTackwithBusinessView;

  public View jindianView;

  public View gotopView;

  /**
   * source must be the root that contains every id used below. Every lookup is required, so the
   * constructor throws as soon as an id is missing or a view has a different type than its field.
   * Work happens in call order, so fields assigned before a failing lookup stay set on the
   * fragment.
   */
  public CommodityDetailsFragment_ViewBinding(CommodityDetailsFragment target, View source) {
    this.target = target;

    // Reused for every view that is both a field and a click target. The lookup and the cast are
    // separate steps so the uncast view can also be stored and given a listener.
    View view;
    // The message names both the field and the method, so an error for a missing id points to
    // every binding that relies on it.
    view = Utils.findRequiredView(source, IdRes.back, "field 'back' and method 'onViewClicked'");
    // castView checks the found view against ImageView, and a mismatch throws here with the field
    // name rather than failing later at some other use.
    target.back = Utils.castView(view, IdRes.back, "field 'back'", ImageView.class);
    backView = view;
    // The anonymous listener captures target, so while it is attached the view keeps the fragment
    // reachable; unbind() removes it for that reason. Because the listener debounces, a quick
    // second click can be dropped before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view calls this same method with itself as the argument, so the fragment
        // has to tell the sources apart, for example by clickedView.getId().
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, IdRes.column, "field 'column' and method 'onViewClicked'");
    target.column = Utils.castView(view, IdRes.column, "field 'column'", ImageView.class);
    columnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept in this
    // object, since unbind() only needs to null the fragment field.
    target.toolbar = Utils.findRequiredViewAsType(source, IdRes.toolbar, "field 'toolbar'", RelativeLayout.class);
    // The check is made against the view's actual runtime class, so a layout that puts a plain
    // parent type under this id fails here instead of binding.
    target.viewPager = Utils.findRequiredViewAsType(source, IdRes.view_pager, "field 'viewPager'", ImageVideoBannerView.class);
    target.productName = Utils.findRequiredViewAsType(source, IdRes.product_name, "field 'productName'", TextView.class);
    // A LinearLayout can be a click target too. The listener sits on the layout itself, so a click
    // on a child reaches it only when that child does not consume the event.
    view = Utils.findRequiredView(source, IdRes.product_share, "field 'productShare' and method 'onViewClicked'");
    target.productShare = Utils.castView(view, IdRes.product_share, "field 'productShare'", LinearLayout.class);
    productShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.productPrice = Utils.findRequiredViewAsType(source, IdRes.product_price, "field 'productPrice'", TextView.class);
    target.showFiledLayout = Utils.findRequiredViewAsType(source, IdRes.showfileds, "field 'showFiledLayout'", LinearLayout.class);
    target.buyRules = Utils.findRequiredViewAsType(source, IdRes.buyRules, "field 'buyRules'", TextView.class);
    target.huaxian = Utils.findRequiredViewAsType(source, IdRes.huaxian, "field 'huaxian'", TextView.class);
    target.productJifen = Utils.findRequiredViewAsType(source, IdRes.product_jifen, "field 'productJifen'", TextView.class);
    target.productZuanshi = Utils.findRequiredViewAsType(source, IdRes.product_zuanshi, "field 'productZuanshi'", TextView.class);
    target.productLook = Utils.findRequiredViewAsType(source, IdRes.product_look, "field 'productLook'", TextView.class);
    target.businessAddress = Utils.findRequiredViewAsType(source, IdRes.business_address, "field 'businessAddress'", TextView.class);
    target.productStock = Utils.findRequiredViewAsType(source, IdRes.product_stock, "field 'productStock'", TextView.class);
    view = Utils.findRequiredView(source, IdRes.xuanzeguige, "field 'xuanzeguige' and method 'onViewClicked'");
    target.xuanzeguige = Utils.castView(view, IdRes.xuanzeguige, "field 'xuanzeguige'", TextView.class);
    xuanzeguigeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.xuanRightIco = Utils.findRequiredViewAsType(source, IdRes.xuan_right_ico, "field 'xuanRightIco'", ImageView.class);
    target.stars1 = Utils.findRequiredViewAsType(source, IdRes.stars1, "field 'stars1'", Stars.class);
    view = Utils.findRequiredView(source, IdRes.business_score, "field 'businessScore' and method 'onViewClicked'");
    target.businessScore = Utils.castView(view, IdRes.business_score, "field 'businessScore'", TextView.class);
    businessScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, IdRes.business_command_num, "field 'businessCommandNum' and method 'onViewClicked'");
    target.businessCommandNum = Utils.castView(view, IdRes.business_command_num, "field 'businessCommandNum'", TextView.class);
    businessCommandNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.pingjiaList = Utils.findRequiredViewAsType(source, IdRes.pingjiaList, "field 'pingjiaList'", NoScrollListView.class);
    view = Utils.findRequiredView(source, IdRes.pingjia, "field 'pingjia' and method 'onViewClicked'");
    target.pingjia = Utils.castView(view, IdRes.pingjia, "field 'pingjia'", TextView.class);
    pingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.businessLogo = Utils.findRequiredViewAsType(source, IdRes.business_logo, "field 'businessLogo'", ImageView.class);
    view = Utils.findRequiredView(source, IdRes.business_name, "field 'businessName' and method 'onViewClicked'");
    target.businessName = Utils.castView(view, IdRes.business_name, "field 'businessName'", TextView.class);
    businessNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.businessScoreProduct = Utils.findRequiredViewAsType(source, IdRes.business_score_product, "field 'businessScoreProduct'", TextView.class);
    target.businessScoreLogistics = Utils.findRequiredViewAsType(source, IdRes.business_score_logistics, "field 'businessScoreLogistics'", TextView.class);
    target.businessScoreSpeed = Utils.findRequiredViewAsType(source, IdRes.business_score_speed, "field 'businessScoreSpeed'", TextView.class);
    target.businessScoreService = Utils.findRequiredViewAsType(source, IdRes.business_score_service, "field 'businessScoreService'", TextView.class);
    target.busineeProductCount = Utils.findRequiredViewAsType(source, IdRes.businee_product_count, "field 'busineeProductCount'", TextView.class);
    view = Utils.findRequiredView(source, IdRes.businee_product_count_lin, "field 'busineeProductCountLin' and method 'onViewClicked'");
    target.busineeProductCountLin = Utils.castView(view, IdRes.businee_product_count_lin, "field 'busineeProductCountLin'", LinearLayout.class);
    busineeProductCountLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.busineeProductNew = Utils.findRequiredViewAsType(source, IdRes.businee_product_new, "field 'busineeProductNew'", TextView.class);
    view = Utils.findRequiredView(source, IdRes.businee_product_new_lin, "field 'busineeProductNewLin' and method 'onViewClicked'");
    target.busineeProductNewLin = Utils.castView(view, IdRes.businee_product_new_lin, "field 'busineeProductNewLin'", LinearLayout.class);
    busineeProductNewLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.busineeCollectionNum = Utils.findRequiredViewAsType(source, IdRes.businee_collection_num, "field 'busineeCollectionNum'", TextView.class);
    view = Utils.findRequiredView(source, IdRes.product_tackwith_business, "field 'productTackwithBusiness' and method 'onViewClicked'");
    target.productTackwithBusiness = Utils.castView(view, IdRes.product_tackwith_business, "field 'productTackwithBusiness'", TextView.class);
    productTackwithBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, IdRes.jindian, "field 'jindian' and method 'onViewClicked'");
    target.jindian = Utils.castView(view, IdRes.jindian, "field 'jindian'", TextView.class);
    jindianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, IdRes.scrollview, "field 'scrollview'", TranslucentScrollView.class);
    // The WebView is bound like any other view. Nothing here loads content into it or releases it,
    // so that work stays with the fragment's own code.
    target.web = Utils.findRequiredViewAsType(source, IdRes.web, "field 'web'", WebView.class);
    target.zgtuijian = Utils.findRequiredViewAsType(source, IdRes.zgtuijian, "field 'zgtuijian'", NoScrollGridView.class);
    target.caigouTitlelin = Utils.findRequiredViewAsType(source, IdRes.caigou_titlelin, "field 'caigouTitlelin'", RecyclerView.class);
    target.caigouPrices = Utils.findRequiredViewAsType(source, IdRes.caigou_prices, "field 'caigouPrices'", NoScrollListView.class);
    target.caigouLin2 = Utils.findRequiredViewAsType(source, IdRes.caigou_lin2, "field 'caigouLin2'", LinearLayout.class);
    target.gouwuquanlin = Utils.findRequiredViewAsType(source, IdRes.gouwuquanlin, "field 'gouwuquanlin'", LinearLayout.class);
    view = Utils.findRequiredView(source, IdRes.gotop, "field 'gotop' and method 'onViewClicked'");
    target.gotop = Utils.castView(view, IdRes.gotop, "field 'gotop'", TextView.class);
    gotopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.gouwuquan = Utils.findRequiredViewAsType(source, IdRes.gouwuquan, "field 'gouwuquan'", TextView.class);
    target.guize = Utils.findRequiredViewAsType(source, IdRes.guize, "field 'guize'", TextView.class);
    target.productLin = Utils.findRequiredViewAsType(source, IdRes.product_lin, "field 'productLin'", LinearLayout.class);
    target.activityProductPrice = Utils.findRequiredViewAsType(source, IdRes.activity_product_price, "field 'activityProductPrice'", TextView.class);
    target.miaoShaTimeDown = Utils.findRequiredViewAsType(source, IdRes.miao_sha_time_down, "field 'miaoShaTimeDown'", TextView.class);
    target.tuangou = Utils.findRequiredViewAsType(source, IdRes.tuangou, "field 'tuangou'", TextView.class);
    target.priceTitle = Utils.findRequiredViewAsType(source, IdRes.price_title, "field 'priceTitle'", TextView.class);
    target.activityHuaxian = Utils.findRequiredViewAsType(source, IdRes.activity_huaxian, "field 'activityHuaxian'", TextView.class);
    target.activityProductLook = Utils.findRequiredViewAsType(source, IdRes.activity_product_look, "field 'activityProductLook'", TextView.class);
    target.activityLin = Utils.findRequiredViewAsType(source, IdRes.activity_lin, "field 'activityLin'", LinearLayout.class);
    // Bound with no cast, so a view of any type under this id is accepted; the lookup still throws
    // when the id is absent.
    target.xuanfukuang = Utils.findRequiredView(source, IdRes.xuanfukuang, "field 'xuanfukuang'");
    // Last lookup. A failure here leaves every earlier field assigned, and since the constructor
    // then never returns, no Unbinder exists to clear them.
    target.videoPlay = Utils.findRequiredViewAsType(source, IdRes.video_play, "field 'videoPlay'", JzvdStd.class);
  }

  /**
   * Clears the bindings in two passes: first the fragment fields, then the listeners together with
   * this object's view references.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be nulled first while the rest of the method still
    // reaches the fragment.
    CommodityDetailsFragment target = this.target;
    // A null target means unbind() already ran. A second call stops here rather than reaching the
    // listener fields below, which are already null by then and would throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a later call hits the check above even if something below
    // throws partway through.
    this.target = null;

    // Nulling these lets the fragment outlive its view hierarchy without holding the old views;
    // any use of these fields after this point sees null until a new binding fills them.
    target.back = null;
    target.column = null;
    target.toolbar = null;
    target.viewPager = null;
    target.productName = null;
    target.productShare = null;
    target.productPrice = null;
    target.showFiledLayout = null;
    target.buyRules = null;
    target.huaxian = null;
    target.productJifen = null;
    target.productZuanshi = null;
    target.productLook = null;
    target.businessAddress = null;
    target.productStock = null;
    target.xuanzeguige = null;
    target.xuanRightIco = null;
    target.stars1 = null;
    target.businessScore = null;
    target.businessCommandNum = null;
    target.pingjiaList = null;
    target.pingjia = null;
    target.businessLogo = null;
    target.businessName = null;
    target.businessScoreProduct = null;
    target.businessScoreLogistics = null;
    target.businessScoreSpeed = null;
    target.businessScoreService = null;
    target.busineeProductCount = null;
    target.busineeProductCountLin = null;
    target.busineeProductNew = null;
    target.busineeProductNewLin = null;
    target.busineeCollectionNum = null;
    target.productTackwithBusiness = null;
    target.jindian = null;
    target.scrollview = null;
    target.web = null;
    target.zgtuijian = null;
    target.caigouTitlelin = null;
    target.caigouPrices = null;
    target.caigouLin2 = null;
    target.gouwuquanlin = null;
    target.gotop = null;
    target.gouwuquan = null;
    target.guize = null;
    target.productLin = null;
    target.activityProductPrice = null;
    target.miaoShaTimeDown = null;
    target.tuangou = null;
    target.priceTitle = null;
    target.activityHuaxian = null;
    target.activityProductLook = null;
    target.activityLin = null;
    target.xuanfukuang = null;
    target.videoPlay = null;

    // Removing the listener breaks the path from the view back to the fragment through the
    // captured target. The order among these pairs does not matter, but each view must be
    // non-null, which holds only because the constructor completed.
    backView.setOnClickListener(null);
    backView = null;
    columnView.setOnClickListener(null);
    columnView = null;
    productShareView.setOnClickListener(null);
    productShareView = null;
    xuanzeguigeView.setOnClickListener(null);
    xuanzeguigeView = null;
    businessScoreView.setOnClickListener(null);
    businessScoreView = null;
    businessCommandNumView.setOnClickListener(null);
    businessCommandNumView = null;
    pingjiaView.setOnClickListener(null);
    pingjiaView = null;
    businessNameView.setOnClickListener(null);
    businessNameView = null;
    busineeProductCountLinView.setOnClickListener(null);
    busineeProductCountLinView = null;
    busineeProductNewLinView.setOnClickListener(null);
    busineeProductNewLinView = null;
    productTackwithBusinessView.setOnClickListener(null);
    productTackwithBusinessView = null;
    jindianView.setOnClickListener(null);
    jindianView = null;
    // gotopView is the last of the thirteen kept views. A new clickable binding in the constructor
    // needs its own field and its own pair of lines here, or its listener stays attached after
    // unbind().
    gotopView.setOnClickListener(null);
    gotopView = null;
  }
}
