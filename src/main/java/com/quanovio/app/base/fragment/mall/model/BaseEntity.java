/*
 * Holds the outer envelope of a backend response: a status code, two message strings and a
 * payload. The payload is kept as a raw JsonElement, so its shape is not fixed here.
 */
package com.quanovio.app.base.fragment.mall.model;

import android.text.TextUtils;

import com.google.gson.JsonElement;

/**
 * 后台返回数据外层格式
 */
public class BaseEntity {

    public JsonElement data;

    public int status;

    /**
     * 提示信息，为空时 getInfo() 返回 message
     * @see #getInfo()
     */
    public String info;

    /**
     * 状态提示文字
     */
    public String message;

    public JsonElement getData() {
        return data;
    }

    public String getInfo() {
        // message is used only when info is empty and message is not. For example, info null and
        // message "ok" gives "ok"; if both are empty, info is returned as it is.
        return TextUtils.isEmpty(info) && !TextUtils.isEmpty(message) ? message : info;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
