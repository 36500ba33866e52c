/*
 * Holds a return or refund request on top of BaseBean, with RejectReason for each choice the
 * server offers.
 */
package com.quanovio.app.pojo;

import com.quanovio.app.base.pojo.BaseBean;

/** A return/refund request for an order: reason flag, amount and remark. */
public class OrderRejectInfo extends BaseBean {
    public String id;
    public String reason;
    public String money;
    public String remark;

    /** One reason the server offers. */
    public static class RejectReason {
        public String flag;
        public String name;
    }
}
