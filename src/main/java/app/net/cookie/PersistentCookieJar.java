/*
 * Keeps cookies in an in-memory CookieCache backed by a CookiePersistor. The constructor seeds the
 * cache from storage, saveFromResponse adds every received cookie to memory but writes only
 * persistent ones to storage, and loadForRequest returns unexpired cookies matching the URL while
 * evicting expired ones from both. The four jar methods are synchronized on the instance, so cache
 * and storage change together for callers that go through them.
 */
package app.net.cookie;

import android.util.Log;

import app.net.cookie.memory.CookieCache;
import app.net.cookie.persistence.CookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements CookieStore {

    public CookieCache sessionCookies;
    public CookiePersistor persistor;

    public PersistentCookieJar(CookieCache cache, CookiePersistor persistor) {
        this.sessionCookies = cache;
        this.persistor = persistor;

        // Cookies stored earlier become visible to the very first request without a separate
        // reload call.
        this.sessionCookies.addAll(persistor.loadAll());
    }

    /**
     * Session cookies (persistent() false) are dropped here, so they live only in memory and are
     * gone after a restart.
     */
    public static List<Cookie> filterPersistent(List<Cookie> cookies) {
        List<Cookie> persistentCookies = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistentCookies.add(cookie);
            }
        }
        return persistentCookies;
    }

    @Override
    public synchronized void reloadFromPersistor() {
        // Clearing first discards memory-only session cookies, leaving the cache equal to what
        // storage holds.
        sessionCookies.clear();
        sessionCookies.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void clear() {
        sessionCookies.clear();
        persistor.clear();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookiesToRemove = new ArrayList<>();
        List<Cookie> validCookies = new ArrayList<>();

        // Uses the cache iterator's remove so expired entries can be dropped mid-loop; this needs
        // an iterator that supports remove.
        for (Iterator<Cookie> it = sessionCookies.iterator(); it.hasNext(); ) {
            Cookie currentCookie = it.next();

            if (isExpired(currentCookie)) {
                cookiesToRemove.add(currentCookie);
                it.remove();
            } else if (currentCookie.matches(url)) {
                validCookies.add(currentCookie);
            }
        }

        // Expired cookies are also removed from storage so a later reload or restart does not
        // bring them back.
        persistor.removeAll(cookiesToRemove);

        return validCookies;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Log.d("PersisitroCookie", "saveFromResponse()" + url);
        if (cookies != null && cookies.size() > 0) {
            for (int i = 0; i < cookies.size(); i++) {
                Log.d("PersisitroCookie", "cookie " + i + cookies.get(i).name());
            }
        }
        // Memory receives all cookies, storage only the persistent subset.
        sessionCookies.addAll(cookies);
        persistor.saveAll(filterPersistent(cookies));
    }

    public static boolean isExpired(Cookie cookie) {
        // Strict less-than: a cookie whose expiresAt equals the current millisecond still counts
        // as valid.
        return cookie.expiresAt() < System.currentTimeMillis();
    }
}
