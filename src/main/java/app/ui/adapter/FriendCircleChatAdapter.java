/*
 * Shows the comments of a friend-circle post, each with the writer's avatar, name, time and text,
 * and, when the comment answers someone, a reply label with that person's name. getView reuses
 * rows through a ChatViewHolder kept in the row's tag. Each bind gives the row a new
 * ChatItemClickListener that holds the position, the owner flag and the bean. A tap hands those
 * three to the OnChatItemChangeListener set through setListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.my.beans.FriendCircleChatBean;
import com.zalralia.app.R;

import app.callback3.OnChatItemChangeListener;
import app.util.DensityUtil;
import app.util.ImageLoader;

import java.util.List;

public class FriendCircleChatAdapter extends BaseAdapter {
	private Context context;
	private List<FriendCircleChatBean> items;
	private OnChatItemChangeListener listener;
	
	public FriendCircleChatAdapter(Context context,List<FriendCircleChatBean> chatbeans){
		items=chatbeans;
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
		ChatViewHolder holder;
		if (convertView==null) {
			holder=new ChatViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.friendcirclechat_item,parent,false);
			holder.setAvatar((ImageView) convertView.findViewById(R.id.userimg));
			holder.setContent((TextView) convertView.findViewById(R.id.content));
			holder.setTime((TextView) convertView.findViewById(R.id.w_time));
			holder.setFromName((TextView) convertView.findViewById(R.id.name));
			holder.setToName((TextView) convertView.findViewById(R.id.toname));
			holder.setReplyLabel((TextView) convertView.findViewById(R.id.huifu));
			holder.setItemLayout((LinearLayout) convertView.findViewById(R.id.item));
			convertView.setTag(holder); 
		}else{
			holder=(ChatViewHolder) convertView.getTag();
		}
		FriendCircleChatBean fccb= items.get(position);
		String url=fccb.getLogo();
		ImageLoader.loadBitmapDisplay(context, url, holder.getAvatar());
		holder.getFromName().setText(fccb.getFrom_nickname());
		holder.getTimeLabel().setText(DensityUtil.formatTime(fccb.getW_time()));
		// Only the exact string "1" marks the comment as the owner's; any other value, including
		// null, gives false.
		if ("1".equals(fccb.getIs_owner())) {
			holder.getItemLayout().setOnClickListener(new ChatItemClickListener(position, true, fccb));
		}else{
			holder.getItemLayout().setOnClickListener(new ChatItemClickListener(position, false, fccb));
		}
		// An empty to-name means a plain comment, so the reply label and the name are hidden; a
		// null value is not empty here and takes the else branch. Both branches set visibility
		// because a recycled row may come from the other kind of comment.
		if ("".equals(fccb.getTo_nickname())) {
			holder.getReplyLabel().setVisibility(View.GONE);
			holder.getToName().setVisibility(View.GONE);
		}else {
			holder.getReplyLabel().setVisibility(View.VISIBLE);
			holder.getToName().setVisibility(View.VISIBLE);
			// A full-width colon follows the name, so a to-name of Tom shows as Tom：.
			holder.getToName().setText(fccb.getTo_nickname()+"：");
		}
		holder.getContent().setText(fccb.getContent());
		return convertView;
	}
	public void setListener(OnChatItemChangeListener listener) {
        this.listener = listener;
    }
	private class ChatViewHolder{
		private ImageView avatar;
		private TextView  toName,time,fromName,replyLabel;
		private TextView content;
		private LinearLayout itemLayout;
		
		public ImageView getAvatar() {
			return avatar;
		}
		public void setAvatar(ImageView avatar) {
			this.avatar = avatar;
		}
		public TextView getContent() {
			return content;
		}
		public void setContent(TextView content) {
			this.content = content;
		}
		public TextView getTimeLabel() {
			return time;
		}
		public void setTime(TextView time) {
			this.time = time;
		}
		public TextView getFromName() {
			return fromName;
		}
		public void setFromName(TextView fromName) {
			this.fromName = fromName;
		}
		public TextView getToName() {
			return toName;
		}
		public void setToName(TextView toName) {
			this.toName = toName;
		}
		public TextView getReplyLabel() {
			return replyLabel;
		}
		public void setReplyLabel(TextView replyLabel) {
			this.replyLabel = replyLabel;
		}
		public LinearLayout getItemLayout() {
			return itemLayout;
		}
		public void setItemLayout(LinearLayout itemLayout) {
			this.itemLayout = itemLayout;
		}
		
	}
	/**
	 * 点击事件接口实现
	 */
	 private class ChatItemClickListener implements View.OnClickListener {
		  /**
		   * Position, owner flag and bean are fixed when getView builds this listener, so a tap
		   * reports the row as it was last bound.
		   */
		  private int position;
		  private boolean owner;
		  private FriendCircleChatBean bean;
		  
		  public ChatItemClickListener(int position,boolean owner,FriendCircleChatBean bean) {
		   this.position = position;
		   this.owner=owner;
		   this.bean=bean;
		  }

		  @Override
		  public void onClick(View v) {
		   // listener is used without a check, so setListener must have been called before any row
		   // is tapped.
		   listener.onChatItemChanged(position, owner,bean);
		  }
	}
}
