/*
 * Plain holder whose fields are public with no accessors, so callers read them directly; status is
 * an int, while the other three fields are strings.
 */
package com.quanovio.app.pojo;

/**
 * One row of user/login/GetSocialBindList: the kind of login (weixin, qq, mobile, email), its
 * label, whether it is bound (status 1) and what it is bound to.
 */
public class BindStatus {
    public String type;
    public int status;
    public String name;
    public String target;
}
