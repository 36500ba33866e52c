/*
 * Holds one seller's share of an order preview: its names and ids, counts and totals as Strings,
 * the delivery groups holding the product lines, a SinceBean in ziti and a desc text. Every field
 * has a setter, so a screen can change any of them in place, and other holders of the same object
 * see the change.
 */
package com.quanovio.app.mall.bean;

import java.util.List;

/** One seller's part of an order preview. */
public class ConfirmOrderBean_list_products {
    /**
     * The names and ids here are Strings, so comparing two of them needs equals rather than ==.
     */
    private String sup_name;
    private String sup_uid;
    private String supply_id;
    /**
     * total_num, total_score, total_sell_price and yunfei_total are this seller's values, kept as
     * Strings, beside the whole-order ones in ConfirmOrderBean_list.
     */
    private String total_num;
    private String total_score;
    private String total_sell_price;
    private String yunfei_total;
    /**
     * Null when the answer has no delivery groups for this seller.
     */
    private List<ConfirmOrderBean_list_products_delivery_list> delivery_list;
    private SinceBean ziti;
    private String desc;

    public String getSup_name() {
        return sup_name;
    }

    public void setSup_name(String sup_name) {
        this.sup_name = sup_name;
    }

    public String getSup_uid() {
        return sup_uid;
    }

    public void setSup_uid(String sup_uid) {
        this.sup_uid = sup_uid;
    }

    public String getSupply_id() {
        return supply_id;
    }

    public void setSupply_id(String supply_id) {
        this.supply_id = supply_id;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getTotal_sell_price() {
        return total_sell_price;
    }

    public void setTotal_sell_price(String total_sell_price) {
        this.total_sell_price = total_sell_price;
    }

    public String getYunfei_total() {
        return yunfei_total;
    }

    public void setYunfei_total(String yunfei_total) {
        this.yunfei_total = yunfei_total;
    }

    public List<ConfirmOrderBean_list_products_delivery_list> getDelivery_list() {
        return delivery_list;
    }

    public void setDelivery_list(List<ConfirmOrderBean_list_products_delivery_list> delivery_list) {
        this.delivery_list = delivery_list;
    }

    public SinceBean getZiti() {
        return ziti;
    }

    public void setZiti(SinceBean ziti) {
        this.ziti = ziti;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
