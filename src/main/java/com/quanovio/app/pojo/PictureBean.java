package com.quanovio.app.pojo;

/**
 * 图片选择的 Bean类
 */

public class PictureBean {
    // 0： 展示 添加  按钮类型
    // 1： 展示图片的类型
    public int mType = TYPE_ADD;
    // 当且仅当 图片展示项使用 展示图片的路径
    public String mFilePath = null;

    public static final int TYPE_ADD = 0;
    public static final int TYPE_PICTURE = 1;

    /**
     * A no-argument bean is the placeholder "add" cell, and mFilePath stays null.
     */
    public PictureBean(){
        mType = TYPE_ADD;
    }

    /**
     * Only picture items carry a path; this constructor always sets the type to TYPE_PICTURE.
     */
    public PictureBean(String filePath){
        mFilePath = filePath;
        mType = TYPE_PICTURE;
    }

}
