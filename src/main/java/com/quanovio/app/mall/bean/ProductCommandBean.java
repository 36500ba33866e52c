package com.quanovio.app.mall.bean;

import java.util.List;

/** One product review with its reply and follow-up review. */
public class ProductCommandBean {
    public String logo;
    public String nickname;
    public String is_private;
    public String comments;
    public String ms_lev;
    public String w_time;
    public List<String> pic;
    public String reply;
    public String zhui_content;
    public String zhui_time;
    public List<String> zhui_img;

    public String getLogo() { return logo; }
    public String getNickname() { return nickname; }
    public String getIs_private() { return is_private; }
    public String getComments() { return comments; }
    public String getMs_lev() { return ms_lev; }
    public String getW_time() { return w_time; }
    public List<String> getPic() { return pic; }
    public String getReply() { return reply; }
    public String getZhui_content() { return zhui_content; }
    public String getZhui_time() { return zhui_time; }
    public List<String> getZhui_img() { return zhui_img; }
}
