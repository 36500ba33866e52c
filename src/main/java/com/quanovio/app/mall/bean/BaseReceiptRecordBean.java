/*
 * The receipts sit two levels down, at getList().getData(). Either level is null when it is
 * missing, so both need a check before the records are read.
 */
package com.quanovio.app.mall.bean;

import java.util.List;

/** A page of quick-pay receipts (user/quickorder/GetQuickOrderList). */
public class BaseReceiptRecordBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<ReceiptRecordBean> data;

        public List<ReceiptRecordBean> getData() {
            return data;
        }

        public void setData(List<ReceiptRecordBean> data) {
            this.data = data;
        }
    }
}
