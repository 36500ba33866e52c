package app.qqfile.list;

import android.widget.ImageView;

import com.quanovio.app.qq_file.view.CheckBox;

import app.qqfile.scan.ScanUtils;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;

import d.c.a.c.a.a_2;
import d.c.a.c.a.c_2;

import java.util.List;

/**
 * Folder rows show only a name and a folder icon; file rows also show size, time, the check state
 * and a type icon.
 */
public class FolderTreeAdapter extends a_2<FileListItem, c_2> {

    public FolderTreeAdapter(List<FileListItem> data) {
        super(data);

        d(1, LayoutRes.item_fold);
        d(2, LayoutRes.item_file);
    }

    @Override
    public void a(c_2 holder, FileListItem item) {
        holder.a(IdRes.tv_file_name, item.getFileInfo().getFileName());
        // Any type other than 1 is drawn as a file row.
        if (item.getItemType() == 1) {
            ((d.b.a.g_2) d.b.a.c_2.e(y)
                    .a(DrawableRes.rc_ad_list_folder_icon)
                    .d())
                    .a((ImageView) holder.d(IdRes.iv_file));
        } else {
            holder.a(IdRes.tv_file_size, ScanUtils.formatFileSize(item.getFileInfo().getFileSize()));
            holder.a(IdRes.tv_file_time, item.getFileInfo().getTime());

            if (item.getFileInfo().getIsCheck()) {
                ((CheckBox) holder.d(IdRes.cb_file)).a(true, false);
            } else {
                ((CheckBox) holder.d(IdRes.cb_file)).a(false, false);
            }

            ((d.b.a.g_2) d.b.a.c_2.e(y)
                    .a(ScanUtils.getFileIconRes(y, item.getFileInfo().getFileName()))
                    .d())
                    .a((ImageView) holder.d(IdRes.iv_file));
        }
    }
}
