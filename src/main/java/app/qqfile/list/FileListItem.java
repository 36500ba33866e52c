/*
 * Pairs a FileInfo with a row type for FolderTreeAdapter, where type 1 draws a folder row and type
 * 2 draws a file row.
 */
package app.qqfile.list;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quanovio.app.qq_file.bean.FileInfo;

public class FileListItem implements MultiItemEntity {

    public FileInfo fileInfo;
    public int itemType;

    public FileListItem(int itemType, FileInfo fileInfo) {
        this.fileInfo = fileInfo;
        this.itemType = itemType;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
