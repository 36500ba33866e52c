/*
 * Callback taking a request code and a string; HttpRequester passes the reply data there on
 * success and null otherwise, whatever the parameter name suggests.
 */
package app.net.base;

public interface MessageListener {
    void onMessage(int eventId, String err);
}
