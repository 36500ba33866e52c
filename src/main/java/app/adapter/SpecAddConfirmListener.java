/*
 * Handles the rename dialog's confirm button. Input that is null, empty or longer than 25
 * characters only shows an error toast and leaves the dialog open. Otherwise the dialog closes and
 * an EDIT_SPEC request sends the new name and the spec id. The new request is stored in the
 * adapter's request field before its listener is set, and SpecAddCallback reads the same dialog's
 * text when the reply arrives.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.net.base.HttpRequester;
import app.shop.api.ApiUrls;
import app.dialog.InputDialog;
import app.res.StringRes;

/**
 * 验证用户输入的规格名称，并提交到服务器的监听器
 */
public class SpecAddConfirmListener implements View.OnClickListener{
	
	public final SpecAddClickListener clickListener;
	
	public final InputDialog dialog;
	
	public SpecAddConfirmListener(SpecAddClickListener clickListener, InputDialog dialog){
		
		this.clickListener = clickListener;
        this.dialog = dialog;
	}
	
	public void onClick(View view){
		
        if(TextUtils.isEmpty(dialog.getInputText()) || dialog.getInputText().length() > 25){
        	Toast.makeText(SpecificationAdapter3.getContext(clickListener.adapter), SpecificationAdapter3.getContext(clickListener.adapter).getResources().getString(StringRes.register_content_err), Toast.LENGTH_SHORT).show();
        }else{
        	dialog.dismiss();
        	SpecificationAdapter3.setRequest(clickListener.adapter, new HttpRequester(SpecificationAdapter3.getContext(clickListener.adapter)));
            SpecificationAdapter3.getRequest(clickListener.adapter).setMessageListener(new SpecAddCallback(this));
            
            // Keys and values are paired by index when buildParams combines them.
            String[] keys = new String[]{"spec_name", "spec_id"};
            String[] values = new String[]{dialog.getInputText(), clickListener.spec.getId()};
            SpecificationAdapter3.getRequest(clickListener.adapter).postJson(ApiUrls.EDIT_SPEC, SpecificationAdapter3.getRequest(clickListener.adapter).buildParams(keys, values), true, 1);
        }
	}
}
