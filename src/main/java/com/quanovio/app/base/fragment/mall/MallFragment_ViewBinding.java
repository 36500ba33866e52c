/*
 * Connects a MallFragment to its layout: the constructor finds eight required views by id in
 * source, casting the typed ones, and stores them in the fragment's fields; unbind nulls all of
 * them and drops the target, so the fragment no longer holds these views.
 */
package com.quanovio.app.base.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableListView;

import app.res.IdRes;

public class MallFragment_ViewBinding implements Unbinder {
    public MallFragment target;

    public MallFragment_ViewBinding(MallFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source or the view has the wrong type, so
        // binding fails as a whole instead of leaving a field null.
        target.ptrl = 
                Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'ptrl'", PullToRefreshLayout.class);
        target.listView = 
                Utils.findRequiredViewAsType(source, IdRes.content_view, "field 'listView'", PullableListView.class);
        target.mShopingCarImg = Utils.findRequiredViewAsType(source, IdRes.shoping_car, "field 'mShopingCarImg'", ImageView.class);
        target.topLin = Utils.findRequiredViewAsType(source, IdRes.top, "field 'topLin'", LinearLayout.class);
        target.gotop = Utils.findRequiredViewAsType(source, IdRes.gotop, "field 'gotop'", ImageView.class);
        target.topview = Utils.findRequiredView(source, IdRes.topview, "field 'topview'");
        target.saoyisao = Utils.findRequiredViewAsType(source, IdRes.saoyisao, "field 'saoyisao'", ImageView.class);
        target.logoMobile = Utils.findRequiredViewAsType(source, IdRes.logoMobile, "field 'logoMobile'", ImageView.class);
    }

    @Override
    public void unbind() {
        MallFragment target = this.target;
        // Target is cleared before the fields, so a repeated unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrl = null;
        target.listView = null;
        target.mShopingCarImg = null;
        target.topLin = null;
        target.gotop = null;
        target.topview = null;
        target.saoyisao = null;
        target.logoMobile = null;
    }
}
