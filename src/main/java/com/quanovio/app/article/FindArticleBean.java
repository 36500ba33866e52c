/*
 * Gson target for the article info reply with the server's key names; is_like 1 means liked, and
 * like_num and remark_num are changed locally by the detail screen.
 */
package com.quanovio.app.article;

/**
 * An article as basic/article/Info gives it: its author, time, body (HTML) and its like and comment
 * counts.
 */
public class FindArticleBean {
    public String id;
    public String title;
    public String content;
    public String nickname;
    public String avatar;
    public String w_time;
    public int like_num;
    public int is_like;
    public int remark_num;
}
