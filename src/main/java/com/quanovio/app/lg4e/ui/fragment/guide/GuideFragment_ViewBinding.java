/*
 * Fills GuideFragment's three view fields from an inflated layout and clears them again;
 * ButterKnife.bind in GuideFragment creates this binder.
 */
package com.quanovio.app.lg4e.ui.fragment.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class GuideFragment_ViewBinding implements Unbinder {
  public GuideFragment target;

  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mGuideVp = Utils.findRequiredViewAsType(source, R.id.guide_vp, "field 'mGuideVp'", ViewPager.class);
    target.mGuideIvSkip = Utils.findRequiredViewAsType(source, R.id.guide_iv_skip, "field 'mGuideIvSkip'", ImageView.class);
    target.mGuideLlPointGroup = Utils.findRequiredViewAsType(source, R.id.guide_ll_point_group, "field 'mGuideLlPointGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideFragment target = this.target;
    // Unbinding works only once: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideVp = null;
    target.mGuideIvSkip = null;
    target.mGuideLlPointGroup = null;
  }
}
