/*
 * Describes one file in the picker and serves both as a list entity of type 1 and as a
 * Serializable intent extra. Identity rests on filePath alone: equals and hashCode ignore name,
 * size, time and both flags, so FileDao and the contains checks match a file by its path.
 */
package com.quanovio.app.qq_file.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/** One local file in the picker (list item type 1): path, name, size, time and its ticks. */
public class FileInfo implements MultiItemEntity, Serializable {
    public String filePath;
    public String fileName;
    public long fileSize;
    public String time;
    /**
     * The row's tick. It is serialised with the other fields, so a returned FileInfo carries its
     * tick state.
     */
    public boolean isCheck;
    /**
     * Decides whether LocalMainFragment's preview includes this file.
     */
    public boolean isPhoto;

    public String getFilePath() { return filePath; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public long getFileSize() { return fileSize; }

    public void setFileSize(long fileSize) { this.fileSize = fileSize; }

    public String getTime() { return time; }

    public void setTime(String time) { this.time = time; }

    public boolean getIsCheck() { return isCheck; }

    public void setIsCheck(boolean isCheck) { this.isCheck = isCheck; }

    public boolean getIsPhoto() { return isPhoto; }

    public void setIsPhoto(boolean isPhoto) { this.isPhoto = isPhoto; }

    @Override
    public int getItemType() {
        return 1;
    }

    /** The same file is the same path. */
    @Override
    public boolean equals(Object o) {
        // A null path never equals anything, not even the same object, so FileDao can neither find
        // nor remove such an entry.
        return o instanceof FileInfo && filePath != null && filePath.equals(((FileInfo) o).filePath);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal paths give equal hashes.
        return filePath == null ? 0 : filePath.hashCode();
    }
}
