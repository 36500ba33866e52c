/*
 * Holds a single content String, null until set.
 */
package com.quanovio.app.mall.bean;

/** Rules text. */
public class GuizeBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
