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

    public static class SpecValueBean {
        private String ext_id;
        public String getExt_id() { return ext_id; }
        public void setExt_id(String ext_id) { this.ext_id = ext_id; }
        private String spec;
        public String getSpec() { return spec; }
        public void setSpec(String spec) { this.spec = spec; }
        private String specProduct;
        public String getSpecProduct() { return specProduct; }
        private List<SpecValueBean> specValue;
        public List<SpecValueBean> getSpecValue() { return specValue; }
        public void setSpecValue(List<SpecValueBean> specValue) { this.specValue = specValue; }
        private String spec_value_image;
        public String getSpec_value_image() { return spec_value_image; }

        private String spec_value_id;
        private String spec_value_name;
        private int ischoose;
        private String spec_num;
        private String spec_price;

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

        public String getSpec_num() {
            return spec_num;
        }

        public void setSpec_num(String spec_num) {
            this.spec_num = spec_num;
        }

        public String getSpec_price() {
            return spec_price;
        }

        public void setSpec_price(String spec_price) {
            this.spec_price = spec_price;
        }
    }
}
