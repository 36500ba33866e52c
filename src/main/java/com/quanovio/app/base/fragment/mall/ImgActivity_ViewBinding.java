/*
 * Connects an ImgActivity to its title bar and image: the constructor finds both by id in source
 * and writes them into the activity's fields, and unbind nulls them again.
 */
package com.quanovio.app.base.fragment.mall;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;

public class ImgActivity_ViewBinding implements Unbinder {
    public ImgActivity target;

    public ImgActivity_ViewBinding(ImgActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'titleBar'", TitleBarView.class);
        target.img = Utils.findRequiredViewAsType(source, IdRes.img, "field 'img'", ImageView.class);
    }

    @Override
    public void unbind() {
        ImgActivity target = this.target;
        // Target is cleared before the fields, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.img = null;
    }
}
