package com.quanovio.app.my.skill.bean;

/**
 * 擅长中心 回复的modle
 */
public class SkillReplyBean {
    public String comment_id;   // 评论Id
    public String user_id;      // 评论人Id
    public String nickname;     // 评论人昵称
    public String to_nickanme;  // 回复对象昵称
    /**
     * Stored as a raw int, with values defined by the server.
     */
    public int type;           // 评论类型
    public String content;      // 内容

}
