/*
 * Holds one page of notices: the page number, page size, total count and that page's entries. Each
 * DataBean carries an id, a title and two long time values. getId trims a trailing ".0" from the
 * id when it is read.
 */
package com.quanovio.app.base.fragment.mall.model;

import java.util.List;

public class NoticeBean {

    /**
     * current_page : 1
     * data : [{"id":"124","title":"我的详情页面6666","u_time":1560155501,"w_time":1560155481}]
     * per_page : 15
     * total : 2
     */

    public int current_page;
    public int per_page;
    public int total;
    /**
     * getData returns this field as it is, including null.
     */
    public List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean {
        /**
         * id : 124
         * title : 我的详情页面6666
         * u_time : 1560155501
         * w_time : 1560155481
         */

        public String id;
        public String title;
        public long u_time;
        public long w_time;

        public String getId() {
            // Requires id to be non-null, because endsWith is called on it directly. For example,
            // "124.0" becomes "124" and is written back, so later calls see the trimmed value.
            if (id.endsWith(".0")) {
                id = id.substring(0, id.length() - 2);
            }
            return id;
        }

        public String getTitle() {
            return title;
        }

        public long getU_time() {
            return u_time;
        }

        public long getW_time() {
            return w_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setU_time(long u_time) {
            this.u_time = u_time;
        }

        public void setW_time(long w_time) {
            this.w_time = w_time;
        }
    }
}
