/*
 * Callback contract that delivers a request code, a result code and a string result.
 */
package app.client.core.callback;

public interface ResultListener {
    void onResult(int requestCode, int resultCode, String result);
}
