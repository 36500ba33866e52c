/*
 * totalMoney is a String held apart from the paged records, so nothing here computes it from the
 * entries in list.
 */
package com.quanovio.app.merchants.beans;

import com.quanovio.app.base.model.http.bean.PageData;

/** The merchant wallet: its total and a page of records. */
public class LoanWalletBean {
    public String totalMoney;
    public PageData<LoanWalletListDataBean> list;

    public String getTotalMoney() { return totalMoney; }

    public PageData<LoanWalletListDataBean> getList() { return list; }
}
