/*
 * Connects NewMeFragment to the views of its inflated layout and sends clicks on 25 of those views
 * to one handler, target.onViewClicked. The constructor looks up every id in the source view,
 * stores 21 of the views in the fragment's fields and puts a debouncing click listener on each
 * clickable view. It keeps its own reference to each clickable view. unbind() then clears the
 * fragment's fields, removes every listener and drops those references. unbind() must follow the
 * constructor and may run only once per instance.
 */
package com.quanovio.app.base.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanovio.app.base.view.bannervew.RoundImageCycleView;
import com.quanovio.app.my.view.CircularImage;
import com.zalralia.app.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and call unbind() when
 * its view is torn down.
 */
public class NewMeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind() clears it; null here marks the bindings as already cleared.
   */
  public NewMeFragment target;

  /**
   * Each viewX field keeps the clicked view so unbind() can detach its listener. imgHeadLogo,
   * rankTextView, marqueeView and tv_kf are also stored on the target, but unbind() nulls those
   * target fields before it touches the listeners, so it needs these copies.
   */
  public View viewImgHeadLogo;

  public View viewRankTextView;

  public View viewMarquee;

  public View viewKf;

  public View viewSet;

  public View viewShoucang;

  public View viewShoucang1;

  public View viewZuji;

  public View viewDaifukuan;

  public View viewDaifahuo;

  public View viewDaishouhuo;

  public View viewDaipingjia;

  public View viewShouhou;

  public View viewWallet;

  public View viewGouwuche;

  public View viewKuaisumaidan;

  public View viewXianxiadingdan;

  public View viewAllOrder;

  public View viewFans;

  public View viewYj;

  public View viewLinWallet;

  public View viewLinXjq;

  public View viewShdz;

  public View viewYhqy;

  public View viewYq;

  /**
   * source must already hold every id used below. Any missing id makes Utils throw
   * IllegalStateException with the quoted description, so a layout that drops one of these ids
   * fails here rather than on a later click.
   */
  public NewMeFragment_ViewBinding(final NewMeFragment target, View source) {
    this.target = target;

    // One local reused for each clickable lookup, because a view is found once and then both cast
    // into a field and given a listener.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step; a view of another class
    // throws instead of returning a wrongly typed field.
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", ImageView.class);
    // The description names both the field and the handler, so an error message shows which
    // binding needed this id.
    view = Utils.findRequiredView(source, R.id.img_head_logo, "field 'imgHeadLogo' and method 'onViewClicked'");
    target.imgHeadLogo = Utils.castView(view, R.id.img_head_logo, "field 'imgHeadLogo'", CircularImage.class);
    viewImgHeadLogo = view;
    // DebouncingOnClickListener forwards to doClick only while a shared enabled flag is set. It
    // clears the flag on a click and sets it again by a post to the main thread, so a second tap
    // that lands before that post runs is dropped, even when it hits another view bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same method and passes the clicked view v,
        // so the handler can only tell the 25 views apart through v.
        target.onViewClicked(v);
      }
    });
    // Display-only views: they are stored on the fragment and get no listener.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rankTextView, "field 'rankTextView' and method 'onViewClicked'");
    target.rankTextView = Utils.castView(view, R.id.rankTextView, "field 'rankTextView'", TextView.class);
    viewRankTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bianhao = Utils.findRequiredViewAsType(source, R.id.bianhao, "field 'bianhao'", TextView.class);
    target.soucangnumTextView = Utils.findRequiredViewAsType(source, R.id.soucangnumTextView, "field 'soucangnumTextView'", TextView.class);
    target.guanzhunumTextView = Utils.findRequiredViewAsType(source, R.id.guanzhunumTextView, "field 'guanzhunumTextView'", TextView.class);
    target.zujinumTextView = Utils.findRequiredViewAsType(source, R.id.zujinumTextView, "field 'zujinumTextView'", TextView.class);
    // The wait_pay, wait_send, wait_get, wait_rate and shouhou count views are plain TextViews
    // stored for the fragment to fill.
    target.mWaitPayCount = Utils.findRequiredViewAsType(source, R.id.wait_pay_count, "field 'mWaitPayCount'", TextView.class);
    target.mWaitSendCount = Utils.findRequiredViewAsType(source, R.id.wait_send_count, "field 'mWaitSendCount'", TextView.class);
    target.mWaitGetCount = Utils.findRequiredViewAsType(source, R.id.wait_get_count, "field 'mWaitGetCount'", TextView.class);
    target.agentname = Utils.findRequiredViewAsType(source, R.id.agentname, "field 'agentname'", TextView.class);
    target.stationname = Utils.findRequiredViewAsType(source, R.id.stationname, "field 'stationname'", TextView.class);
    target.mWaitRateCount = Utils.findRequiredViewAsType(source, R.id.wait_rate_count, "field 'mWaitRateCount'", TextView.class);
    target.mShouhouCount = Utils.findRequiredViewAsType(source, R.id.shouhou_count, "field 'mShouhouCount'", TextView.class);
    // The whole ViewFlipper takes one listener, so a tap reaches onViewClicked with the flipper
    // itself as v, not with the child it is showing.
    view = Utils.findRequiredView(source, R.id.marquee_view, "field 'marqueeView' and method 'onViewClicked'");
    target.marqueeView = Utils.castView(view, R.id.marquee_view, "field 'marqueeView'", ViewFlipper.class);
    viewMarquee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // meMenu is only found and typed here; no listener is set on it, so taps on its items do not
    // go through onViewClicked.
    target.meMenu = Utils.findRequiredViewAsType(source, R.id.me_menu, "field 'meMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_kf, "field 'tv_kf' and method 'onViewClicked'");
    target.tv_kf = Utils.castView(view, R.id.tv_kf, "field 'tv_kf'", TextView.class);
    viewKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_yeqb and tv_xjq are display-only, while their containers lin_wallet and lin_xjq further
    // down are the ones that take clicks.
    target.tv_yeqb = Utils.findRequiredViewAsType(source, R.id.tv_yeqb, "field 'tv_yeqb'", TextView.class);
    target.tv_xjq = Utils.findRequiredViewAsType(source, R.id.tv_xjq, "field 'tv_xjq'", TextView.class);
    target.bannerpager = Utils.findRequiredViewAsType(source, R.id.bannerpager, "field 'bannerpager'", RoundImageCycleView.class);
    // From here on, views are bound only for their click. Their description names just the method,
    // they get no field on the target, and the viewX field is the one reference kept to them.
    view = Utils.findRequiredView(source, R.id.lin_set, "method 'onViewClicked'");
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucangLinearLayout, "method 'onViewClicked'");
    viewShoucang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // shoucangLinearLayout1 is a separate id from shoucangLinearLayout, with its own listener and
    // its own field, though both reach the same handler.
    view = Utils.findRequiredView(source, R.id.shoucangLinearLayout1, "method 'onViewClicked'");
    viewShoucang1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zujiLinearLayout, "method 'onViewClicked'");
    viewZuji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.daifukuan, "method 'onViewClicked'");
    viewDaifukuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.daifahuo, "method 'onViewClicked'");
    viewDaifahuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.daishouhuo, "method 'onViewClicked'");
    viewDaishouhuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.daipingjia, "method 'onViewClicked'");
    viewDaipingjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouhou, "method 'onViewClicked'");
    viewShouhou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The wallet id here and lin_wallet below are distinct views, each found and given a listener
    // on its own.
    view = Utils.findRequiredView(source, R.id.wallet, "method 'onViewClicked'");
    viewWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gouwuche, "method 'onViewClicked'");
    viewGouwuche = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kuaisumaidan, "method 'onViewClicked'");
    viewKuaisumaidan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xianxiadingdan, "method 'onViewClicked'");
    viewXianxiadingdan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_order, "method 'onViewClicked'");
    viewAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "method 'onViewClicked'");
    viewFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yj, "method 'onViewClicked'");
    viewYj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_wallet, "method 'onViewClicked'");
    viewLinWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_xjq, "method 'onViewClicked'");
    viewLinXjq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shdz, "method 'onViewClicked'");
    viewShdz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhqy, "method 'onViewClicked'");
    viewYhqy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last lookup. If any id before it was missing, the constructor has already thrown, and
    // the listeners set up to that point stay on their views.
    view = Utils.findRequiredView(source, R.id.tv_yq, "method 'onViewClicked'");
    viewYq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor. The fragment's fields are nulled first, then each stored view loses
   * its listener and its reference here.
   */
  @Override
  public void unbind() {
    // The fragment is copied to a local so its fields can still be cleared after this.target has
    // been set to null.
    NewMeFragment target = this.target;
    // A second unbind(), or one after a failed clear, stops here instead of calling
    // setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means even a partly finished unbind cannot be repeated.
    this.target = null;

    // Nulls the 21 view fields the constructor set on the fragment, so the fragment no longer
    // holds views from the old layout.
    target.topView = null;
    target.imgHeadLogo = null;
    target.name = null;
    target.rankTextView = null;
    target.bianhao = null;
    target.soucangnumTextView = null;
    target.guanzhunumTextView = null;
    target.zujinumTextView = null;
    target.mWaitPayCount = null;
    target.mWaitSendCount = null;
    target.mWaitGetCount = null;
    target.agentname = null;
    target.stationname = null;
    target.mWaitRateCount = null;
    target.mShouhouCount = null;
    target.marqueeView = null;
    target.meMenu = null;
    target.tv_kf = null;
    target.tv_yeqb = null;
    target.tv_xjq = null;
    target.bannerpager = null;

    // Each listener is removed before its reference is dropped. Otherwise a view that outlives
    // this binding would keep calling onViewClicked on the fragment.
    viewImgHeadLogo.setOnClickListener(null);
    viewImgHeadLogo = null;
    viewRankTextView.setOnClickListener(null);
    viewRankTextView = null;
    viewMarquee.setOnClickListener(null);
    viewMarquee = null;
    viewKf.setOnClickListener(null);
    viewKf = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
    viewShoucang.setOnClickListener(null);
    viewShoucang = null;
    viewShoucang1.setOnClickListener(null);
    viewShoucang1 = null;
    viewZuji.setOnClickListener(null);
    viewZuji = null;
    viewDaifukuan.setOnClickListener(null);
    viewDaifukuan = null;
    viewDaifahuo.setOnClickListener(null);
    viewDaifahuo = null;
    viewDaishouhuo.setOnClickListener(null);
    viewDaishouhuo = null;
    viewDaipingjia.setOnClickListener(null);
    viewDaipingjia = null;
    viewShouhou.setOnClickListener(null);
    viewShouhou = null;
    viewWallet.setOnClickListener(null);
    viewWallet = null;
    viewGouwuche.setOnClickListener(null);
    viewGouwuche = null;
    viewKuaisumaidan.setOnClickListener(null);
    viewKuaisumaidan = null;
    viewXianxiadingdan.setOnClickListener(null);
    viewXianxiadingdan = null;
    viewAllOrder.setOnClickListener(null);
    viewAllOrder = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
    viewYj.setOnClickListener(null);
    viewYj = null;
    viewLinWallet.setOnClickListener(null);
    viewLinWallet = null;
    viewLinXjq.setOnClickListener(null);
    viewLinXjq = null;
    viewShdz.setOnClickListener(null);
    viewShdz = null;
    viewYhqy.setOnClickListener(null);
    viewYhqy = null;
    // The last of the 25 views; after this the binding holds no fragment and no views.
    viewYq.setOnClickListener(null);
    viewYq = null;
  }
}
