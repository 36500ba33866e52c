package com.quanovio.app.mall.bean;

import java.util.List;

/** One spec of a product (e.g. colour) with its values. */
public class ProductSpecBean {
    public String spec_id;
    public String spec_name;
    public List<SpecValueBean> spec_value;

    public String getSpec_id() { return spec_id; }
    public String getSpec_name() { return spec_name; }
    public List<SpecValueBean> getSpec_value() { return spec_value; }

    public static class SpecValueBean {
        public String spec_value_id;
        public String spec_value_name;
        public int ischoose;

        public String getSpec_value_id() { return spec_value_id; }
        public String getSpec_value_name() { return spec_value_name; }
        public int getIschoose() { return ischoose; }
        public void setIschoose(int ischoose) { this.ischoose = ischoose; }
    }
}
