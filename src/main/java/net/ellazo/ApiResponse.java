/*
 * Gson envelope for server replies: a status number, an info text and a payload of type T.
 */
package net.ellazo;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    @SerializedName("status")
    public int statusCode;

    @SerializedName("info")
    public String info;

    @SerializedName("data")
    public T data;


    public T getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Only status 1 counts as success. For example, status 0 or 2 gives false.
     */
    public boolean isSuccess() {
        return 1 == statusCode;
    }


    @Override
    public String toString() {
        return "ResponseBody{" +
                "statusCode=" + statusCode +
                ", info='" + info + '\'' +
                ", data=" + data +
                '}';
    }
}
