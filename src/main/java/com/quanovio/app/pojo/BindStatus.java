package com.quanovio.app.pojo;

/**
 * One social login bound to the account (user/login/GetSocialBindList). Only a type argument of UserApi so far; no member is read.
 */
public class BindStatus {
}
