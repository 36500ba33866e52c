/*
 * Plain data holder with public fields and no logic; timestamp is a nullable Long, while relation
 * is a primitive int that defaults to 0.
 */
package com.quanovio.app.im.model.entity;

/** A friend request: the other user's profile and when the request came in. */
public class AddNewFriends {
    public String account;
    public String avatar;
    public String firstPinyin;
    public String mobile;
    public String nickName;
    public String owner;
    public String pinyin;
    public int relation;
    public String remarkName;
    public String userName;
    public Long timestamp;
}
