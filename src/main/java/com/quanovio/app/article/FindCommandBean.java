/*
 * Gson target for one comment row; w_time goes through DensityUtil.formatTime for display, and id
 * is sent when the comment is deleted.
 */
package com.quanovio.app.article;

/** One comment of an article (basic/article/ArticleRemarkLists); is_self 1 marks the user's own. */
public class FindCommandBean {
    public String id;
    public String nickname;
    public String avatar;
    public String content;
    public String w_time;
    public int is_self;
}
