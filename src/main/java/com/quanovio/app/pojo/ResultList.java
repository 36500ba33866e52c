/*
 * Generic page wrapper. Gson resolves T from the declaring field's type, such as
 * ResultList<History>, and fills data with those elements alongside current_page, per_page and
 * total. Page keys with no matching field are ignored.
 */
package com.quanovio.app.pojo;

import java.util.List;

/**
 * 基础分页 和 数据获取列表通用类
 */
public class ResultList<T> {

    /**
     * current_page : 1
     * data : []
     * per_page : 15
     * total : 0
     */

    public int current_page;
    /**
     * Null, not empty, when the response has no data key.
     */
    public List<T> data;
    public int per_page;
    public int total;

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public List<T> getData() {
        return data;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }
}
