/*
 * Holds a minimum order quantity and a list of PriceBean tiers. PriceBean reuses itself through
 * fields, so one type serves both at the top level and nested inside fields.
 */
package com.quanovio.app.mall.bean;

import java.math.BigDecimal;
import java.util.List;

/** Wholesale settings of a product (price tiers, fields). */
public class WholesaleConfigBean {
        /**
         * moq has a getter only, so it stays 0 unless the object is filled reflectively.
         */
        private int moq;
        public int getMoq() { return moq; }

    private List<PriceBean> price;

    public List<PriceBean> getPrice() {
        return price;
    }

    public void setPrice(List<PriceBean> price) {
        this.price = price;
    }

    public static class PriceBean {
        public PriceBean() {
        }

        /**
         * Sets only name, so value stays null and the counts and prices stay 0.
         */
        public PriceBean(String name) {
            this.name = name;
        }

        public void setMax_number(int max_number) { this.max_number = max_number; }
        public void setMin_number(int min_number) { this.min_number = min_number; }

        /**
         * Both counts default to 0, so a tier read back with neither set reports 0 for both.
         */
        private int max_number;
        public int getMax_number() { return max_number; }
        private int min_number;
        public int getMin_number() { return min_number; }

        private String name;
        private BigDecimal value;
        /**
         * min_price and max_price are doubles while value is a BigDecimal, so comparing them needs
         * a conversion such as BigDecimal.valueOf(min_price).
         */
        private double min_price;
        private double max_price;
        /**
         * fields nests more PriceBean objects, so a walk over them must stop at null, since
         * nothing here limits the depth.
         */
        private List<PriceBean> fields;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public BigDecimal getValue() {
            return value;
        }

        public void setValue(BigDecimal value) {
            this.value = value;
        }

        public double getMin_price() {
            return min_price;
        }

        public void setMin_price(double min_price) {
            this.min_price = min_price;
        }

        public double getMax_price() {
            return max_price;
        }

        public void setMax_price(double max_price) {
            this.max_price = max_price;
        }

        public List<PriceBean> getFields() {
            return fields;
        }

        public void setFields(List<PriceBean> fields) {
            this.fields = fields;
        }
    }
}
