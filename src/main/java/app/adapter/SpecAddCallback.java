/*
 * Finishes a spec rename: when the edit request gets any non-null reply, this callback copies the
 * dialog's text into the spec bean and redraws the list.
 */
package app.adapter;

import app.net.base.MessageListener;

/**
 * 规格名称修改成功后更新列表的回调
 */
public class SpecAddCallback implements MessageListener{
	
	public final SpecAddConfirmListener confirmListener;
	
	public SpecAddCallback(SpecAddConfirmListener confirmListener){
		
		this.confirmListener = confirmListener;
	}
	
	public void onMessage(int flag, String message){
		
		if(message != null){
			
			confirmListener.clickListener.spec.setName(confirmListener.dialog.getInputText());
			
			confirmListener.clickListener.adapter.notifyDataSetChanged();
		}
	}
}
