/*
 * Callback contract for a login that yields a token string, or reports cancel or error.
 */
package app.login.callback;

public interface StringLoginCallback {
    public void onSuccess(String token);

    public void onCancel();

    public void onError(String errorMsg);
}
