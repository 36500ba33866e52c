/*
 * Generic wrapper that every reply decodes into, with the type of data chosen per call.
 */
package com.quanovio.app.base.model.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The server's JSON envelope {"status":1,"info":"...","data":...}; status 1 means success.
 */
public class Result<T> {

    @SerializedName("status")
    public int status;

    @SerializedName("info")
    public String info;

    @SerializedName("data")
    public T data;

    /**
     * A reply without a status field leaves the int at 0, so it counts as failed; any value other
     * than 1, such as 0 or 2, is a failure.
     */
    public boolean isSuccess() {
        return status == 1;
    }

    public T getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
