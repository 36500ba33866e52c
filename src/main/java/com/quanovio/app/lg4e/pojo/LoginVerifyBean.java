/*
 * Public fields and no logic; a flag the parser never sets stays 0, and a string stays null.
 */
package com.quanovio.app.lg4e.pojo;

/**
 * The data of a login reply that asks for a second factor: which codes are required (1 = yes) and
 * where the SMS and email codes go.
 */
public class LoginVerifyBean {

    public int checkGoogle;
    public int checkSms;
    public int checkEmail;
    public String email;
    public String mobile;
    public String country_code;
}
