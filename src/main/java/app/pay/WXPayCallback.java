/*
 * Receives a payment outcome: success with result text, or failure text.
 */
package app.pay;

public interface WXPayCallback {
    void onSuccess(String resultInfo);
    void onFail(String msg);
}
