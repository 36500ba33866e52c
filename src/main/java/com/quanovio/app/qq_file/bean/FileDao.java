/*
 * Keeps the picker's chosen files in one static list shared by every screen, with every method
 * synchronized on the class. Matching goes through FileInfo.equals, that is by path, so insertFile
 * adds a path at most once and deleteFile removes it even when other fields differ.
 */
package com.quanovio.app.qq_file.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The files ticked in the picker, kept for the app's run. FILEDAO_UPDATE names the change notice
 * sent when the choice changes.
 */
public class FileDao {
    public static final String FILEDAO_UPDATE = "filedao_update";
    public static final List<FileInfo> checked = new ArrayList<>();

    public static synchronized List<FileInfo> queryAll() {
        // Returns a copy, so callers can iterate without holding the lock.
        return new ArrayList<>(checked);
    }

    public static synchronized void insertFile(FileInfo info) {
        if (!checked.contains(info)) {
            checked.add(info);
        }
    }

    public static synchronized void deleteFile(FileInfo info) {
        checked.remove(info);
    }

    /** The chosen files' sizes added up. */
    public static synchronized long totalSize() {
        // A long sum, so totals past 2 GB do not wrap.
        long size = 0;
        for (FileInfo info : checked) {
            size += info.getFileSize();
        }
        return size;
    }
}
