package com.quanovio.app.lg4e.pojo;

/**
 * Which fields the registration form shows (user/register/GetRegisterInfo).
 */
public class RegisterInfo {

    public boolean showIntro;
    public boolean showIntroByArea;
    public boolean showUserName;
    public boolean showNickName;
    public boolean showLocaion;
    public boolean showAddr;
    public boolean showMobile;
    public boolean showPayPwd;

    public boolean isShowIntro() {
        return showIntro;
    }

    public boolean isShowIntroByArea() {
        return showIntroByArea;
    }

    public boolean isShowUserName() {
        return showUserName;
    }

    public boolean isShowNickName() {
        return showNickName;
    }

    public boolean isShowLocaion() {
        return showLocaion;
    }

    public boolean isShowAddr() {
        return showAddr;
    }

    public boolean isShowMobile() {
        return showMobile;
    }

    public boolean isShowPayPwd() {
        return showPayPwd;
    }
}
