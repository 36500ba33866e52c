/*
 * Holds the order's fields as public members with no methods. Most are strings; video_type and
 * buy_type are ints, and logtype, logtype_duid and desc are maps.
 */
package com.quanovio.app.my.beans;

import java.util.Map;

/** The fields of an order to create (buyer/order/Create); turned into request parameters. */
public class PayOrderBean {
    public String op_ids;
    public String num;
    public String order_name;
    public String wholesale_params;
    public int video_type;
    public String video_type_id;
    public int buy_type;
    public String address_id;
    /**
     * Two levels deep: each outer key maps to its own map of string pairs, and logtype_duid has
     * the same shape.
     */
    public Map<String, Map<String, String>> logtype;
    public Map<String, Map<String, String>> logtype_duid;
    public Map<String, String> desc;
    public String is_private;
    public String is_invoice;
    public String type;
    public String header;
    public String tax_no;
    public String bank_name;
    public String bank_account;
    public String license_address;
    public String company_phone;
    public String deduction_coupon_user_id;
}
