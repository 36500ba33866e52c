/*
 * Carries one combination's twelve String fields and implements Parcelable so it can be put into a
 * Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.quanovio.app.merchants.beans;

import android.os.Parcel;
import android.os.Parcelable;

/** The price and stock of one spec combination (spec_value: "group:value" ids). */
public class SpecAttributeBean implements Parcelable {
    public String spec_value;
    public String spec_group;
    public String product_no;
    public String supply_price;
    public String sell_price;
    public String market_price;
    public String pv;
    public String coupon;
    public String product_weight;
    public String asset_price;
    public String stock;
    public String delivery_price;

    public String getSpec_value() { return spec_value; }

    public void setSpec_value(String spec_value) { this.spec_value = spec_value; }

    public String getSpec_group() { return spec_group; }

    public void setSpec_group(String spec_group) { this.spec_group = spec_group; }

    public String getProduct_no() { return product_no; }

    public String getSupply_price() { return supply_price; }

    public String getSell_price() { return sell_price; }

    public String getMarket_price() { return market_price; }

    public String getPv() { return pv; }

    public String getCoupon() { return coupon; }

    public String getProduct_weight() { return product_weight; }

    public String getAsset_price() { return asset_price; }

    public String getStock() { return stock; }

    public String getDelivery_price() { return delivery_price; }

    /**
     * Gives an empty instance with every field null, separate from the protected constructor that
     * reads a Parcel.
     */
    public SpecAttributeBean() {
    }

    /**
     * The read order must match the write order in writeToParcel field by field. A new field has
     * to go in at the same position in both, or every later field lands in the wrong slot.
     */
    protected SpecAttributeBean(Parcel in) {
        spec_value = in.readString();
        spec_group = in.readString();
        product_no = in.readString();
        supply_price = in.readString();
        sell_price = in.readString();
        market_price = in.readString();
        pv = in.readString();
        coupon = in.readString();
        product_weight = in.readString();
        asset_price = in.readString();
        stock = in.readString();
        delivery_price = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString and readString both handle null, so unset fields come back as null
        // after the round trip.
        for (String s : new String[]{spec_value, spec_group, product_no, supply_price, sell_price, market_price, pv,
                coupon, product_weight, asset_price, stock, delivery_price}) {
            dest.writeString(s);
        }
    }

    @Override
    public int describeContents() {
        // 0, because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<SpecAttributeBean> CREATOR = new Creator<SpecAttributeBean>() {
        @Override
        public SpecAttributeBean createFromParcel(Parcel in) {
            return new SpecAttributeBean(in);
        }

        @Override
        public SpecAttributeBean[] newArray(int size) {
            return new SpecAttributeBean[size];
        }
    };
}
