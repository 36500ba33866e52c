/*
 * wait_deal_num is a count held as a String. last_refund is a static nested holder that stays null
 * unless assigned, so callers check it before reading its fields.
 */
package com.quanovio.app.merchants.beans;

/** The refund figures of the store: cases waiting and the latest one. */
public class Retreatbean {
    public String wait_deal_num;
    public LastRefund last_refund;

    public String getWait_deal_num() { return wait_deal_num; }

    public LastRefund getLast_refund() { return last_refund; }

    /** The latest refund case. */
    public static class LastRefund {
        public String refund_no;
        public String format_time;
        public String refund_type;

        public String getRefund_no() { return refund_no; }

        public String getFormat_time() { return format_time; }

        public String getRefund_type() { return refund_type; }
    }
}
