/*
 * Backs a grid of picked images followed by one extra cell that serves as the add button, so the
 * count is the file count plus one. Image cells show a bitmap held by the LocalFile or an image
 * loaded from its original URI, and carry a remove button that reports the position to the
 * ImageRemoveListener. The add cell runs the supplied add click listener and is hidden once the
 * file count equals maxCount.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.util.ImageLoader;
import com.quanovio.app.my.localalbum.bean.LocalFile;
import com.zalralia.app.R;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
	private Context context;
	private List<LocalFile> files;
	private View.OnClickListener addClickListener;
	private ImageRemoveListener removeListener;
	/**
	 * Public and overwritten by the constructor; the add cell is hidden when the file count equals
	 * this value.
	 */
	public int maxCount = 4;
	
	public ImageGridAdapter(Context context,ImageRemoveListener removeListener,View.OnClickListener addClickListener,int maxCount, List<LocalFile> files){
		this.context = context;
		this.removeListener = removeListener;
		this.addClickListener = addClickListener;
		this.maxCount = maxCount;
		this.files = files;
	}
	@Override
	public int getCount() {
		// 末尾多一格作为添加按钮
		return files.size() + 1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageItemHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.bug_submit_img_item, null);
			holder = new ImageItemHolder();
			holder.imageView = (ImageView)convertView.findViewById(R.id.image_iv);
			holder.removeButton = (ImageButton)convertView.findViewById(R.id.remove_btn);
			convertView.setTag(holder);
		}else
			holder = (ImageItemHolder) convertView.getTag();
		// Set on every cell, but the button is hidden on the add cell, so it fires only for image
		// cells; with a null removeListener a tap does nothing.
		holder.removeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (removeListener != null)
					removeListener.onRemove(position);
			}
		});
		holder.imageView.setVisibility(View.VISIBLE);
		// The last position, equal to files.size(), is the add cell; e.g. with 2 files, positions
		// 0 and 1 are images and 2 is the add cell.
		if(position == files.size()){
			holder.imageView.setImageResource(R.mipmap.skill_img_add);
			holder.imageView.setOnClickListener(addClickListener);
			holder.removeButton.setVisibility(View.GONE);
			// With e.g. maxCount 4 and 4 files, the add cell at position 4 is hidden. Visibility
			// is set back to visible above, so a recycled view is shown again.
			if(position == maxCount){//达到最大数量隐藏添加按钮
				holder.imageView.setVisibility(View.GONE);
			}
		}else{
			holder.removeButton.setVisibility(View.VISIBLE);
			// Clears an add listener left over from when this recycled view was the add cell.
			holder.imageView.setOnClickListener(null);
			// Files flagged by ishttp() load from their original URI; others show the bitmap
			// already stored in the LocalFile.
			if (files.get(position).ishttp()){
				ImageLoader.loadBitmapCallback(context,files.get(position).getOriginalUri(),holder.imageView,null);
			}
			else
				holder.imageView.setImageBitmap(files.get(position).getBitmap());
		}
			
		return convertView;
	}

	class ImageItemHolder{
		ImageView imageView;
		ImageButton removeButton;
	}
	public interface ImageRemoveListener{
		void onRemove(int position);
	}
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
