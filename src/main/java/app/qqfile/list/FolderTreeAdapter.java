/*
 * Binds folder browser rows from FileListItem, each of which shows the file name. Type 1 uses the
 * folder layout with a fixed folder icon. Type 2 uses the file layout with size, time, a checkbox
 * that mirrors the item's isCheck flag, and an icon chosen from the file name.
 */
package app.qqfile.list;

import android.widget.ImageView;

import com.quanovio.app.qq_file.view.CheckBox;

import app.qqfile.scan.ScanUtils;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

public class FolderTreeAdapter extends BaseMultiItemQuickAdapter<FileListItem, BaseViewHolder> {

    public FolderTreeAdapter(List<FileListItem> data) {
        super(data);

        addItemType(1, LayoutRes.item_fold);
        addItemType(2, LayoutRes.item_file);
    }

    @Override
    public void convert(BaseViewHolder holder, FileListItem item) {
        holder.setText(IdRes.tv_file_name, item.getFileInfo().getFileName());
        // Any type other than 1 takes the file branch, and layouts are registered only for types 1
        // and 2.
        if (item.getItemType() == 1) {
            Glide.with(mContext)
                    .load(DrawableRes.rc_ad_list_folder_icon)
                    .centerCrop()
                    .into((ImageView) holder.getView(IdRes.iv_file));
        } else {
            holder.setText(IdRes.tv_file_size, ScanUtils.formatFileSize(item.getFileInfo().getFileSize()));
            holder.setText(IdRes.tv_file_time, item.getFileInfo().getTime());

            if (item.getFileInfo().getIsCheck()) {
                ((CheckBox) holder.getView(IdRes.cb_file)).setChecked(true, false);
            } else {
                ((CheckBox) holder.getView(IdRes.cb_file)).setChecked(false, false);
            }

            // The icon is looked up from the file name here, whereas FileListAdapter passes the
            // full path.
            Glide.with(mContext)
                    .load(ScanUtils.getFileIconRes(mContext, item.getFileInfo().getFileName()))
                    .centerCrop()
                    .into((ImageView) holder.getView(IdRes.iv_file));
        }
    }
}
