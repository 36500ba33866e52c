/*
 * Binds the wallet detail layout's views into a WalletDetailActivity and routes clicks on ten of
 * them to the activity's single onViewClicked method. The constructor does all lookups at once,
 * and unbind later undoes them. Each clickable view is also kept in a field of this binder,
 * because unbind must remove its listener after the target's own fields have been nulled. The
 * target is held from construction until unbind, and a second unbind throws.
 */
package com.quanovio.app.my.wallet.walletdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.CountView;
import com.quanovio.app.ui.view.NoScrollListView;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.zalralia.app.R;

public class WalletDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to detect that the
   * bindings are already cleared.
   */
  public WalletDetailActivity target;

  /**
   * This field and the nine like it below hold the clickable views themselves, so their listeners
   * can still be detached in unbind.
   */
  public View ivBackView;

  public View walletHistoryAllView;

  public View walletChangeInView;

  public View walletChangeOutView;

  public View tixianView;

  public View btChongZhiView;

  public View duihuanView;

  public View zhuanruView;

  public View zhuanchuView;

  public View goumaiView;

  /**
   * Every id must exist under source. A missing view or a view of the wrong class fails right
   * here, and the error message is built from the description string naming the field.
   */
  public WalletDetailActivity_ViewBinding(final WalletDetailActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps, a plain lookup and then a cast, because the same View is
    // needed for the typed field, the listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler passes the clicked view, so onViewClicked has to tell the ten sources
        // apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept in this binder.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.yueTitle = Utils.findRequiredViewAsType(source, R.id.yue_title, "field 'yueTitle'", TextView.class);
    // The layout must declare this id as a CountView, or the cast fails at bind time.
    target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", CountView.class);
    target.tvShoppingVoucher = Utils.findRequiredViewAsType(source, R.id.tv_shopping_voucher, "field 'tvShoppingVoucher'", TextView.class);
    target.llShoppingVoucher = Utils.findRequiredViewAsType(source, R.id.ll_shopping_voucher, "field 'llShoppingVoucher'", LinearLayout.class);
    target.tvDm = Utils.findRequiredViewAsType(source, R.id.tv_dm, "field 'tvDm'", TextView.class);
    target.llDm = Utils.findRequiredViewAsType(source, R.id.ll_dm, "field 'llDm'", LinearLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.wallet_history_all, "field 'walletHistoryAll' and method 'onViewClicked'");
    target.walletHistoryAll = Utils.castView(view, R.id.wallet_history_all, "field 'walletHistoryAll'", TextView.class);
    walletHistoryAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_change_in, "field 'walletChangeIn' and method 'onViewClicked'");
    target.walletChangeIn = Utils.castView(view, R.id.wallet_change_in, "field 'walletChangeIn'", TextView.class);
    walletChangeInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_change_out, "field 'walletChangeOut' and method 'onViewClicked'");
    target.walletChangeOut = Utils.castView(view, R.id.wallet_change_out, "field 'walletChangeOut'", TextView.class);
    walletChangeOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The history list is bound like the other plain views, between the change-out and tixian
    // buttons, and nothing in this binder sets its adapter.
    target.walletHistoryList = Utils.findRequiredViewAsType(source, R.id.wallet_history_list, "field 'walletHistoryList'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.tixian, "field 'tixian' and method 'onViewClicked'");
    target.tixian = Utils.castView(view, R.id.tixian, "field 'tixian'", TextView.class);
    tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btChongZhi, "field 'btChongZhi' and method 'onViewClicked'");
    target.btChongZhi = Utils.castView(view, R.id.btChongZhi, "field 'btChongZhi'", TextView.class);
    btChongZhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.walletLin = Utils.findRequiredViewAsType(source, R.id.wallet_lin, "field 'walletLin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.duihuan, "field 'duihuan' and method 'onViewClicked'");
    target.duihuan = Utils.castView(view, R.id.duihuan, "field 'duihuan'", LinearLayout.class);
    duihuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuanru, "field 'zhuanru' and method 'onViewClicked'");
    target.zhuanru = Utils.castView(view, R.id.zhuanru, "field 'zhuanru'", LinearLayout.class);
    zhuanruView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuanchu, "field 'zhuanchu' and method 'onViewClicked'");
    target.zhuanchu = Utils.castView(view, R.id.zhuanchu, "field 'zhuanchu'", LinearLayout.class);
    zhuanchuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goumai, "field 'goumai' and method 'onViewClicked'");
    target.goumai = Utils.castView(view, R.id.goumai, "field 'goumai'", LinearLayout.class);
    goumaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.walletCoinLin = Utils.findRequiredViewAsType(source, R.id.wallet_coin_lin, "field 'walletCoinLin'", LinearLayout.class);
    target.bottomLin = Utils.findRequiredViewAsType(source, R.id.bottom_lin, "field 'bottomLin'", LinearLayout.class);
    // The pull-to-refresh container is bound last; it gets no listener here.
    target.refreshViews = Utils.findRequiredViewAsType(source, R.id.refresh_views, "field 'refreshViews'", PullToRefreshLayout.class);
  }

  /**
   * Copies the target into a local and clears the field before anything else, so a repeat call
   * throws instead of running twice.
   */
  @Override
  public void unbind() {
    WalletDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 24 view fields on the activity, so it stops referring to the views once the
    // bindings are cleared.
    target.ivBack = null;
    target.tvTitle = null;
    target.titleBar = null;
    target.yueTitle = null;
    target.yue = null;
    target.tvShoppingVoucher = null;
    target.llShoppingVoucher = null;
    target.tvDm = null;
    target.llDm = null;
    target.topView = null;
    target.walletHistoryAll = null;
    target.walletChangeIn = null;
    target.walletChangeOut = null;
    target.walletHistoryList = null;
    target.tixian = null;
    target.btChongZhi = null;
    target.walletLin = null;
    target.duihuan = null;
    target.zhuanru = null;
    target.zhuanchu = null;
    target.goumai = null;
    target.walletCoinLin = null;
    target.bottomLin = null;
    target.refreshViews = null;

    // The anonymous listeners capture the activity, so each one is removed from its view to keep
    // the views from holding the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    walletHistoryAllView.setOnClickListener(null);
    walletHistoryAllView = null;
    walletChangeInView.setOnClickListener(null);
    walletChangeInView = null;
    walletChangeOutView.setOnClickListener(null);
    walletChangeOutView = null;
    tixianView.setOnClickListener(null);
    tixianView = null;
    btChongZhiView.setOnClickListener(null);
    btChongZhiView = null;
    duihuanView.setOnClickListener(null);
    duihuanView = null;
    zhuanruView.setOnClickListener(null);
    zhuanruView = null;
    zhuanchuView.setOnClickListener(null);
    zhuanchuView = null;
    goumaiView.setOnClickListener(null);
    goumaiView = null;
  }
}
