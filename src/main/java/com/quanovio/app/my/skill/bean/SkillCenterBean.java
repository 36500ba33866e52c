/*
 * Plain data model for one skill center post: author fields, remark text, wanted and offered
 * skills, images, thumbs-up names and replies held as SkillReplyBean.
 */
package com.quanovio.app.my.skill.bean;

import java.util.List;

/**
 * 擅长中心 modle
 */
public class SkillCenterBean {

    public String id;
    public String nickname;
    public String avatar;
    public String user_id;
    public int is_thumbs_up;
    public String remark;
    public List<String> skill_want;
    public List<String> skill_goodat;
    public String w_time;
    public List<String> image;
    public List<String> thumbsup;
    public List<SkillReplyBean> comment;

}
