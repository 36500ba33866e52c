/*
 * Delivers an activity result, a request code and a string result code.
 */
package app.callback3;

public interface ResultCallback {

    void onResult(int activityResult, int requestCode, String resultCode);
}
