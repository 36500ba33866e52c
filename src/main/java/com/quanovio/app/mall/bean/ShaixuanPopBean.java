package com.quanovio.app.mall.bean;

import java.util.List;

/** Filter conditions of a product list: brands and property values. */
public class ShaixuanPopBean {
    private List<Brand> brand_list;
    private List<Prop> props;

    public List<Brand> getBrand_list() {
        return brand_list;
    }

    public void setBrand_list(List<Brand> brand_list) {
        this.brand_list = brand_list;
    }

    public List<Prop> getProps() {
        return props;
    }

    public void setProps(List<Prop> props) {
        this.props = props;
    }

    public static class Brand {
        private String brand_id;
        private String image;
        private boolean isChoice;

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public boolean isIsChoice() {
            return isChoice;
        }

        public void setIsChoice(boolean isChoice) {
            this.isChoice = isChoice;
        }
    }

    public static class Prop {
        private String pid;
        private String name;
        private boolean isOpen;
        private List<PropValue> ext_prop_values;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isIsOpen() {
            return isOpen;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public List<PropValue> getExt_prop_values() {
            return ext_prop_values;
        }

        public void setExt_prop_values(List<PropValue> ext_prop_values) {
            this.ext_prop_values = ext_prop_values;
        }
    }

    public static class PropValue {
        private String vid;
        private String name;
        private boolean isChoice;

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isIsChoice() {
            return isChoice;
        }

        public void setIsChoice(boolean isChoice) {
            this.isChoice = isChoice;
        }
    }
}
