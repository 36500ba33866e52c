/*
 * Mutable holder for one integer status code, set at construction.
 */
package app.common.model.notice;

public class StatusCode {

    public int code;

    public StatusCode(int mCode) {
        code = mCode;
    }
}
