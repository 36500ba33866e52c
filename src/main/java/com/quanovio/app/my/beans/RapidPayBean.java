/*
 * Holds one page of quick-pay orders. ListBean extends ResultList with DataBean as its row type,
 * so the rows are held by ResultList, while pay_sum sits beside the list as a string.
 */
package com.quanovio.app.my.beans;

import com.quanovio.app.pojo.ResultList;

/**
 * A page of quick-pay orders (user/quickorder/GetQuickOrderList) and the total paid (pay_sum).
 */
public class RapidPayBean {
    public ListBean list;
    public String pay_sum;

    public ListBean getList() { return list; }

    public String getPay_sum() { return pay_sum; }

    public static class ListBean extends ResultList<ListBean.DataBean> {

        public static class DataBean {
            public String id;
            public String logo;
            public String name;
            public String tname;
            public String pay_no;
            /**
             * The one time value kept as a long, while the amounts below stay strings.
             */
            public long pay_time;
            /**
             * Discount, paid and total amounts are kept as the server's text, so sums or
             * comparisons must parse them first.
             */
            public String price_discount;
            public String price_pay;
            public String price_total;
            /**
             * An int code, compared as a number, unlike the string fields.
             */
            public int status;

            public String getId() { return id; }

            public String getLogo() { return logo; }

            public String getName() { return name; }

            public String getTname() { return tname; }

            public String getPay_no() { return pay_no; }

            public long getPay_time() { return pay_time; }

            public String getPrice_discount() { return price_discount; }

            public String getPrice_pay() { return price_pay; }

            public String getPrice_total() { return price_total; }

            public int getStatus() { return status; }
        }
    }
}
