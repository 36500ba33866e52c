package com.quanovio.app.im.pojo;

public class UserInfo {
}
