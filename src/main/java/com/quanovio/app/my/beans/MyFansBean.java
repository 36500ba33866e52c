/*
 * Holds one friend row. uid, nickname and avatar have getters only. select is the only field with
 * a setter, so the tick can change after the list is loaded. select starts false on a new bean.
 */
package com.quanovio.app.my.beans;

/**
 * One friend in the pick-friends list (user/fans/FriendListsMy); select is the row's tick.
 */
public class MyFansBean {
    public String uid;
    public String nickname;
    public String avatar;
    public boolean select;

    public String getUid() { return uid; }

    public String getNickname() { return nickname; }

    public String getAvatar() { return avatar; }

    public boolean isSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }
}
