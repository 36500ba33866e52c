/*
 * Expandable file picker list. Type 0 rows are SubItem headers with a title, a child count and an
 * expand arrow. Type 1 rows are FileInfo entries with name, size, time and a cover loaded by
 * Glide. Checked files are stored in FileDao, and checkedFiles is a snapshot reloaded after every
 * insert or delete. A row click toggles the file in that store, updates the checkbox and sends a
 * content change notification so observers of the URI can refresh. photoMode picks the row layout,
 * loads the image itself instead of a type icon and toggles the isPhoto flag.
 */
package app.qqfile.list;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quanovio.app.qq_file.bean.FileDao;
import com.quanovio.app.qq_file.bean.FileInfo;
import com.quanovio.app.qq_file.bean.SubItem;
import com.quanovio.app.qq_file.view.CheckBox;

import app.core.ApplicationHolder;
import app.qqfile.scan.ScanUtils;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

public class FileListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public boolean photoMode = false;
    /**
     * Loaded once when the adapter is created; contains checks on it depend on how FileInfo
     * defines equality.
     */
    public List<FileInfo> checkedFiles = FileDao.queryAll();

    public FileListAdapter(List<MultiItemEntity> data, boolean photoMode) {
        super(data);
        this.photoMode = photoMode;

        // Type 0 is the header and type 1 the file row; photoMode fixes the file layout for the
        // adapter's whole life.
        addItemType(0, LayoutRes.item_head);
        if (photoMode) {
            addItemType(1, LayoutRes.item_content_photo);
        } else {
            addItemType(1, LayoutRes.item_content);
        }
    }

    public final void notifyFileChanged() {
        // The URI path comes from FILEDAO_UPDATE, and a null observer argument to notifyChange
        // excludes none of the registered observers.
        Uri uri = android.net.Uri.parse("content://com.zalralia.app.notify.provider/" + FileDao.FILEDAO_UPDATE);

        Context context = ApplicationHolder.getContext().getApplicationContext();
        context.getContentResolver().notifyChange(uri, null);
    }



    @Override
    public void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 0:
                final SubItem subItem = (SubItem) item;
                // A null or empty child list both show a count of 0.
                if (subItem.getSubItems() != null && subItem.getSubItems().size() != 0) {
                    holder.setText(IdRes.tv_count, mContext.getString(StringRes.count, ""+subItem.getSubItems().size()));
                } else {
                    holder.setText(IdRes.tv_count, mContext.getString(StringRes.count, "0"));
                }
                holder.setText(IdRes.tv_title, subItem.getTitle());
                holder.setImageResource(IdRes.expanded_menu, subItem.isExpanded() ? DrawableRes.ic_arrow_drop_down_grey_700_24dp
                        : DrawableRes.ic_arrow_drop_up_grey_700_24dp);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than at bind time, because
                        // expanding or collapsing shifts the positions of the rows below.
                        int pos = holder.getAdapterPosition();
                        if (subItem.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });

                break;
            case 1:

                final FileInfo fileInfo = (FileInfo) item;
                holder.setText(IdRes.tv_content, fileInfo.getFileName());
                holder.setText(IdRes.tv_size, ScanUtils.formatFileSize(fileInfo.getFileSize()));
                holder.setText(IdRes.tv_time, fileInfo.getTime());

                if (photoMode) {
                    Glide.with(mContext)
                            .load(fileInfo.getFilePath())
                            .into((ImageView) holder.getView(IdRes.iv_cover));
                } else {
                    Glide.with(mContext)
                            .load(ScanUtils.getFileIconRes(mContext, fileInfo.getFilePath()))
                            .centerCrop()
                            .into((ImageView) holder.getView(IdRes.iv_cover));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (photoMode) {
                            // In photo mode each click inverts isPhoto; outside it, the flag is
                            // always cleared.
                            boolean isPhoto = fileInfo.getIsPhoto();
                            fileInfo.setIsPhoto(!isPhoto);
                        } else {
                            fileInfo.setIsPhoto(false);
                        }

                        // The new state comes from the stored snapshot rather than the row's own
                        // flag, so a click inverts whatever FileDao currently holds for this file.
                        boolean isCheck = checkedFiles.contains(fileInfo);
                        fileInfo.setIsCheck(!isCheck);

                        if (fileInfo.getIsCheck()) {
                            FileDao.insertFile(fileInfo);
                            checkedFiles = FileDao.queryAll();
                            ((CheckBox) holder.getView(IdRes.cb_file)).setChecked(true, true);
                        } else {
                            FileDao.deleteFile(fileInfo);
                            checkedFiles = FileDao.queryAll();
                            ((CheckBox) holder.getView(IdRes.cb_file)).setChecked(false, true);
                        }

                        notifyFileChanged();

                    }
                });

                ((CheckBox) holder.getView(IdRes.cb_file)).setChecked(checkedFiles.contains(fileInfo), true);

                break;
        }
    }

}
