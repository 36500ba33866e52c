/*
 * Looks up each of TxActivity's eight bound views by id in the source view and assigns it to the
 * matching field. ButterKnife's Utils throws if a required view is missing or has another type.
 * unbind nulls the same eight fields, and the fields stay null until this constructor has run.
 */
package com.quanovio.app.base.fragment.mall;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;

public class TxActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; the null afterwards is what marks the bindings as cleared.
   */
  public TxActivity target;

  public TxActivity_ViewBinding(TxActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvYhtitle = Utils.findRequiredViewAsType(source, IdRes.tv_yhtitle, "field 'tvYhtitle'", TextView.class);
    target.tvYhdesc = Utils.findRequiredViewAsType(source, IdRes.tv_yhdesc, "field 'tvYhdesc'", TextView.class);
    target.editNumber = Utils.findRequiredViewAsType(source, IdRes.edit_number, "field 'editNumber'", EditText.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, IdRes.tv_remain, "field 'tvRemain'", TextView.class);
    target.tvTx = Utils.findRequiredViewAsType(source, IdRes.tv_tx, "field 'tvTx'", TextView.class);
    target.lin_bank = Utils.findRequiredViewAsType(source, IdRes.lin_bank, "field 'lin_bank'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, IdRes.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    TxActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.titleBar = null;
    target.tvYhtitle = null;
    target.tvYhdesc = null;
    target.editNumber = null;
    target.tvRemain = null;
    target.tvTx = null;
    target.lin_bank = null;
    target.webview = null;
  }
}
