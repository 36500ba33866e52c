/*
 * Attaches a NewWalletActivity to the views under a given root view: the constructor copies 29
 * views into the activity's fields and routes clicks from seven views to the activity's single
 * onClick. unbind then reverses this by clearing those fields and detaching every listener. The
 * seven clickable views are also kept in this object's own fields, because six of them have no
 * field on the activity and unbind clears the activity's fields before it detaches the listeners.
 * The constructor has to run before unbind, and unbind can run only once.
 */
package com.quanovio.app.my.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.CountView;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableScrollView;
import com.zalralia.app.R;

/**
 * Holds the bound activity and each clickable view. Only dianzitihuoquan is also stored on the
 * activity, so these fields are the only path unbind has to the other six views.
 */
public class NewWalletActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind sets it to null and uses that to refuse a second
   * call.
   */
  public NewWalletActivity target;

  /**
   * Kept apart from target.dianzitihuoquan because unbind nulls the activity's field first and
   * still needs this view to remove its listener afterwards.
   */
  public View dianzitihuoquanView;

  /**
   * This field and the five below hold views that only route a click and have no field on the
   * activity.
   */
  public View zhanghuchongzhiView;

  public View zhanghuzhuanzhangView;

  public View huikuanguanliView;

  public View bangdingyinhangkaView;

  public View chongzhimimaView;

  public View gerenshoukuanView;

  /**
   * Each lookup searches under source by id and throws when the view is absent or has another
   * type. The quoted description string appears in that error message, so a missing id in the
   * layout fails here rather than later.
   */
  public NewWalletActivity_ViewBinding(final NewWalletActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this one view fills a field and
    // also routes a click.
    view = Utils.findRequiredView(source, R.id.dianzitihuoquan, "field 'dianzitihuoquan' and method 'onClick'");
    target.dianzitihuoquan = Utils.castView(view, R.id.dianzitihuoquan, "field 'dianzitihuoquan'", RelativeLayout.class);
    dianzitihuoquanView = view;
    // ButterKnife's debouncing listener drops a click that comes too soon after another handled
    // click, so a rapid double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same target.onClick with the tapped view, so the activity
        // must tell the seven views apart by v.getId().
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. The class argument must
    // match the field's declared type.
    target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", CountView.class);
    // The field name and the layout id differ here. The description string follows the field name.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.wallet_conf, "field 'mGridView'", NoScrollGridView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.walletItemOneTitle = Utils.findRequiredViewAsType(source, R.id.wallet_item_one_title, "field 'walletItemOneTitle'", TextView.class);
    target.walletItemOne = Utils.findRequiredViewAsType(source, R.id.wallet_item_one, "field 'walletItemOne'", CountView.class);
    target.walletNum3 = Utils.findRequiredViewAsType(source, R.id.wallet_num_3, "field 'walletNum3'", NoScrollGridView.class);
    target.walletNum4Walletlogo1 = Utils.findRequiredViewAsType(source, R.id.wallet_num_4_walletlogo1, "field 'walletNum4Walletlogo1'", ImageView.class);
    target.walletNum4Walletname1 = Utils.findRequiredViewAsType(source, R.id.wallet_num_4_walletname1, "field 'walletNum4Walletname1'", TextView.class);
    target.walletNum4Yue1 = Utils.findRequiredViewAsType(source, R.id.wallet_num_4_yue1, "field 'walletNum4Yue1'", TextView.class);
    target.walletNum4YueXiaoshu1 = Utils.findRequiredViewAsType(source, R.id.wallet_num_4_yue_xiaoshu1, "field 'walletNum4YueXiaoshu1'", TextView.class);
    target.walletNum4Walletlogo2 = Utils.findRequiredViewAsType(source, R.id.wallet_num_4_walletlogo2, "field 'walletNum4Walletlogo2'", ImageView.class);
    target.walletNum4Walletname2 = Utils.findRequiredViewAsType(source, R.id.wallet_num_4_walletname2, "field 'walletNum4Walletname2'", TextView.class);
    target.walletNum4Yue2 = Utils.findRequiredViewAsType(source, R.id.wallet_num_4_yue2, "field 'walletNum4Yue2'", TextView.class);
    target.walletNum4YueXiaoshu2 = Utils.findRequiredViewAsType(source, R.id.wallet_num_4_yue_xiaoshu2, "field 'walletNum4YueXiaoshu2'", TextView.class);
    target.walletNum4Walletlogo3 = Utils.findRequiredViewAsType(source, R.id.wallet_num_4_walletlogo3, "field 'walletNum4Walletlogo3'", ImageView.class);
    target.walletNum4Walletname3 = Utils.findRequiredViewAsType(source, R.id.wallet_num_4_walletname3, "field 'walletNum4Walletname3'", TextView.class);
    target.walletNum4Yue3 = Utils.findRequiredViewAsType(source, R.id.wallet_num_4_yue3, "field 'walletNum4Yue3'", TextView.class);
    target.walletNum4YueXiaoshu3 = Utils.findRequiredViewAsType(source, R.id.wallet_num_4_yue_xiaoshu3, "field 'walletNum4YueXiaoshu3'", TextView.class);
    target.walletNum4 = Utils.findRequiredViewAsType(source, R.id.wallet_num_4, "field 'walletNum4'", LinearLayout.class);
    target.yueName = Utils.findRequiredViewAsType(source, R.id.yue_name, "field 'yueName'", TextView.class);
    target.walletNum4WalletLin = Utils.findRequiredViewAsType(source, R.id.wallet_num_4_wallet_lin, "field 'walletNum4WalletLin'", LinearLayout.class);
    target.walletNum4WalletLin2 = Utils.findRequiredViewAsType(source, R.id.wallet_num_4_wallet_lin2, "field 'walletNum4WalletLin2'", LinearLayout.class);
    target.walletNum4WalletLin3 = Utils.findRequiredViewAsType(source, R.id.wallet_num_4_wallet_lin3, "field 'walletNum4WalletLin3'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.refreshViews = Utils.findRequiredViewAsType(source, R.id.refresh_views, "field 'refreshViews'", PullToRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", PullableScrollView.class);
    // No cast is needed because nothing on the activity stores this view. The local variable is
    // reused for each click-only view.
    view = Utils.findRequiredView(source, R.id.zhanghuchongzhi, "method 'onClick'");
    zhanghuchongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhanghuzhuanzhang, "method 'onClick'");
    zhanghuzhuanzhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.huikuanguanli, "method 'onClick'");
    huikuanguanliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bangdingyinhangka, "method 'onClick'");
    bangdingyinhangkaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chongzhimima, "method 'onClick'");
    chongzhimimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gerenshoukuan, "method 'onClick'");
    gerenshoukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the later lines can still reach
    // the activity while the field already marks the binding as cleared.
    NewWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dianzitihuoquan = null;
    target.yue = null;
    target.mGridView = null;
    target.topView = null;
    target.back = null;
    target.title = null;
    target.walletItemOneTitle = null;
    target.walletItemOne = null;
    target.walletNum3 = null;
    target.walletNum4Walletlogo1 = null;
    target.walletNum4Walletname1 = null;
    target.walletNum4Yue1 = null;
    target.walletNum4YueXiaoshu1 = null;
    target.walletNum4Walletlogo2 = null;
    target.walletNum4Walletname2 = null;
    target.walletNum4Yue2 = null;
    target.walletNum4YueXiaoshu2 = null;
    target.walletNum4Walletlogo3 = null;
    target.walletNum4Walletname3 = null;
    target.walletNum4Yue3 = null;
    target.walletNum4YueXiaoshu3 = null;
    target.walletNum4 = null;
    target.yueName = null;
    target.walletNum4WalletLin = null;
    target.walletNum4WalletLin2 = null;
    target.walletNum4WalletLin3 = null;
    target.titleBar = null;
    target.refreshViews = null;
    target.scrollView = null;

    // These lines run after the activity's fields are null and still work because the binding's
    // own fields keep the views.
    dianzitihuoquanView.setOnClickListener(null);
    dianzitihuoquanView = null;
    zhanghuchongzhiView.setOnClickListener(null);
    zhanghuchongzhiView = null;
    zhanghuzhuanzhangView.setOnClickListener(null);
    zhanghuzhuanzhangView = null;
    huikuanguanliView.setOnClickListener(null);
    huikuanguanliView = null;
    bangdingyinhangkaView.setOnClickListener(null);
    bangdingyinhangkaView = null;
    chongzhimimaView.setOnClickListener(null);
    chongzhimimaView = null;
    gerenshoukuanView.setOnClickListener(null);
    gerenshoukuanView = null;
  }
}
