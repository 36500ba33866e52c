/*
 * Holds one product comment record, including follow-up text, images and timestamps, exposed both
 * as public fields and through getters and setters. Three getters rewrite the stored field before
 * returning it: pic and zhui_img turn null into "", and user_id drops a trailing ".0". Code that
 * reads those fields directly therefore sees different values before and after the getter has been
 * called.
 */
package com.quanovio.app.offlineshop.bean;

/**
 * description:当前评论信息的数据bean
 */

public class OfflineShopCommandBean {
    public String zhui_content;
    public String nickname;
    public String logo;
    public String comments;
    public int zhui_time;
    public int is_private;
    public String product_id;
    public int w_time;
    public String pic;//晒一晒的图片
    public String user_id;
    public String zhui_img;
    public int ms_lev;
    public String reply;
    public String username;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getIs_private() {
        return is_private;
    }

    public void setIs_private(int is_private) {
        this.is_private = is_private;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getMs_lev() {
        return ms_lev;
    }

    public void setMs_lev(int ms_lev) {
        this.ms_lev = ms_lev;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns "" instead of null and writes that "" back into pic, so a later direct read of the
     * field also sees "" rather than null.
     */
    public String getPic() {
        if(pic==null)
        pic="";
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getUser_id() {
        // A trailing ".0" is cut off and the result is stored back: "1024.0" becomes "1024", while
        // "1024" and null come back unchanged. Only that exact ending is removed, so "1024.00"
        // keeps one zero and becomes "1024.0".
        if (user_id != null && user_id.endsWith(".0")) {
            user_id = user_id.substring(0, user_id.length() - 2);
        }
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getW_time() {
        return w_time;
    }

    public void setW_time(int w_time) {
        this.w_time = w_time;
    }

    public String getZhui_content() {
        return zhui_content;
    }

    public void setZhui_content(String zhui_content) {
        this.zhui_content = zhui_content;
    }

    /**
     * Same null-to-"" rule as getPic: the empty string is written back into zhui_img, so the field
     * stays non-null once this getter has run.
     */
    public String getZhui_img() {
        if(zhui_img==null)
            zhui_img="";
        return zhui_img;
    }

    public void setZhui_img(String zhui_img) {
        this.zhui_img = zhui_img;
    }

    public int getZhui_time() {
        return zhui_time;
    }

    public void setZhui_time(int zhui_time) {
        this.zhui_time = zhui_time;
    }
}
