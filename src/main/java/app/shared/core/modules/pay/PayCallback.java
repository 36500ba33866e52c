/*
 * Two-outcome callback for a payment; the string carries a result or failure text.
 */
package app.shared.core.modules.pay;

/** The outcome of a third-party payment as its SDK reports it (the server is asked afterwards). */
public interface PayCallback {
    void onSuccess(String s);

    void onFail(String s);
}
