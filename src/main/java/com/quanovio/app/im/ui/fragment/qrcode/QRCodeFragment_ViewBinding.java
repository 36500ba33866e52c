/*
 * Binds five views of a QRCodeFragment to its fields and clears them again, in the ButterKnife
 * Unbinder pattern. The constructor looks each view up under the given source view. Call unbind at
 * most once afterwards.
 */
package com.quanovio.app.im.ui.fragment.qrcode;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class QRCodeFragment_ViewBinding implements Unbinder {
  public QRCodeFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type, and the quoted field
   * name goes into that error message.
   */
  public QRCodeFragment_ViewBinding(QRCodeFragment target, View source) {
    this.target = target;

    target.mRim = Utils.findRequiredViewAsType(source, IdRes.rim, "field 'mRim'", FrameLayout.class);
    target.mFlushBtn = Utils.findRequiredViewAsType(source, IdRes.flush_btn, "field 'mFlushBtn'", TextView.class);
    target.mBackImg = Utils.findRequiredViewAsType(source, IdRes.back_img, "field 'mBackImg'", TextView.class);
    target.mImgBtn = Utils.findRequiredViewAsType(source, IdRes.img_btn, "field 'mImgBtn'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'mTitleBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QRCodeFragment target = this.target;
    // A second unbind call fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRim = null;
    target.mFlushBtn = null;
    target.mBackImg = null;
    target.mImgBtn = null;
    target.mTitleBar = null;
  }
}
