/*
 * Carries the identifiers and new quantity of one changed cart line, all as text; only the
 * constructor fills the four fields here.
 */
package com.quanovio.app.my.beans;

/** Bus event: a cart line's spec or quantity was changed in the spec popup. */
public class ShoppingCartNotice {
    public String product_ext_id;
    public String chooseid;
    /**
     * The quantity is kept as text, so no parsing happens in this class.
     */
    public String num;
    public String product_id;

    public ShoppingCartNotice(String product_ext_id, String chooseid, String num, String product_id) {
        this.product_ext_id = product_ext_id;
        this.chooseid = chooseid;
        this.num = num;
        this.product_id = product_id;
    }
}
