/*
 * Reply wrapper read through its getters; data is a BaseMall and is meaningful when status is 1,
 * with info holding the server's message.
 */
package com.quanovio.app.base.fragment.mall.model;

/**
 * Envelope of the mall index reply: status (1 = success), info and the categories as data.
 */
public class BaseMallBean {

    public int status;
    public String info;
    public BaseMall data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public BaseMall getData() {
        return data;
    }
}
