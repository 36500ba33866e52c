/*
 * A plain holder for one order and refund record. It carries identifiers and states, product and
 * price text, buyer and seller details and several time strings. It also carries one nested
 * Logistics object and a list of RefundFee entries. Almost every value is a String and
 * has_goods_return is the only boolean, so callers must parse any number or time themselves. Each
 * accessor only reads or writes its own field, with no check or conversion, and the public fields
 * can also be used directly. Unlike AddLogisticsCostBean, this class does not implement
 * Serializable.
 */
package com.quanovio.app.merchants.beans;

import java.util.List;

public class AuditingBean {

    public String order_id;
    public String order_no;
    /**
     * order_status_en, cs_status_en and refund_status_en are separate fields; nothing here checks
     * that they agree.
     */
    public String order_status_en;
    public String cs_status_en;
    public String refund_no;
    public String product_name;
    public String image;
    /**
     * sell_price and sell_price_total are stored independently; the total is not computed from
     * sell_price and product_num here.
     */
    public String sell_price;
    /**
     * Null until set; this class never creates a Logistics itself.
     */
    public Logistics logistics;
    public String buyer_id;
    public String seller_id;
    /**
     * remain_time and format_remain_time are stored independently; neither is derived from the
     * other here.
     */
    public String remain_time;
    public String format_remain_time;
    public String buyer_name;
    public String buyer_avatar;
    public String seller_name;
    public String seller_avatar;
    public String refund_type;
    public String refund_status_en;
    /**
     * Being a boolean, this field defaults to false when never set, whereas every String field
     * defaults to null.
     */
    public boolean has_goods_return;
    public String product_id;
    public String product_num;
    public String sell_price_total;
    public String refund_reason_cn;
    public String refund_reason_desc;
    public String close_time;
    public String pay_time;
    public String seller_tel;
    public String buyer_tel;
    public String w_time;
    public String goods_return_time;
    public String money_return_time;
    public String spec_name;
    /**
     * Held as Strings rather than booleans, so callers must compare the text themselves.
     */
    public String can_close_refund;
    public String can_guestbook;
    public String goods_status_cn;
    public String close_reason_en;
    /**
     * Null until set rather than an empty list, so code that iterates it must handle null.
     */
    public List<RefundFee> refund_fee;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_status_en() {
        return order_status_en;
    }

    public void setOrder_status_en(String order_status_en) {
        this.order_status_en = order_status_en;
    }

    public String getCs_status_en() {
        return cs_status_en;
    }

    public void setCs_status_en(String cs_status_en) {
        this.cs_status_en = cs_status_en;
    }

    public String getRefund_no() {
        return refund_no;
    }

    public void setRefund_no(String refund_no) {
        this.refund_no = refund_no;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    /**
     * Returns the stored reference, so changes made through the returned object show up in this
     * bean.
     */
    public Logistics getLogistics() {
        return logistics;
    }

    /**
     * Stores the given reference as is, including null.
     */
    public void setLogistics(Logistics logistics) {
        this.logistics = logistics;
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(String remain_time) {
        this.remain_time = remain_time;
    }

    public String getFormat_remain_time() {
        return format_remain_time;
    }

    public void setFormat_remain_time(String format_remain_time) {
        this.format_remain_time = format_remain_time;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public String getBuyer_avatar() {
        return buyer_avatar;
    }

    public void setBuyer_avatar(String buyer_avatar) {
        this.buyer_avatar = buyer_avatar;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getSeller_avatar() {
        return seller_avatar;
    }

    public void setSeller_avatar(String seller_avatar) {
        this.seller_avatar = seller_avatar;
    }

    public String getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(String refund_type) {
        this.refund_type = refund_type;
    }

    public String getRefund_status_en() {
        return refund_status_en;
    }

    public void setRefund_status_en(String refund_status_en) {
        this.refund_status_en = refund_status_en;
    }

    /**
     * The getter uses get rather than is, matching the field name.
     */
    public boolean getHas_goods_return() {
        return has_goods_return;
    }

    public void setHas_goods_return(boolean has_goods_return) {
        this.has_goods_return = has_goods_return;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public String getSell_price_total() {
        return sell_price_total;
    }

    public void setSell_price_total(String sell_price_total) {
        this.sell_price_total = sell_price_total;
    }

    public String getRefund_reason_cn() {
        return refund_reason_cn;
    }

    public void setRefund_reason_cn(String refund_reason_cn) {
        this.refund_reason_cn = refund_reason_cn;
    }

    public String getRefund_reason_desc() {
        return refund_reason_desc;
    }

    public void setRefund_reason_desc(String refund_reason_desc) {
        this.refund_reason_desc = refund_reason_desc;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getSeller_tel() {
        return seller_tel;
    }

    public void setSeller_tel(String seller_tel) {
        this.seller_tel = seller_tel;
    }

    public String getBuyer_tel() {
        return buyer_tel;
    }

    public void setBuyer_tel(String buyer_tel) {
        this.buyer_tel = buyer_tel;
    }

    public String getW_time() {
        return w_time;
    }

    public void setW_time(String w_time) {
        this.w_time = w_time;
    }

    public String getGoods_return_time() {
        return goods_return_time;
    }

    public void setGoods_return_time(String goods_return_time) {
        this.goods_return_time = goods_return_time;
    }

    public String getMoney_return_time() {
        return money_return_time;
    }

    public void setMoney_return_time(String money_return_time) {
        this.money_return_time = money_return_time;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getCan_close_refund() {
        return can_close_refund;
    }

    public void setCan_close_refund(String can_close_refund) {
        this.can_close_refund = can_close_refund;
    }

    public String getCan_guestbook() {
        return can_guestbook;
    }

    public void setCan_guestbook(String can_guestbook) {
        this.can_guestbook = can_guestbook;
    }

    public String getGoods_status_cn() {
        return goods_status_cn;
    }

    public void setGoods_status_cn(String goods_status_cn) {
        this.goods_status_cn = goods_status_cn;
    }

    public String getClose_reason_en() {
        return close_reason_en;
    }

    public void setClose_reason_en(String close_reason_en) {
        this.close_reason_en = close_reason_en;
    }

    /**
     * Returns the list itself, not a copy; adding or removing entries through it changes this
     * bean.
     */
    public List<RefundFee> getRefund_fee() {
        return refund_fee;
    }

    /**
     * Keeps the caller's list, so later changes to that list are seen here too.
     */
    public void setRefund_fee(List<RefundFee> refund_fee) {
        this.refund_fee = refund_fee;
    }


    /**
     * A non-static inner class, so creating one needs an enclosing AuditingBean, e.g. bean.new
     * Logistics(); its own methods never use that outer instance.
     */
    public class Logistics {

        /**
         * All eight values are Strings that default to null.
         */
        public String com_tel;
        public String logistics_com;
        public String logistics_no;
        public String buyer_remark;
        public String seller_remark;
        public String name;
        public String mobile;
        public String address;

        public String getCom_tel() {
            return com_tel;
        }

        public void setCom_tel(String com_tel) {
            this.com_tel = com_tel;
        }

        public String getLogistics_com() {
            return logistics_com;
        }

        public void setLogistics_com(String logistics_com) {
            this.logistics_com = logistics_com;
        }

        public String getLogistics_no() {
            return logistics_no;
        }

        public void setLogistics_no(String logistics_no) {
            this.logistics_no = logistics_no;
        }

        public String getBuyer_remark() {
            return buyer_remark;
        }

        public void setBuyer_remark(String buyer_remark) {
            this.buyer_remark = buyer_remark;
        }

        public String getSeller_remark() {
            return seller_remark;
        }

        public void setSeller_remark(String seller_remark) {
            this.seller_remark = seller_remark;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * Also a non-static inner class bound to an AuditingBean instance; each entry pairs a
     * wallet_name with an amount.
     */
    public class RefundFee {

        public String wallet_name;
        public String amount;

        public String getWallet_name() {
            return wallet_name;
        }

        public void setWallet_name(String wallet_name) {
            this.wallet_name = wallet_name;
        }

        /**
         * The amount comes back as stored text, so summing the entries of refund_fee requires the
         * caller to parse each one.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
