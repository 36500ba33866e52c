package com.quanovio.app.im.pojo;

/** Another user's public profile (user/user/GetOtherInfo). */
public class UserInfo {
    private String username;
    private String logo;
    private String nickname;
    private String suoTruename;
    private String mobile;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSuoTruename() {
        return suoTruename;
    }

    public void setSuoTruename(String suoTruename) {
        this.suoTruename = suoTruename;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
