/*
 * ButterKnife binder for BugSubmitActivity. The constructor looks up the five views by id inside
 * source and assigns them to the activity's fields. unbind nulls those fields and drops the
 * target, so calling it twice throws IllegalStateException.
 */
package com.quanovio.app.my.bugsubmit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

public class BugSubmitActivity_ViewBinding implements Unbinder {
  public BugSubmitActivity target;

  public BugSubmitActivity_ViewBinding(BugSubmitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent from the layout
    // or has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mNoteEv = Utils.findRequiredViewAsType(source, R.id.note_ev, "field 'mNoteEv'", EditText.class);
    target.mNoteNumTv = Utils.findRequiredViewAsType(source, R.id.note_num_tv, "field 'mNoteNumTv'", TextView.class);
    target.mImgGv = Utils.findRequiredViewAsType(source, R.id.img_gv, "field 'mImgGv'", NoScrollGridView.class);
    target.mImgNumTv = Utils.findRequiredViewAsType(source, R.id.img_num_tv, "field 'mImgNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BugSubmitActivity target = this.target;
    // Guards against a second unbind, which BugSubmitActivity.onDestroy would reach only if the
    // unbinder were reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mNoteEv = null;
    target.mNoteNumTv = null;
    target.mImgGv = null;
    target.mImgNumTv = null;
  }
}
