/*
 * Groups the picker's files under one folder name. The images list starts empty, and callers fill
 * it through the getter.
 */
package com.quanovio.app.qq_file.bean;

import java.util.ArrayList;
import java.util.List;

/** One local folder of the picker: its name and the files found in it. */
public class FolderInfo {
    public String name;
    public List<FileInfo> images = new ArrayList<>();

    public FolderInfo(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public List<FileInfo> getImages() { return images; }
}
