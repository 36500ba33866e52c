/*
 * Holds a brand's id, name and image. brand_id has no setter, and BrandActivity passes it on to
 * CommodityList as the brand_id extra.
 */
package com.quanovio.app.mall.bean;

/** A brand. */
public class BrandBean {
    private String brand_id;
    private String brand_name;
    private String image;

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
