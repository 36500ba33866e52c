/*
 * Holds one reply as private strings with getters and no setters. from_nickname and from_username
 * name the writer, to_nickname names the person replied to, and reply_id identifies the reply.
 * w_time stays text, so any date formatting happens where it is read.
 */
package com.quanovio.app.my.beans;

/**
 * A reply in the friend circle (user/fandom/Reply): who wrote it to whom, and when.
 */
public class FriendCircleChatBean {
    private String reply_id;
    private String logo;
    private String from_nickname;
    private String from_username;
    private String to_nickname;
    private String content;
    private String w_time;
    private String is_owner;

    public String getReply_id() { return reply_id; }
    public String getLogo() { return logo; }
    public String getFrom_nickname() { return from_nickname; }
    public String getFrom_username() { return from_username; }
    public String getTo_nickname() { return to_nickname; }
    public String getContent() { return content; }
    public String getW_time() { return w_time; }
    public String getIs_owner() { return is_owner; }
}
