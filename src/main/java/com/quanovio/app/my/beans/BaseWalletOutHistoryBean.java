/*
 * Wraps a ResultList of WalletOutHistoryBean rows. list has no default, so it is null until set.
 */
package com.quanovio.app.my.beans;

import com.quanovio.app.pojo.ResultList;

/**
 * A page of coin sends; the rows sit at list.data.
 */
public class BaseWalletOutHistoryBean {
    public ResultList<WalletOutHistoryBean> list;

    public ResultList<WalletOutHistoryBean> getList() { return list; }
}
