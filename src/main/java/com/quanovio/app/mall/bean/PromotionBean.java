package com.quanovio.app.mall.bean;

import java.math.BigDecimal;

/** A product's promotion (flash sale "second" or group buy "group") and its time window. */
public class PromotionBean {
    public String promotion;
    public String purchase_limit_max;
    public String sell_price;
    public String market_price;
    public String remain;
    public String num_groupbuy;
    public BigDecimal begin_time;
    public BigDecimal end_time;
    public BigDecimal current_time;

    public String getPromotion() { return promotion; }
    public String getPurchase_limit_max() { return purchase_limit_max; }
    public String getSell_price() { return sell_price; }
    public String getMarket_price() { return market_price; }
    public String getRemain() { return remain; }
    public String getNum_groupbuy() { return num_groupbuy; }
    public BigDecimal getBegin_time() { return begin_time; }
    public BigDecimal getEnd_time() { return end_time; }
    public BigDecimal getCurrent_time() { return current_time; }
    public void setCurrent_time(BigDecimal current_time) { this.current_time = current_time; }
}
