/*
 * Pure data with read-only accessors. The show flags are read through the is accessors, the must
 * flags through the mustInput accessors, and editIntro and editUserName through canEditIntro and
 * canEditUserName. Each accessor returns its field unchanged, and a flag never set stays false.
 */
package com.quanovio.app.lg4e.pojo;

import java.util.List;

/**
 * Which fields the registration form shows (user/register/GetRegisterInfo).
 */
public class RegisterInfo {

    public boolean showIntro;
    public boolean showIntroByArea;
    public boolean showUserName;
    public boolean showNickName;
    /**
     * The field names showLocaion and mustLocaion are used as they stand. Their accessors are
     * isShowLocaion and mustInputLocation, so a search on either spelling alone misses one of
     * them.
     */
    public boolean showLocaion;
    public boolean showAddr;
    public boolean showMobile;
    public boolean showPayPwd;
    public boolean mustIntro;
    public boolean mustUserName;
    public boolean mustNickName;
    public boolean mustLocaion;
    public boolean mustAddr;
    public boolean mustMobile;
    public boolean mustPayPwd;
    public boolean editIntro;
    public boolean editUserName;
    /** The user name the server proposes for a new account. */
    public String new_username;
    /** Invite codes the user can pick from. */
    public List<String> introducer;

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

    public boolean mustInputIntro() {
        return mustIntro;
    }

    public boolean mustInputUserName() {
        return mustUserName;
    }

    public boolean mustInputNickName() {
        return mustNickName;
    }

    /**
     * Note the spelling difference: this accessor returns mustLocaion.
     */
    public boolean mustInputLocation() {
        return mustLocaion;
    }

    public boolean mustInputAddr() {
        return mustAddr;
    }

    public boolean mustInputMobile() {
        return mustMobile;
    }

    public boolean mustInputPayPwd() {
        return mustPayPwd;
    }

    /**
     * Both canEdit accessors return their edit field as is; no other field can be queried for
     * editability.
     */
    public boolean canEditIntro() {
        return editIntro;
    }

    public boolean canEditUserName() {
        return editUserName;
    }
}
