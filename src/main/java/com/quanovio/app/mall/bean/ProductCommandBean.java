/*
 * Stores one evaluation as getter and setter pairs over private fields: the writer's logo and
 * nickname, a privacy flag, the text, a rating, a time, pictures, a reply, and three zhui_ fields
 * with their own content, time and image.
 */
package com.quanovio.app.mall.bean;

import java.util.List;

/** A buyer's evaluation of a product. */
public class ProductCommandBean {
    private String logo;
    private String nickname;
    /**
     * is_private is an int rather than a boolean, so a bean that was never filled reads 0.
     */
    private int is_private;
    private String comments;
    /**
     * ms_lev is a float, so fractional ratings such as 4.5 survive, while the supplier ratings in
     * ProductDetailBean keep their scores as strings.
     */
    private float ms_lev;
    /**
     * w_time is a String here, while QuanMaInfoBean.Order keeps its w_time as a long, so each
     * needs its own parsing or formatting.
     */
    private String w_time;
    private String pic;
    private String reply;
    private String zhui_content;
    private String zhui_time;
    private String zhui_img;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getIs_private() {
        return is_private;
    }

    public void setIs_private(int is_private) {
        this.is_private = is_private;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public float getMs_lev() {
        return ms_lev;
    }

    public void setMs_lev(float ms_lev) {
        this.ms_lev = ms_lev;
    }

    public String getW_time() {
        return w_time;
    }

    public void setW_time(String w_time) {
        this.w_time = w_time;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getZhui_content() {
        return zhui_content;
    }

    public void setZhui_content(String zhui_content) {
        this.zhui_content = zhui_content;
    }

    public String getZhui_time() {
        return zhui_time;
    }

    public void setZhui_time(String zhui_time) {
        this.zhui_time = zhui_time;
    }

    public String getZhui_img() {
        return zhui_img;
    }

    public void setZhui_img(String zhui_img) {
        this.zhui_img = zhui_img;
    }
}
