/*
 * Callback contract for a login that yields a JSON object, or reports cancel or error.
 */
package app.login.callback;

import org.json.JSONObject;

public interface JsonLoginCallback {
    public void onSuccess(JSONObject jsonObject);
    public void onCancel();
    public void onError(String errorMsg);

}
