/*
 * Holds one contact as four public strings read through getters, with no setters. Any of them may
 * be null when the reply omits it.
 */
package com.quanovio.app.my.beans;

/**
 * One customer-service contact in MyServiceAdapter: name, avatar, phone for the dialer and the id
 * an in-app chat is opened with.
 */
public class CoustomerServiceBean {
    public String id;
    public String nickname;
    public String logo;
    public String mobile;

    public String getId() { return id; }

    public String getNickname() { return nickname; }

    public String getLogo() { return logo; }

    public String getMobile() { return mobile; }
}
