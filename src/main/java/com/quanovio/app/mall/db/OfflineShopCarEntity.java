/*
 * Holds one offline shopping-cart line: the product, identified by bar code, the shop and user it
 * belongs to, the chosen variant and its name, a quantity, and price and score values stored as
 * strings. OfflineShopCarImpl persists these objects through OfflineShopCarEntityDao. It filters
 * them by bar_code, shop_id and user_id, and it adds up num per user and shop. The getters for
 * sell price and score replace null with "0" and write it back into the field, while the other
 * getters return fields unchanged. The choose flag marks a line as selected and starts false.
 */
package com.quanovio.app.mall.db;

public class OfflineShopCarEntity {

    /**
     * Boxed Long, so it stays null until a value is assigned. The update and delete calls in
     * OfflineShopCarImpl find the row by this key.
     */
    public Long id;
    /**
     * Together with user_id, this is what queryProductId matches on to check whether the product
     * is already in a user's cart.
     */
    public String bar_code;
    public String shop_id;
    public String shop_name;
    public String user_id;
    public String product_id;
    public String ext_id;
    public String ext_name;
    /**
     * The quantity. getSum in OfflineShopCarImpl totals this column for one user and shop.
     */
    public int num;
    public String product_name;
    public String product_logo;
    /**
     * Prices are kept as text. Only the sell price has a "0" fallback in its getter; the old price
     * can come back null.
     */
    public String product_sellprice;
    public String product_oldprice;
    public String product_score;

    /**
     * Starts unselected for every new instance, including ones built by either constructor.
     */
    public boolean choose = false;

    public OfflineShopCarEntity(){
    }

    /**
     * Leaves id and product_score null and choose false. Callers set those separately.
     */
    public OfflineShopCarEntity(String bar_code, String shop_id, String shop_name, String user_id, String product_id, String ext_id, String ext_name, int num, String product_name, String product_logo, String product_sellprice, String product_oldprice) {
        this.bar_code = bar_code;
        this.shop_id = shop_id;
        this.shop_name = shop_name;
        this.user_id = user_id;
        this.product_id = product_id;
        this.ext_id = ext_id;
        this.ext_name = ext_name;
        this.num = num;
        this.product_name = product_name;
        this.product_logo = product_logo;
        this.product_sellprice = product_sellprice;
        this.product_oldprice = product_oldprice;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBar_code() {
        return bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getExt_id() {
        return ext_id;
    }

    public void setExt_id(String ext_id) {
        this.ext_id = ext_id;
    }

    public String getExt_name() {
        return ext_name;
    }

    public void setExt_name(String ext_name) {
        this.ext_name = ext_name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_logo() {
        return product_logo;
    }

    public void setProduct_logo(String product_logo) {
        this.product_logo = product_logo;
    }

    /**
     * Once this getter runs, a null price is stored as "0", so toString and direct field reads
     * also see "0" afterwards.
     */
    public String getProduct_sellprice() {
        if (product_sellprice == null) {
            product_sellprice = "0";
        }
        return product_sellprice;
    }

    public void setProduct_sellprice(String product_sellprice) {
        this.product_sellprice = product_sellprice;
    }

    public String getProduct_oldprice() {
        return product_oldprice;
    }

    public void setProduct_oldprice(String product_oldprice) {
        this.product_oldprice = product_oldprice;
    }

    public boolean getChoose() {
        return this.choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    /**
     * Same lazy "0" substitution as the sell price. A score that was never set reads as "0" here,
     * but as null through the field.
     */
    public String getProduct_score() {
        if (product_score == null) {
            product_score = "0";
        }
        return product_score;
    }

    public void setProduct_score(String product_score) {
        this.product_score = product_score;
    }

    /**
     * Reads the fields directly, so product_sellprice and product_score show as null until their
     * getters have been called.
     */
    @Override
    public String toString() {
        return "OfflineShopCarEntity{" +
                "id=" + id +
                ", bar_code='" + bar_code + '\'' +
                ", shop_id='" + shop_id + '\'' +
                ", shop_name='" + shop_name + '\'' +
                ", user_id='" + user_id + '\'' +
                ", product_id='" + product_id + '\'' +
                ", ext_id='" + ext_id + '\'' +
                ", ext_name='" + ext_name + '\'' +
                ", num=" + num +
                ", product_name='" + product_name + '\'' +
                ", product_logo='" + product_logo + '\'' +
                ", product_sellprice='" + product_sellprice + '\'' +
                ", product_oldprice='" + product_oldprice + '\'' +
                ", product_score='" + product_score + '\'' +
                ", choose=" + choose +
                '}';
    }
}
