package com.quanovio.app.my.beans;

/**
 * A reply in the friend circle (user/fandom/Reply). Only a type argument of UserApi so far; no member is read.
 */
public class FriendCircleChatBean {
}
