package com.quanovio.app.mall.bean;

/** A rule text (promotion or agreement). */
public class GuizeBean {
    public String content;

    public String getContent() { return content; }
}
