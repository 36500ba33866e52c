/*
 * Shows a list of MyFansBean entries as rows with an avatar, a nickname and a check box. getView
 * reuses rows through a FansViewHolder kept in the row's tag and fills each row from the bean at
 * its position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.app.my.beans.MyFansBean;
import com.zalralia.app.R;

import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FansAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this empty list with the caller's list, so the adapter reads that
	 * list directly.
	 */
	private List<MyFansBean> items=new ArrayList<>();
	private Context context;
	
	public FansAdapter(Context context,List<MyFansBean> list){
		items=list;
		this.context=context;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FansViewHolder holder;
		// A row is inflated only when no recycled view is offered, and its looked-up views are
		// saved in the holder for later binds.
		if (convertView==null) {
			holder=new FansViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.frienddata_item,parent,false);
			holder.setNameView((TextView) convertView.findViewById(R.id.name));
			holder.setAvatarView((ImageView) convertView.findViewById(R.id.img));
			holder.setRelationView((TextView) convertView.findViewById(R.id.guanxi));
			holder.setCheckBox((CheckBox) convertView.findViewById(R.id.select));
			convertView.setTag(holder); 
		}else{
			holder=(FansViewHolder) convertView.getTag();
		}
		MyFansBean bean=items.get(position);
		// The check box is set from the bean's select flag on every bind, so a recycled row never
		// carries another fan's check. The checked state is read from the beans each time, not
		// kept in the views.
		holder.getCheckBox().setChecked(bean.isSelect());
		String url=bean.getAvatar();
		ImageLoader.loadBitmapDisplay(context, url, holder.getAvatarView());
		holder.getNameView().setText(bean.getNickname());
		return convertView;
	}
	
	private class FansViewHolder{
		private TextView nameView,relationView;
		private ImageView avatarView;
		private CheckBox checkBox;
		public TextView getNameView() {
			return nameView;
		}
		public void setNameView(TextView nameView) {
			this.nameView = nameView;
		}
		public TextView getRelationView() {
			return relationView;
		}
		public void setRelationView(TextView relationView) {
			this.relationView = relationView;
		}
		public ImageView getAvatarView() {
			return avatarView;
		}
		public void setAvatarView(ImageView avatarView) {
			this.avatarView = avatarView;
		}
		public CheckBox getCheckBox() {
			return checkBox;
		}
		public void setCheckBox(CheckBox checkBox) {
			this.checkBox = checkBox;
		}
		
		
	}

}
