/*
 * Binds the ten view fields of a GroupBuyAdapter.ViewHolder to views found by id under a row view,
 * and clears them again on unbind. The constructor looks up each id with ButterKnife's
 * findRequiredViewAsType, which throws if the view is missing or has another type; the quoted
 * field name goes into that error message.
 */
package com.quanovio.app.mall.groupbuy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class GroupBuyAdapter$ViewHolder_ViewBinding implements Unbinder{
	public GroupBuyAdapter.ViewHolder target;

	public GroupBuyAdapter$ViewHolder_ViewBinding(GroupBuyAdapter.ViewHolder target, View source) {
		this.target = target;

		target.mImg = Utils.findRequiredViewAsType(source, IdRes.img, "field 'mImg'", ImageView.class);
		target.mImgtop = Utils.findRequiredViewAsType(source, IdRes.imgtop, "field 'mImgtop'", ImageView.class);
		target.mTitle = Utils.findRequiredViewAsType(source, IdRes.title, "field 'mTitle'", TextView.class);
		target.mLimitCount = Utils.findRequiredViewAsType(source, IdRes.limit_count, "field 'mLimitCount'", TextView.class);
		target.mBlanceCount = Utils.findRequiredViewAsType(source, IdRes.blance_count, "field 'mBlanceCount'", TextView.class);
		target.mNewmoney = Utils.findRequiredViewAsType(source, IdRes.newmoney, "field 'mNewmoney'", TextView.class);
		target.mOldmoney = Utils.findRequiredViewAsType(source, IdRes.oldmoney, "field 'mOldmoney'", TextView.class);
		target.time = Utils.findRequiredViewAsType(source, IdRes.time, "field 'time'", TextView.class);
		target.mTimeLayout = Utils.findRequiredViewAsType(source, IdRes.time_layou, "field 'mTimeLayout'", LinearLayout.class);
		target.btnSubmit = Utils.findRequiredViewAsType(source, IdRes.btnSubmit, "field 'btnSubmit'", TextView.class);
	}

	@Override
	public void unbind() {
		GroupBuyAdapter.ViewHolder target = this.target;
		if (target == null) {
			// A second unbind lands here, because the first one already set target to null.
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The reference is dropped before the fields are cleared, so any later unbind fails fast.
		this.target = null;

		target.mImg = null;
		target.mImgtop = null;
		target.mTitle = null;
		target.mLimitCount = null;
		target.mBlanceCount = null;
		target.mNewmoney = null;
		target.mOldmoney = null;
		target.time = null;
		target.mTimeLayout = null;
		target.btnSubmit = null;
	}
}
