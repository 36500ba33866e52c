/*
 * Plain model for one thumbs-up entry, holding the two strings nikename and username with a getter
 * and setter for each.
 */
package com.quanovio.app.my.skill.bean;

/**
 * 擅长中心 点赞modle
 */
public class SkillZanBean {

    public String nikename;
    public String username;

    public String getNikename() {
        return nikename;
    }

    public String getUsername() {
        return username;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
