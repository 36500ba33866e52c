/*
 * Pairs one AdvertEntity with a list of ArticleBean entries. ArticleListAdapter renders each
 * ArticleBean as a list row and opens its detail page by article_id. Fields are public and also
 * reachable through plain getters and setters that neither check nor default anything.
 */
package com.quanovio.app.base.fragment.mall.adapter.bean;

import com.quanovio.app.base.fragment.mall.model.AdvertEntity;

import java.util.List;

public class FdArticleBean {

    /**
     * Both top-level fields start null, and the getters return them unchanged.
     */
    public AdvertEntity advBean;

    public List<ArticleBean> articleBeanList;

    public AdvertEntity getAdvBean() {
        return advBean;
    }

    public List<ArticleBean> getArticleBeanList() {
        return articleBeanList;
    }

    public void setAdvBean(AdvertEntity advBean) {
        this.advBean = advBean;
    }

    public void setArticleBeanList(List<ArticleBean> articleBeanList) {
        this.articleBeanList = articleBeanList;
    }

    /**
     * ArticleBean is a non-static inner class, so each instance belongs to an enclosing
     * FdArticleBean and has to be created as outer.new ArticleBean() from outside it.
     */
    public class ArticleBean {
        /**
         * Goes into the path of the detail URL built on tap, e.g. 42 gives a URL ending in
         * article/detail/42.
         */
        public int article_id;
        public int category_id;
        public String category_name;
        public String author;
        public String title;
        public String subtitle;
        public String content;
        /**
         * May be null; ArticleListAdapter substitutes the empty string before loading it.
         */
        public String image;
        public int sort;
        public String src;
        public int is_show;
        /**
         * w_time and u_time are ints; only u_time is shown in a row, after ArticleListAdapter
         * multiplies it by 1000.
         */
        public int w_time;
        public int u_time;
        /**
         * Shown in the row with the shop_string_0 text appended.
         */
        public int look_num;


        /**
         * int ids default to 0 until set.
         */
        public int getArticle_id() {
            return article_id;
        }

        public String getAuthor() {
            return author;
        }

        public int getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returned unchanged, possibly null.
         */
        public String getImage() {
            return image;
        }

        public int getIs_show() {
            return is_show;
        }

        public int getLook_num() {
            return look_num;
        }

        public int getSort() {
            return sort;
        }

        public String getSrc() {
            return src;
        }

        public String getSubtitle() {
            return subtitle;
        }

        /**
         * Passed to setText unchanged by ArticleListAdapter.
         */
        public String getTitle() {
            return title;
        }

        /**
         * Returned as the raw int; scaling happens in the adapter, not here.
         */
        public int getU_time() {
            return u_time;
        }

        public int getW_time() {
            return w_time;
        }

        public void setArticle_id(int article_id) {
            this.article_id = article_id;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public void setLook_num(int look_num) {
            this.look_num = look_num;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setU_time(int u_time) {
            this.u_time = u_time;
        }

        public void setW_time(int w_time) {
            this.w_time = w_time;
        }
    }
}
