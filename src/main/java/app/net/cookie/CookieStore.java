/*
 * Cookie jar contract that adds wiping all cookies and reloading them from storage.
 */
package app.net.cookie;

import okhttp3.CookieJar;

public interface CookieStore extends CookieJar {

    void clear();

    void reloadFromPersistor();
}
