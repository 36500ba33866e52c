/*
 * Wraps one page of articles in data, each a PostArticleListBean; data stays null unless the reply
 * fills it.
 */
package com.quanovio.app.pojo;

import java.util.List;

/** One page of articles (user/article/Lists). */
public class BasePostArticleListBean {
    public List<PostArticleListBean> data;

    public List<PostArticleListBean> getData() { return data; }
}
