/*
 * Binds the five view fields of MySkillActivity by id from a source view and clears them again.
 * The constructor looks each id up with ButterKnife's findRequiredViewAsType, which fails with the
 * given field description when a view is missing or has the wrong type. unbind nulls its own
 * target before clearing the fields, so only the first call succeeds.
 */
package com.quanovio.app.my.skill;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

public class MySkillActivity_ViewBinding implements Unbinder {
    public MySkillActivity target;

    public MySkillActivity_ViewBinding(MySkillActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
        target.mSkillsGv = Utils.findRequiredViewAsType(source, R.id.skills_gv, "field 'mSkillsGv'", NoScrollGridView.class);
        target.mInputSkillEtv = Utils.findRequiredViewAsType(source, R.id.input_skill_etv, "field 'mInputSkillEtv'", EditText.class);
        target.mAddSkillBtn = Utils.findRequiredViewAsType(source, R.id.add_skill_btn, "field 'mAddSkillBtn'", Button.class);
        target.mAddLy = Utils.findRequiredViewAsType(source, R.id.add_ly, "field 'mAddLy'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MySkillActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mSkillsGv = null;
        target.mInputSkillEtv = null;
        target.mAddSkillBtn = null;
        target.mAddLy = null;
    }
}
