/*
 * Holds one post as private fields with getters. Only two fields have setters: is_thumbs_up and
 * the local isopen flag. The image, video, like and reply lists start empty rather than null, so a
 * bean whose lists were never set still iterates as empty. Every scalar from the server, width and
 * height included, is a string.
 */
package com.quanovio.app.my.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * A friend-circle post (user/fandom/Lists): author, text, images or one video or a shared card,
 * likes and replies. isopen is local: whether the text is shown expanded.
 */
public class FriendCircleBean {
    private String topic_id;
    private String uid;
    private String username;
    private String nickname;
    private String avatar;
    private String w_time;
    private String content;
    private String position;
    private String is_owner;
    private String is_share;
    /**
     * The one server field with a setter, so the like state can be changed on the bean after it is
     * read.
     */
    private String is_thumbs_up;
    private String width;
    private String height;
    /**
     * Typed as Object, so this bean fixes no shape for it; readers must check its runtime type
     * before casting.
     */
    private Object share_info;
    /**
     * Declared and returned as ArrayList rather than List, so callers can pass it where an
     * ArrayList is required.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private List<FriendCircleVideoBean> videos = new ArrayList<>();
    private List<FriendCircleZanBean> thumbs_up_users = new ArrayList<>();
    private List<FriendCircleChatBean> reply = new ArrayList<>();
    /**
     * transient keeps isopen out of Java serialization and, by Gson's default, out of JSON. Every
     * parsed post therefore starts collapsed (false).
     */
    private transient boolean isopen;

    public String getTopic_id() { return topic_id; }
    public String getUid() { return uid; }
    public String getUsername() { return username; }
    public String getNickname() { return nickname; }
    public String getAvatar() { return avatar; }
    public String getW_time() { return w_time; }
    public String getContent() { return content; }
    public String getPosition() { return position; }
    public String getIs_owner() { return is_owner; }
    public String getIs_share() { return is_share; }
    public String getIs_thumbs_up() { return is_thumbs_up; }
    public void setIs_thumbs_up(String is_thumbs_up) { this.is_thumbs_up = is_thumbs_up; }
    public String getWidth() { return width; }
    public String getHeight() { return height; }
    public Object getShare_info() { return share_info; }
    public ArrayList<String> getImgs() { return imgs; }
    public List<FriendCircleVideoBean> getVideos() { return videos; }
    public List<FriendCircleZanBean> getThumbs_up_users() { return thumbs_up_users; }
    public List<FriendCircleChatBean> getReply() { return reply; }
    public boolean isopen() { return isopen; }
    public void setIsopen(boolean isopen) { this.isopen = isopen; }
}
