package com.quanovio.app.mall.bean;

/** A product brand. */
public class BrandBean {
    public String brand_name;
    public String image;

    public String getBrand_name() { return brand_name; }
    public String getImage() { return image; }
}
