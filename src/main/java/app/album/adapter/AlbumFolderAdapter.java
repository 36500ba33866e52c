/*
 * Adapts a map of folder names to image lists into list rows. Each row shows the folder name with
 * its image count and uses the first image's thumbnail as the cover. Row order follows
 * folderNames, while the row count comes from the map's size, so the two must describe the same
 * folders.
 */
package app.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ImageLoader;

import com.quanovio.app.my.localalbum.bean.LocalFile;

import java.util.List;
import java.util.Map;

public class AlbumFolderAdapter extends BaseAdapter {
	public Context context;
	public List<String> folderNames;
	public Map<String, List<LocalFile>> folders;

	public AlbumFolderAdapter(Context context, Map<String, List<LocalFile>> folders, List<String> folderNames) {
		this.folders = folders;
		this.context = context;
		this.folderNames = folderNames;
	}

	@Override
	public int getCount() {
		// getView indexes folderNames with these same positions, so folderNames needs at least
		// this many entries.
		return folders.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view without a holder tag is inflated again rather than cast.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(LayoutRes.item_albumfoler, null);
			holder.cover = (ImageView) convertView.findViewById(IdRes.imageView);
			holder.title = (TextView) convertView.findViewById(IdRes.textview);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String folderName = folderNames.get(position);
		List<LocalFile> images = folders.get(folderName);
		// A folder "Camera" holding 12 images gets the title "Camera(12)". The name must be a key
		// in folders, or images is null here.
		holder.title.setText(folderName + "(" + images.size() + ")");
		if (images.size() > 0) {
			ImageLoader.loadSimple(context, images.get(0).getThumbnailUri(), holder.cover);
		}

		return convertView;
	}

	public class ViewHolder {
		public ImageView cover;
		public TextView title;
	}
}
