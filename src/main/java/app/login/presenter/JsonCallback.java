/*
 * Receives a single JSON object result; LoginPresenterImpl.fetchUserInfo delivers the fetched
 * config data through it.
 */
package app.login.presenter;

import org.json.JSONObject;

public interface JsonCallback {
    void onResult(JSONObject data);
}
