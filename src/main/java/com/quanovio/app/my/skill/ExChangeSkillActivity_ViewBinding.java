/*
 * Links each @BindView field of ExChangeSkillActivity to the view with the matching id inside the
 * given root, and clears the fields on unbind. The constructor looks up every view at once, and
 * findRequiredViewAsType fails with the field name if a view is missing or has the wrong type.
 * ButterKnife.bind in initView creates this object and returns it as the activity's unbinder.
 */
package com.quanovio.app.my.skill;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

public class ExChangeSkillActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and acts as the guard against unbinding twice.
   */
  public ExChangeSkillActivity target;

  public ExChangeSkillActivity_ViewBinding(ExChangeSkillActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mSkillsCanGv = Utils.findRequiredViewAsType(source, R.id.skills_can_gv, "field 'mSkillsCanGv'", NoScrollGridView.class);
    target.mInputCanSkillEtv = Utils.findRequiredViewAsType(source, R.id.input_can_skill_etv, "field 'mInputCanSkillEtv'", EditText.class);
    target.mAddCanSkillBtn = Utils.findRequiredViewAsType(source, R.id.add_can_skill_btn, "field 'mAddCanSkillBtn'", Button.class);
    target.mAddCanLy = Utils.findRequiredViewAsType(source, R.id.add_can_ly, "field 'mAddCanLy'", LinearLayout.class);
    target.mSkillsWantGv = Utils.findRequiredViewAsType(source, R.id.skills_want_gv, "field 'mSkillsWantGv'", NoScrollGridView.class);
    target.mInputWantSkillEtv = Utils.findRequiredViewAsType(source, R.id.input_want_skill_etv, "field 'mInputWantSkillEtv'", EditText.class);
    target.mAddWantSkillBtn = Utils.findRequiredViewAsType(source, R.id.add_want_skill_btn, "field 'mAddWantSkillBtn'", Button.class);
    target.mAddWantLy = Utils.findRequiredViewAsType(source, R.id.add_want_ly, "field 'mAddWantLy'", LinearLayout.class);
    target.mNoteEv = Utils.findRequiredViewAsType(source, R.id.note_ev, "field 'mNoteEv'", EditText.class);
    target.mNoteNumTv = Utils.findRequiredViewAsType(source, R.id.note_num_tv, "field 'mNoteNumTv'", TextView.class);
    target.mSkillsImgGv = Utils.findRequiredViewAsType(source, R.id.skills_img_gv, "field 'mSkillsImgGv'", NoScrollGridView.class);
    target.mPublishBtn = Utils.findRequiredViewAsType(source, R.id.publish_btn, "field 'mPublishBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ExChangeSkillActivity target = this.target;
    // A second unbind throws; the activity calls unbind only once, in onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views once the screen is
    // destroyed.
    target.mTitleBar = null;
    target.mSkillsCanGv = null;
    target.mInputCanSkillEtv = null;
    target.mAddCanSkillBtn = null;
    target.mAddCanLy = null;
    target.mSkillsWantGv = null;
    target.mInputWantSkillEtv = null;
    target.mAddWantSkillBtn = null;
    target.mAddWantLy = null;
    target.mNoteEv = null;
    target.mNoteNumTv = null;
    target.mSkillsImgGv = null;
    target.mPublishBtn = null;
  }
}
