/*
 * Pairs a spec's id and name with a list of SpecValueBean entries. Each value carries its own id,
 * name, choice flag, count, price, ext id and image, plus a nested specValue list of the same
 * type, so values can form a tree. The one link outward is the transient specProduct, which ties a
 * value to its SpecProduct combination once setSpecProduct has been called; until then it is null.
 */
package com.quanovio.app.mall.bean;

import java.util.List;

/** A product spec (colour, size ...) with its values, as the product detail API sends it. */
public class ProductSpecBean {
    private String spec_id;
    private String spec_name;
    private List<SpecValueBean> spec_value;

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public List<SpecValueBean> getSpec_value() {
        return spec_value;
    }

    public void setSpec_value(List<SpecValueBean> spec_value) {
        this.spec_value = spec_value;
    }

    /**
     * SpecValueBean refers to itself through specValue, so a walk over the tree must stop at null
     * or empty lists, since nothing here bounds its depth.
     */
    public static class SpecValueBean {
        /** The spec combination this value stands for, filled in by SpecPopup from spec_info. */
        private transient SpecProduct specProduct;
        public SpecProduct getSpecProduct() { return specProduct; }
        public void setSpecProduct(SpecProduct specProduct) { this.specProduct = specProduct; }

        private String spec_value_id;
        private String spec_value_name;
        /**
         * ischoose is an int flag rather than a boolean, so new beans read 0.
         */
        private int ischoose;
        private int spec_num;
        /**
         * spec_price is a double, unlike the BigDecimal prices of SpecProduct, so mixing the two
         * needs a conversion such as BigDecimal.valueOf, and double sums can drift: 0.1 + 0.2 as
         * doubles gives 0.30000000000000004.
         */
        private double spec_price;
        private int spec;
        /**
         * ext_id is a String, like SpecProduct.product_ext_id, but nothing in this class compares
         * or links the two.
         */
        private String ext_id;
        private String spec_value_image;
        private List<SpecValueBean> specValue;

        public String getSpec_value_id() {
            return spec_value_id;
        }

        public void setSpec_value_id(String spec_value_id) {
            this.spec_value_id = spec_value_id;
        }

        public String getSpec_value_name() {
            return spec_value_name;
        }

        public void setSpec_value_name(String spec_value_name) {
            this.spec_value_name = spec_value_name;
        }

        public int getIschoose() {
            return ischoose;
        }

        public void setIschoose(int ischoose) {
            this.ischoose = ischoose;
        }

        public int getSpec_num() {
            return spec_num;
        }

        public void setSpec_num(int spec_num) {
            this.spec_num = spec_num;
        }

        public double getSpec_price() {
            return spec_price;
        }

        public void setSpec_price(double spec_price) {
            this.spec_price = spec_price;
        }

        public int getSpec() {
            return spec;
        }

        public void setSpec(int spec) {
            this.spec = spec;
        }

        public String getExt_id() {
            return ext_id;
        }

        public void setExt_id(String ext_id) {
            this.ext_id = ext_id;
        }

        public String getSpec_value_image() {
            return spec_value_image;
        }

        public void setSpec_value_image(String spec_value_image) {
            this.spec_value_image = spec_value_image;
        }

        public List<SpecValueBean> getSpecValue() {
            return specValue;
        }

        public void setSpecValue(List<SpecValueBean> specValue) {
            this.specValue = specValue;
        }
    }
}
