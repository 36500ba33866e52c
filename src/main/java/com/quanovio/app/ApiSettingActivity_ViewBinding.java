/*
 * Copies views from an inflated layout into the public fields of ApiSettingActivity, and on unbind
 * clears them again so the activity no longer holds those views.
 */
package com.quanovio.app;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class ApiSettingActivity_ViewBinding implements Unbinder {
    public ApiSettingActivity target;

    public ApiSettingActivity_ViewBinding(ApiSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // string only describes the field in that error message.
        target.appid = Utils.findRequiredViewAsType(source, R.id.appid, "field 'appid'", EditText.class);
        target.zdyClose = Utils.findRequiredViewAsType(source, R.id.zdyClose, "field 'zdyClose'", RadioButton.class);
        target.imIp = Utils.findRequiredViewAsType(source, R.id.im_ip, "", EditText.class);
        target.imDuankou = Utils.findRequiredViewAsType(source, R.id.im_duankou, "field 'imDuankou'", EditText.class);
        target.imOss = Utils.findRequiredViewAsType(source, R.id.im_oss, "", EditText.class);
        target.exit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'exit'", Button.class);
    }

    @Override
    public void unbind() {
        ApiSettingActivity target = this.target;
        // unbind may run once per binding; a second call fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so the check above catches any later
        // call.
        this.target = null;

        target.appid = null;
        target.zdyClose = null;
        target.imIp = null;
        target.imDuankou = null;
        target.imOss = null;
        target.exit = null;
    }
}
