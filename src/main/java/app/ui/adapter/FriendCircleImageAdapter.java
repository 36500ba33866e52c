/*
 * Shows a list of image addresses, each loaded into a one-ImageView row. The fullWidth flag is
 * fixed at construction. It decides whether each row's image is stretched to the parent's width at
 * a set height or left at the size the layout gives it.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalralia.app.R;

import app.util.ImageLoader;

import java.util.List;

public class FriendCircleImageAdapter extends BaseAdapter {
	private List<String> images;
	private Context context;
	private boolean fullWidth;
	public FriendCircleImageAdapter(Context context,List<String> imgs,boolean isfull){
		images=imgs;
		this.context=context;
		fullWidth=isfull;
	}
	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		if (convertView==null) {
			holder=new ImageViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.friendcircleimg_item,parent,false);
			holder.setImage((ImageView) convertView.findViewById(R.id.img));
			convertView.setTag(holder); 
		}else{
			holder=(ImageViewHolder) convertView.getTag();
		}
		// getDimension returns pixels for dp_150, and the cast drops the fraction, so 150dp at
		// density 2.75 gives 412 pixels. Since fullWidth never changes for an adapter, recycled
		// rows need no reset.
		if (fullWidth) {
			ViewGroup.LayoutParams params=holder.getImage().getLayoutParams();
			params.width=ViewGroup.LayoutParams.MATCH_PARENT;
			params.height=(int)context.getResources().getDimension(R.dimen.dp_150);
			holder.getImage().setLayoutParams(params);
			
		}
		ImageLoader.loadBitmapDisplay(context, images.get(position), holder.getImage());
		return convertView;
	}
	
	private class ImageViewHolder{
		private ImageView image;

		public ImageView getImage() {
			return image;
		}

		public void setImage(ImageView image) {
			this.image = image;
		}
		
	}

}
