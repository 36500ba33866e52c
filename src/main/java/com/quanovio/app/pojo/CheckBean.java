/*
 * Carries a single string code from the check reply, read back through getCode.
 */
package com.quanovio.app.pojo;

/**
 * Reply of user/password/CheckSet: the code that lets the user set the security questions.
 */
public class CheckBean {

    public String code;

    public String getCode() {
        return code;
    }
}
