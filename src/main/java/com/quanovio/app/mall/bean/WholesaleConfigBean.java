package com.quanovio.app.mall.bean;

import java.util.List;

/** Wholesale settings of a product: minimum order and the price tiers (or per-field price ranges). */
public class WholesaleConfigBean {
    public String moq;
    public List<PriceBean> price;

    public String getMoq() { return moq; }
    public List<PriceBean> getPrice() { return price; }
    public void setPrice(List<PriceBean> price) { this.price = price; }

    /** A price tier (min/max number and its fields) or one field (name, value, min/max price). */
    public static class PriceBean {
        public String name;
        public String value;
        public String min_price;
        public String max_price;
        public int min_number;
        public int max_number;
        public List<PriceBean> fields;

        public PriceBean() {
        }

        public PriceBean(String name) {
            this.name = name;
        }

        public String getName() { return name; }
        public String getValue() { return value; }
        public String getMin_price() { return min_price; }
        public String getMax_price() { return max_price; }
        public int getMin_number() { return min_number; }
        public void setMin_number(int min_number) { this.min_number = min_number; }
        public int getMax_number() { return max_number; }
        public void setMax_number(int max_number) { this.max_number = max_number; }
        public List<PriceBean> getFields() { return fields; }
        public void setFields(List<PriceBean> fields) { this.fields = fields; }
    }
}
