/*
 * Describes one promotion: its kind in promotion, prices as strings, a purchase limit, the
 * remaining and group-buy counts, and three times held as BigDecimal.
 */
package com.quanovio.app.mall.bean;

import java.math.BigDecimal;

/** A flash-sale ("second") or group-buy ("group") promotion of a product. */
public class PromotionBean {
        /**
         * begin_time and end_time have getters only, so they hold values only when filled
         * reflectively, and current_time is the only time code can replace. All three are null
         * until filled, so end_time.subtract(current_time) throws NullPointerException if either
         * one is missing.
         */
        private BigDecimal begin_time;
        public BigDecimal getBegin_time() { return begin_time; }
        private BigDecimal current_time;
        public BigDecimal getCurrent_time() { return current_time; }
        public void setCurrent_time(BigDecimal current_time) { this.current_time = current_time; }
        private BigDecimal end_time;
        public BigDecimal getEnd_time() { return end_time; }

    private String promotion;
    /**
     * As an int, this limit reads 0 in an unfilled bean, and it is separate from ProductInfoBean's
     * field of the same name.
     */
    private int purchase_limit_max;
    private String sell_price;
    private String market_price;
    private String remain;
    private String num_groupbuy;

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public int getPurchase_limit_max() {
        return purchase_limit_max;
    }

    public void setPurchase_limit_max(int purchase_limit_max) {
        this.purchase_limit_max = purchase_limit_max;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public String getNum_groupbuy() {
        return num_groupbuy;
    }

    public void setNum_groupbuy(String num_groupbuy) {
        this.num_groupbuy = num_groupbuy;
    }
}
