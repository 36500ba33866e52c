package com.zalralia.app.wxapi.pojo;

/**
 * Holds either the error fields or the token fields, depending on whether the request failed.
 */
public class WeiXin {
   /**
    * {"errcode":40163,"errmsg":"code been used, hints: [ req_id: bW3p0Mjz5JLfa2 ]"}
    */
   public int errcode;
   public String errmsg;

   /**
    * { "access_token":"ACCESS_TOKEN", "expires_in":7200, "refresh_token":"REFRESH_TOKEN", "openid":"OPENID", "scope":"SCOPE", "unionid":"o6_bmasdasdsad6_2sgVt7hMZOPfL" }
    */
   // 接口调用凭证
   public String access_token;
   //access_token接口调用凭证超时时间，单位（秒）
   public int expires_in;
   //用户刷新access_token
   public String refresh_token;
   //授权用户唯一标识
   public String openid;
   //用户授权的作用域，使用逗号（,）分隔
   public String scope;
   // 当且仅当该移动应用已获得该用户的userinfo授权时，才会出现该字段。
   public String unionid;
}
