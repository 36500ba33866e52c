/*
 * Carries one entry of the user's article list as the server sends it, exposed through plain
 * getters. Both times arrive as strings, not numbers, so formatting them means parsing first.
 * audit is kept as its int code.
 */
package com.quanovio.app.pojo;

/** One of the user's articles: cover, title, body, remark, times and audit state (0/1/2). */
public class PostArticleListBean {
    public String id;
    public String title;
    public String cover;
    public String content;
    public String remark;
    public String w_time;
    public String u_time;
    public int audit;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getCover() { return cover; }

    public String getContent() { return content; }

    public String getRemark() { return remark; }

    public String getW_time() { return w_time; }

    public String getU_time() { return u_time; }

    public int getAudit() { return audit; }
}
