/*
 * Binds a fragment's layout views to its fields with ButterKnife-style lookups and attaches click
 * listeners to two of them. The constructor resolves each view by id from the source view and
 * stores it in the fragment's fields. It also forwards clicks on the send and preview views to the
 * fragment's methods. unbind reverses all of this exactly once: it nulls the fields and detaches
 * the listeners.
 */
package com.quanovio.app.qq_file.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class LocalMainFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that as its already-cleared marker.
     */
    public LocalMainFragment target;

    /**
     * The clickable views are kept here so that unbind can remove their listeners after the
     * target's fields are nulled.
     */
    public View sendView;
    public View previewView;

    public LocalMainFragment_ViewBinding(final LocalMainFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, app.res.IdRes.tl_myfile, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, app.res.IdRes.vp_myfile, "field 'mViewPager'", ViewPager.class);
        target.tv_all_size = Utils.findRequiredViewAsType(source, app.res.IdRes.tv_all_size, "field 'tv_all_size'", TextView.class);
        View view;
        // The required lookup throws if the id is absent, so a layout missing this view fails at
        // bind time. The plain View reference is cast for the field and also reused for the
        // listener.
        view = Utils.findRequiredView(source, app.res.IdRes.tv_send, "field 'tv_send' and method 'onClick'");
        target.tv_send = Utils.castView(view, app.res.IdRes.tv_send, "field 'tv_send'", TextView.class);
        sendView = view;
        // The anonymous listener captures the final target parameter, so it keeps the fragment
        // reachable until unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, app.res.IdRes.tv_preview, "field 'tv_preview' and method 'tv_preview'");
        target.tv_preview = Utils.castView(view, app.res.IdRes.tv_preview, "field 'tv_preview'", TextView.class);
        previewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_preview();
            }
        });
    }

    @Override
    public void unbind() {
        LocalMainFragment target = this.target;
        // A second unbind call ends here instead of dereferencing cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.tv_all_size = null;
        target.tv_send = null;
        target.tv_preview = null;

        // Detaching the listeners drops the captured reference to the fragment from views that may
        // outlive it.
        sendView.setOnClickListener(null);
        sendView = null;
        previewView.setOnClickListener(null);
        previewView = null;
    }
}
