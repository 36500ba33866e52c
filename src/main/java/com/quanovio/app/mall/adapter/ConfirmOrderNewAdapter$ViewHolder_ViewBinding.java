/*
 * Binds the sixteen view fields of a store-level confirm-order row holder to views under a source
 * view, and clears them again. Each field except xianView is fetched with a type check through
 * ButterKnife's Utils, and any missing view makes the constructor throw, so the layout must hold
 * every one. unbind() may run only once: it detaches the target before nulling the fields, and a
 * repeated call throws IllegalStateException.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.NoScrollListView;

import app.res.IdRes;

public class ConfirmOrderNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ConfirmOrderNewAdapter.ViewHolder target;

  public ConfirmOrderNewAdapter$ViewHolder_ViewBinding(ConfirmOrderNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.shangjia = Utils.findRequiredViewAsType(source, IdRes.shangjia, "field 'shangjia'", TextView.class);
    target.chat = Utils.findRequiredViewAsType(source, IdRes.chat, "field 'chat'", TextView.class);
    target.dianpu = Utils.findRequiredViewAsType(source, IdRes.dianpu, "field 'dianpu'", TextView.class);
    // The product list is the app's NoScrollListView, so the lookup checks against that class
    // rather than a plain ListView.
    target.listview = Utils.findRequiredViewAsType(source, IdRes.listview, "field 'listview'", NoScrollListView.class);
    target.peisongfangshi = Utils.findRequiredViewAsType(source, IdRes.peisongfangshi, "field 'peisongfangshi'", TextView.class);
    target.yunfei = Utils.findRequiredViewAsType(source, IdRes.yunfei, "field 'yunfei'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, IdRes.nameTextView, "field 'nameTextView'", TextView.class);
    target.dizhiTextView = Utils.findRequiredViewAsType(source, IdRes.dizhiTextView, "field 'dizhiTextView'", TextView.class);
    target.huanyizhanTextView = Utils.findRequiredViewAsType(source, IdRes.huanyizhanTextView, "field 'huanyizhanTextView'", TextView.class);
    target.zitiLinearLayout = Utils.findRequiredViewAsType(source, IdRes.zitiLinearLayout, "field 'zitiLinearLayout'", LinearLayout.class);
    // xianView is kept as a plain View, so it is found without a type check.
    target.xianView = Utils.findRequiredView(source, IdRes.xianView, "field 'xianView'");
    target.liuyan = Utils.findRequiredViewAsType(source, IdRes.liuyan, "field 'liuyan'", EditText.class);
    // The field totalNum maps to the id total_num; here the field name and the id differ, unlike
    // the other fields.
    target.totalNum = Utils.findRequiredViewAsType(source, IdRes.total_num, "field 'totalNum'", TextView.class);
    target.hejijine = Utils.findRequiredViewAsType(source, IdRes.hejijine, "field 'hejijine'", TextView.class);
    target.xiaoshu = Utils.findRequiredViewAsType(source, IdRes.xiaoshu, "field 'xiaoshu'", TextView.class);
    target.biaozhi = Utils.findRequiredViewAsType(source, IdRes.biaozhi, "field 'biaozhi'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderNewAdapter.ViewHolder target = this.target;
    // Checked before anything is cleared, so a second unbind fails without touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shangjia = null;
    target.chat = null;
    target.dianpu = null;
    target.listview = null;
    target.peisongfangshi = null;
    target.yunfei = null;
    target.nameTextView = null;
    target.dizhiTextView = null;
    target.huanyizhanTextView = null;
    target.zitiLinearLayout = null;
    target.xianView = null;
    target.liuyan = null;
    target.totalNum = null;
    target.hejijine = null;
    target.xiaoshu = null;
    target.biaozhi = null;
  }
}
