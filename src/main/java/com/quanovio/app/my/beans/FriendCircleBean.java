package com.quanovio.app.my.beans;

/**
 * A friend-circle post (user/fandom/Lists). Only a type argument of UserApi so far; no member is read.
 */
public class FriendCircleBean {
}
