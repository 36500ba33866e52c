/*
 * Fills the eleven view fields of an EvaluateAdapter.ViewHolder by looking up each id under one
 * item view. Utils.findRequiredViewAsType fails when a view is missing or has the wrong type, and
 * its error quotes the field text given in each call. unbind drops the target first, then sets
 * every one of those fields to null, so a second call throws.
 */
package com.quanovio.app.offlineshop.buinessdetail.evaluate;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

import com.quanovio.app.my.view.CircularImage;
import com.quanovio.app.my.view.Stars;
import com.quanovio.app.ui.view.NoScrollGridView;

public class EvaluateAdapter$ViewHolder_ViewBinding implements Unbinder {

	public EvaluateAdapter.ViewHolder target;

	public EvaluateAdapter$ViewHolder_ViewBinding(EvaluateAdapter.ViewHolder target, View source) {
		this.target = target;
		target.userLogo = Utils.findRequiredViewAsType(source, IdRes.user_logo, "field 'userLogo'",
				CircularImage.class);
		target.commandUsername = Utils.findRequiredViewAsType(source, IdRes.command_username, "field 'commandUsername'",
				TextView.class);
		target.commandTime = Utils.findRequiredViewAsType(source, IdRes.command_time, "field 'commandTime'",
				TextView.class);
		target.stars1 = Utils.findRequiredViewAsType(source, IdRes.stars1, "field 'stars1'",
				Stars.class);
		target.commandContent = Utils.findRequiredViewAsType(source, IdRes.command_content, "field 'commandContent'",
				TextView.class);
		// The id is business_respond, but the field is businessRespod, and the error text quotes
		// that field name.
		target.businessRespod = Utils.findRequiredViewAsType(source, IdRes.business_respond, "field 'businessRespod'",
				TextView.class);
		target.zhuipin = Utils.findRequiredViewAsType(source, IdRes.zhuipin, "field 'zhuipin'",
				TextView.class);
		target.businessRespodRel = Utils.findRequiredViewAsType(source, IdRes.business_respond_rel, "field 'businessRespodRel'",
				RelativeLayout.class);
		// The id commandzhui_imgs fills commandZhuiImgs, the grid for follow-up images. The
		// commandImgs grid below holds the images of the first comment.
		target.commandZhuiImgs = Utils.findRequiredViewAsType(source, IdRes.commandzhui_imgs, "field 'commandZhuiImgs'",
				NoScrollGridView.class);
		target.tv_zhuitime = Utils.findRequiredViewAsType(source, IdRes.tv_zhuitime, "field 'tv_zhuitime'",
				TextView.class);
		target.commandImgs = Utils.findRequiredViewAsType(source, IdRes.command_imgs, "field 'commandImgs'",
				NoScrollGridView.class);
	}

	@Override
	public void unbind() {
		EvaluateAdapter.ViewHolder target = this.target;
		// A binder with no target has already been unbound, so it stops here and leaves the holder
		// as it is.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After the nulls, the holder no longer points at the item views it was bound to.
		target.userLogo = null;
		target.commandUsername = null;
		target.commandTime = null;
		target.stars1 = null;
		target.commandContent = null;
		target.businessRespod = null;
		target.zhuipin = null;
		target.businessRespodRel = null;
		target.commandZhuiImgs = null;
		target.tv_zhuitime = null;
		target.commandImgs = null;
	}
}
