/*
 * Models a shop home page as a nested seller SupplyInfoBean, lists of adverts and product
 * sections, and an is_fav int, each with a getter and setter. The nested SupplyInfoBean shares its
 * simple name with ProductDetailBean.SupplyInfoBean but carries different fields, such as
 * banner_wap, backgroud and fav_num, so code that imports both must qualify one of them.
 */
package com.quanovio.app.mall.bean;

import java.util.List;

/** A shop home page (supply/supply/GetSupplyIndex). */
public class StoreDetailsBean {
    private SupplyInfoBean supplyInfo;
    private List<SupplyAdvertBean> supplyAdvert;
    /**
     * Each section holds its own product list, so the page's products are reached through two
     * levels of lists, either of which may be null.
     */
    private List<SupplyProductBean> supplyProduct;
    /**
     * is_fav is an int flag, so it reads 0 when unset.
     */
    private int is_fav;

    public SupplyInfoBean getSupplyInfo() {
        return supplyInfo;
    }

    public void setSupplyInfo(SupplyInfoBean supplyInfo) {
        this.supplyInfo = supplyInfo;
    }

    public List<SupplyAdvertBean> getSupplyAdvert() {
        return supplyAdvert;
    }

    public void setSupplyAdvert(List<SupplyAdvertBean> supplyAdvert) {
        this.supplyAdvert = supplyAdvert;
    }

    public List<SupplyProductBean> getSupplyProduct() {
        return supplyProduct;
    }

    public void setSupplyProduct(List<SupplyProductBean> supplyProduct) {
        this.supplyProduct = supplyProduct;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    public static class SupplyInfoBean {
        private String name;
        private String banner_wap;
        private String backgroud;
        private String logo;
        /**
         * fav_num is a String, so changing it needs parsing: for example, Integer.parseInt on a
         * value of 12, plus 1, gives 13, which must then be turned back into text.
         */
        private String fav_num;
        private String tel;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBanner_wap() {
            return banner_wap;
        }

        public void setBanner_wap(String banner_wap) {
            this.banner_wap = banner_wap;
        }

        public String getBackgroud() {
            return backgroud;
        }

        public void setBackgroud(String backgroud) {
            this.backgroud = backgroud;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getFav_num() {
            return fav_num;
        }

        public void setFav_num(String fav_num) {
            this.fav_num = fav_num;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
