/*
 * A plain result holder whose constructors copy the key into tag, type and action, and the code
 * into status, so readers of any of those fields see the same value. The two-argument form builds
 * a failure with code 0, no data and the given message.
 */
package app.mall.core.module.net;

/**
 * One result handed from a repository to a screen: the request's key (also read as tag/type/action), the
 * status (also read as code; 1 = success), the message on failure and the data on success.
 */
public class ApiResult {
    public String key;
    public String tag;
    public String type;
    public String action;
    public int code;
    public int status;
    public String message;
    public Object data;

    public ApiResult(String key, String message) {
        this(key, 0, null);
        this.message = message;
    }

    public ApiResult(String key, int code, Object data) {
        this.key = key;
        this.tag = key;
        this.type = key;
        this.action = key;
        this.code = code;
        this.status = code;
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
