/*
 * Holds one PageData of MerchantOrdersallListDataBean entries under list, and nothing else.
 */
package com.quanovio.app.merchants.beans;

import com.quanovio.app.base.model.http.bean.PageData;

/** A page of the store's orders. */
public class MerchantOrdersallBean {
    public PageData<MerchantOrdersallListDataBean> list;

    public PageData<MerchantOrdersallListDataBean> getList() { return list; }
}
