/*
 * Describes one category: its id, name, images, an advert, brand and product lists, and a product
 * total. getSub_advert creates an empty AdvertEntity when none is set and stores it. The nested
 * SubBrandsBean getters replace null fields with empty strings and trim a trailing ".0" from the
 * brand id.
 */
package com.quanovio.app.base.fragment.mall.model;

import java.util.List;

/**
 * 分类数据
 */
public class MallBean {

    public String category_id;
    public String category_name;
    public String image;
    public String logo;
    public AdvertEntity sub_advert;
    public List<SubBrandsBean> sub_brands;
    public List<ProductEntity> sub_products;
    public int sub_products_total;


    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getImage() {
        return image;
    }

    public String getLogo() {
        return logo;
    }

    public AdvertEntity getSub_advert() {
        // Callers never get null here. The created advert is kept, so later calls return the same
        // object and any edits to it persist.
        if(sub_advert == null){
            sub_advert = new AdvertEntity();
        }
        return sub_advert;
    }

    /**
     * May return null; unlike getSub_advert, no default list is created.
     */
    public List<SubBrandsBean> getSub_brands() {
        return sub_brands;
    }

    /**
     * May return null; no default list is created.
     */
    public List<ProductEntity> getSub_products() {
        return sub_products;
    }

    public int getSub_products_total() {
        return sub_products_total;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSub_advert(AdvertEntity sub_advert) {
        this.sub_advert = sub_advert;
    }

    public void setSub_brands(List<SubBrandsBean> sub_brands) {
        this.sub_brands = sub_brands;
    }

    public void setSub_products(List<ProductEntity> sub_products) {
        this.sub_products = sub_products;
    }

    public void setSub_products_total(int sub_products_total) {
        this.sub_products_total = sub_products_total;
    }

    /**
     * A brand entry whose getters normalise the value on read and write the result back into the
     * field.
     */
    public static class SubBrandsBean {

        /**
         * brand_id : 1
         * brand_name : 无限风光之美啊...
         */

        public String brand_id;
        public String brand_name;
        public String image;

        public String getBrand_id() {
            if(brand_id == null){
                brand_id = "";
            }
            // An id such as "12.0" becomes "12" and is stored; "12.5" and "12" pass unchanged.
            if (brand_id.endsWith(".0")) {
                brand_id = brand_id.substring(0, brand_id.length() - 2);
            }
            return brand_id;
        }

        public String getBrand_name() {
            if(brand_name == null){
                brand_name = "";
            }
            return brand_name;
        }

        public String getImage() {
            if(image == null){
                image = "";
            }
            return image;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
