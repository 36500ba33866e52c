/*
 * Permission callback for the skill exchange screen: when every requested permission is granted it
 * opens that activity's photo popup through the static onPhotoPopupClick, and a denial is ignored.
 */
package app.skill;

import com.quanovio.app.my.skill.ExChangeSkillActivity;

import app.base.fragment.PermissionCallback;

import java.util.List;

public class ExchangeSkillListener implements PermissionCallback {

    public final ExChangeSkillActivity activity;

    public ExchangeSkillListener(ExChangeSkillActivity exChangeSkillActivity) {
        this.activity = exChangeSkillActivity;
    }

    @Override
    public void onGranted() {
        //表示权限都通过了
        ExChangeSkillActivity.onPhotoPopupClick(activity);
    }

    @Override
    public void onDenied(List<String> deniedList) {
        //表示至少有一个权限没通过
    }
}
