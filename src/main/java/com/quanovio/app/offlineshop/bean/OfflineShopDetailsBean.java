/*
 * Carries the detail record for one offline shop: address parts, banner images, rating, favourite
 * state, contact numbers and quick-pay settings. Most accessors pass values straight through. The
 * coordinate getters are the exception: they read string fields and return parsed doubles, so the
 * setter and getter types differ. OffLineShopDetails fills its header from this bean. It later
 * reads the coordinates, user_id, industry_id, is_fav, mobile and logo when the user taps an
 * action.
 */
package com.quanovio.app.offlineshop.bean;

/**
 * description:商家详情返回数据bean
 */

public class OfflineShopDetailsBean {
    public String address;     //商铺地址
    public String banner_pc;   //pc端banner显示图片
    /**
     * OffLineShopDetails splits this value on commas, so "a.jpg,b.jpg" gives two carousel images.
     * A null or empty value shows a placeholder picture instead.
     */
    public String banner_wap;  //手机端banner显示图片
    public int buy_count;      //消费人数统计
    public String city;        //商铺所在城市
    public String county;      //商铺所在县城
    public String desc;        //商铺的描述
    /**
     * Passed unchanged to the header star widget through setStarMark, so it is read in whatever
     * scale that widget uses.
     */
    public int eva;            //商铺的评价星级
    public int fav_num;        //商铺的被收藏到的数量
    public String iname;       //商铺的line_supply.iname值
    public int industry_id;    //商铺的分类id
    /**
     * Only the value 1 makes the pay button visible on the detail screen. Any other value,
     * including unset 0, hides it.
     */
    public int is_enable_quickpay; //是否启用快捷支付（0否；1启用）
    /**
     * setFavoriteState shows the filled star for 1 and the outline star for 0. Any other value
     * leaves the icon as it was, though the number is still stored here.
     */
    public int is_fav;         //现在用户是否收藏过当前商家
    public String latitude;     //商家的纬度位置
    public String logo;        //商家的logo图标
    public String longitude;    //商家的经度位置
    public String mobile;      //商家手机号码
    public String name;        //商家名称
    public String province;    //商家所在省份
    public String quick_pay;   //快捷支付消费比率
    public String tel;         //商家座机号码
    public String town;        //商家的乡镇
    public String uaddress;    //商家所有者地址
    public String ucity;       //商家所有者所在城市
    public String ucounty;     //商家所有者所在县城
    public String uprovince;   //商家所有者所在省份
    /**
     * An int here, unlike the String user_id in OfflineShopCommandBean. The detail screen turns it
     * into text for the quick-pay URL path and for the favourite request.
     */
    public int user_id;        //商家的user_id
    public String username;    //商家指定用户名字
    public String utown;       //商家所有者所在乡镇

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBanner_pc() {
        return banner_pc;
    }

    public void setBanner_pc(String banner_pc) {
        this.banner_pc = banner_pc;

    }

    public String getBanner_wap() {

        return banner_wap;
    }

    public void setBanner_wap(String banner_wap) {
        this.banner_wap = banner_wap;
    }

    public int getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getEva() {
        return eva;
    }

    public void setEva(int eva) {
        this.eva = eva;
    }

    public int getFav_num() {
        return fav_num;
    }

    public void setFav_num(int fav_num) {
        this.fav_num = fav_num;
    }

    public String getIname() {
        return iname;
    }

    public void setIname(String iname) {
        this.iname = iname;
    }

    public int getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(int industry_id) {
        this.industry_id = industry_id;
    }

    public int getIs_enable_quickpay() {
        return is_enable_quickpay;
    }

    public void setIs_enable_quickpay(int is_enable_quickpay) {
        this.is_enable_quickpay = is_enable_quickpay;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    /**
     * A null or "" latitude is replaced by "0" in the field itself, so the call returns 0.0 and
     * later reads of the field see "0". "31.23" returns 31.23. Any other non-numeric text makes
     * Double.parseDouble throw NumberFormatException.
     */
    public double getLatitude() {
        if (latitude == null || "".equals(latitude)) {
            latitude = "0";
        }
        return Double.parseDouble(latitude);
    }

    /**
     * Stores the raw text; nothing is parsed until getLatitude runs, so bad input only fails at
     * that point.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Same rule as getLatitude: null or "" becomes "0" in the field and yields 0.0, and other
     * non-numeric text throws NumberFormatException.
     */
    public double getLongitude() {
        if (longitude == null || "".equals(longitude)) {
            longitude = "0";
        }
        return Double.parseDouble(longitude);
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getQuick_pay() {
        return quick_pay;
    }

    public void setQuick_pay(String quick_pay) {
        this.quick_pay = quick_pay;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getUaddress() {
        return uaddress;
    }

    public void setUaddress(String uaddress) {
        this.uaddress = uaddress;
    }

    public String getUcity() {
        return ucity;
    }

    public void setUcity(String ucity) {
        this.ucity = ucity;
    }

    public String getUcounty() {
        return ucounty;
    }

    public void setUcounty(String ucounty) {
        this.ucounty = ucounty;
    }

    public String getUprovince() {
        return uprovince;
    }

    public void setUprovince(String uprovince) {
        this.uprovince = uprovince;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUtown() {
        return utown;
    }

    public void setUtown(String utown) {
        this.utown = utown;
    }
}
