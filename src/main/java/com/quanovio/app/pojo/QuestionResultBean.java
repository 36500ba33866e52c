/*
 * Wraps the single code field that the reply's JSON maps onto.
 */
package com.quanovio.app.pojo;

/**
 * Reply of user/password/CheckPwdQuestion: the code that authorises the password reset.
 */
public class QuestionResultBean {

    public String code;

    public String getCode() {
        return code;
    }
}
