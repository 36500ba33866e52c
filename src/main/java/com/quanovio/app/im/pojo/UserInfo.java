/*
 * Holds the signed-in user's profile with public fields and plain getters and no setters. Counters
 * such as fav_product_num, fav_supply_num and history_num are strings rather than numbers, while
 * flags such as is_shop, is_set_question and approve_user are ints and offlineShop is a boolean.
 * getSuoTruename is the only getter that computes anything.
 */
package com.quanovio.app.im.pojo;

/**
 * The signed-in user's profile as user/user/getUserInfo returns it (the fields the screens read).
 */
public class UserInfo {

    public String username;
    public String nickname;
    public String truename;
    public String logo;
    public String logo_fandom_bg;
    public String mobile;
    public String email;
    public int sex;
    public String birthday;
    public String province;
    public String city;
    public String county;
    public String town;
    public String address;
    public String pay_password;
    public int rank;
    public String rank_name;
    public int approve_user;
    public int approve_license;
    /**
     * approve_license, agent_dz, station_name and user_image have no getter here, so they are read
     * only through the public fields.
     */
    public String agent_dz;
    public String station_name;
    public String user_image;
    public String fav_product_num;
    public String fav_supply_num;
    public String history_num;
    public int is_set_question;
    public int is_shop;
    public String qrcode;
    public String quick_pay;
    public boolean offlineShop;

    public String getUsername() { return username; }

    public String getNickname() { return nickname; }

    public String getTruename() { return truename; }

    /** The real name with all but its first character masked, shown after the nickname. */
    public String getSuoTruename() {
        // A null or empty real name gives an empty string, so callers can append the result
        // without a check.
        if (truename == null || truename.isEmpty()) return "";
        // For "Alice" this starts "(A", and the loop adds one '*' for each remaining char to give
        // "(A****)"; a one-letter name gives "(A)".
        StringBuilder sb = new StringBuilder("(").append(truename.charAt(0));
        for (int i = 1; i < truename.length(); i++) sb.append('*');
        return sb.append(')').toString();
    }

    public String getLogo() { return logo; }

    public String getLogo_fandom_bg() { return logo_fandom_bg; }

    public String getMobile() { return mobile; }

    public String getEmail() { return email; }

    public int getSex() { return sex; }

    public String getBirthday() { return birthday; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getCounty() { return county; }

    public String getTown() { return town; }

    public String getAddress() { return address; }

    public String getPay_password() { return pay_password; }

    public int getRank() { return rank; }

    public String getRank_name() { return rank_name; }

    public int getApprove_user() { return approve_user; }

    public String getFav_product_num() { return fav_product_num; }

    public String getFav_supply_num() { return fav_supply_num; }

    public String getHistory_num() { return history_num; }

    public int getIs_set_question() { return is_set_question; }

    public int getIs_shop() { return is_shop; }

    public String getQrcode() { return qrcode; }

    public String getQuick_pay() { return quick_pay; }

    public boolean isOfflineShop() { return offlineShop; }
}
