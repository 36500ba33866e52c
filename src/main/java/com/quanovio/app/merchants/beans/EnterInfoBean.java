/*
 * Flat holder for one merchant's entry record. Every scalar is a String, even flags and counts
 * such as is_enter_pay and approve_supply, so callers compare text rather than numbers. The only
 * nested data are the industry list and the list of card images.
 */
package com.quanovio.app.merchants.beans;

import java.util.List;

/** The merchant entry: its state (approve_supply -2/-1/0/1/2, offline_approve_supply), the fee, and the application as filed. */
public class EnterInfoBean {
    public String is_enter_pay;
    public String enter_pay_number;
    /**
     * A String, so checking a state such as -1 means matching "-1" as text or parsing it first; a
     * null value matches none of the states.
     */
    public String approve_supply;
    public String offline_approve_supply;
    public String disabled;
    public String comment;
    public String nickname;
    public String logo;
    public String sname;
    public String industry_id;
    public List<Industry> industry;
    public String truename;
    public String card_no;
    /**
     * Card images come as a list, while the licence images are single Strings in img_license and
     * business_licence_img.
     */
    public List<String> img_card;
    public String img_license;
    public String business_licence_img;
    /**
     * Each address level is stored twice, as a name and a matching code field, from province down
     * to town; detail and address_detail are two separate free-text fields.
     */
    public String province;
    public String province_code;
    public String city;
    public String city_code;
    public String county;
    public String county_code;
    public String town;
    public String town_code;
    public String detail;
    public String address_detail;
    /**
     * The person fields come in two separate sets: fuzeren_name with fuzeren_mobile, and
     * business_entity with business_entity_mobile. Each field is a plain String.
     */
    public String fuzeren_name;
    public String fuzeren_mobile;
    public String business_name;
    public String business_entity;
    public String business_entity_mobile;
    public String business_licence_no;

    public String getIs_enter_pay() { return is_enter_pay; }

    public String getEnter_pay_number() { return enter_pay_number; }

    public String getApprove_supply() { return approve_supply; }

    public String getOffline_approve_supply() { return offline_approve_supply; }

    public String getDisabled() { return disabled; }

    public String getComment() { return comment; }

    public String getNickname() { return nickname; }

    public String getLogo() { return logo; }

    public String getSname() { return sname; }

    public String getIndustry_id() { return industry_id; }

    public List<Industry> getIndustry() { return industry; }

    public String getTruename() { return truename; }

    public String getCard_no() { return card_no; }

    public List<String> getImg_card() { return img_card; }

    public String getImg_license() { return img_license; }

    public String getBusiness_licence_img() { return business_licence_img; }

    public String getProvince() { return province; }

    public String getProvince_code() { return province_code; }

    public String getCity() { return city; }

    public String getCity_code() { return city_code; }

    public String getCounty() { return county; }

    public String getCounty_code() { return county_code; }

    public String getTown() { return town; }

    public String getTown_code() { return town_code; }

    public String getDetail() { return detail; }

    public String getAddress_detail() { return address_detail; }

    public String getFuzeren_name() { return fuzeren_name; }

    public String getFuzeren_mobile() { return fuzeren_mobile; }

    public String getBusiness_name() { return business_name; }

    public String getBusiness_entity() { return business_entity; }

    public String getBusiness_entity_mobile() { return business_entity_mobile; }

    public String getBusiness_licence_no() { return business_licence_no; }

    /** An industry the store may choose. */
    public static class Industry {
        public String iid;
        public String iname;

        public String getIid() { return iid; }

        public String getIname() { return iname; }
    }
}
