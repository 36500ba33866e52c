/*
 * Opens the rename dialog for one spec. Each tap builds a new InputDialog titled from a string
 * resource, attaches a SpecAddConfirmListener that holds this listener and the dialog, and shows
 * it.
 */
package app.adapter;

import android.view.View;

import com.quanovio.app.merchants.beans.CommoditySpecificationBean;

import app.dialog.InputDialog;
import app.res.StringRes;

/**
 * 显示修改规格名称的dialog
 */
public class SpecAddClickListener implements View.OnClickListener{
	
	public final SpecificationAdapter3 adapter;
	
	public final CommoditySpecificationBean spec;
	
	public SpecAddClickListener(SpecificationAdapter3 adapter, CommoditySpecificationBean spec){
		
		this.adapter = adapter;
		this.spec = spec;
	}
	
	public void onClick(View view){
		
		final InputDialog dialog = new InputDialog(SpecificationAdapter3.getContext(adapter), SpecificationAdapter3.getContext(adapter).getString(StringRes.app_string_236));
		
		dialog.setPositiveListnner(new SpecAddConfirmListener(this, dialog));
		dialog.show();
	}
}
