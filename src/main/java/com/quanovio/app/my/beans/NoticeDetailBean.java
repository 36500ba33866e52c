/*
 * Holds only the content string, as a public field with no getter or setter.
 */
package com.quanovio.app.my.beans;

/**
 * A notice (basic/notice/Info): its content is a web address or HTML.
 */
public class NoticeDetailBean {
    public String content;
}
