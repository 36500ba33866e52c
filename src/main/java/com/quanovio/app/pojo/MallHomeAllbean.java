/*
 * Holds the combined home reply: each field matches one sub-request key and wraps that part's own
 * status, info and data in an Item. Each part succeeds or fails on its own, so callers check
 * isSuccess on a part before reading its data.
 */
package com.quanovio.app.pojo;

import com.quanovio.app.base.fragment.mall.model.HomeMallNum;
import com.quanovio.app.base.fragment.mall.model.NavBean;
import com.quanovio.app.base.fragment.mall.model.NoticeBean;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.base.model.http.bean.PageData;
import com.quanovio.app.mall.bean.BaseAdverEntity;
import com.quanovio.app.mall.bean.CategoryBean;

import java.util.List;

/** Reply of the combined execAll home call: one status/data result per sub-request key. */
public class MallHomeAllbean {
    public Item<BaseAdverEntity> adver;
    public Item<List<NavBean>> nav;
    public Item<NoticeBean> notice;
    public Item<PageData<ProductEntity>> product;
    public Item<HomeMallNum> homemallnum;
    public Item<List<CategoryBean>> cate;

    public Item<BaseAdverEntity> getAdver() { return adver; }
    public Item<List<NavBean>> getNav() { return nav; }
    public Item<NoticeBean> getNotice() { return notice; }
    public Item<PageData<ProductEntity>> getProduct() { return product; }
    public Item<HomeMallNum> getHomemallnum() { return homemallnum; }
    public Item<List<CategoryBean>> getCate() { return cate; }

    /**
     * Generic so each part keeps its own data type: a single object, a list or a page.
     */
    public static class Item<T> {
        public int status;
        public String info;
        public T data;

        /**
         * Only status 1 counts as success; 0 or any other value counts as failure.
         */
        public boolean isSuccess() { return status == 1; }
        public T getData() { return data; }
    }
}
