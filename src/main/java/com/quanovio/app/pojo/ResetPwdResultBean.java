/*
 * Wraps the reply's single guid field, which is read through its getter.
 */
package com.quanovio.app.pojo;

/**
 * Reply of user/password/editPwd: the new session token (guid).
 */
public class ResetPwdResultBean {

    public String guid;

    public String getGuid() {
        return guid;
    }
}
