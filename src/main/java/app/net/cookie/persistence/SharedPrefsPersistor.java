/*
 * Stores each cookie as one string entry in the private SharedPreferences file
 * "CookiePersistence", keyed by scheme, domain, path and name, and encoded or decoded through
 * SerializableCookie. saveAll and removeAll batch their changes in one editor and commit
 * synchronously, and loadAll decodes every entry, dropping those that fail to decode.
 */
package app.net.cookie.persistence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quanovio.app.base.model.http.cookiejar.persistence.SerializableCookie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

@SuppressLint("CommitPrefEdits")
public class SharedPrefsPersistor implements CookiePersistor {

    public final SharedPreferences prefs;

    public SharedPrefsPersistor(Context context) {
        this(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE));
    }

    /**
     * Lets a caller inject any SharedPreferences instance instead of the default file.
     */
    public SharedPrefsPersistor(SharedPreferences sharedPreferences) {
        prefs = sharedPreferences;
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>(prefs.getAll().size());

        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Every value in this file must be a String, since the cast is unchecked per entry.
            String serializedCookie = (String) entry.getValue();
            SerializableCookie cookie = new SerializableCookie();
            Cookie decodedCookie = cookie.decode(serializedCookie);
            // Entries that fail to decode are skipped, so loading continues past them.
            if (decodedCookie != null) {
                cookies.add(decodedCookie);
            }
        }

        return cookies;
    }

    @Override
    public void clear() {
        // commit writes synchronously, so storage is empty by the time clear returns.
        prefs.edit().clear().commit();
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();

        for (Cookie cookie : cookies) {
            String cookieKey = keyFor(cookie);

            Log.d("PersisitroCookie", "cookieKey=" + cookieKey);

            SerializableCookie sCookie=new SerializableCookie();
            String val=sCookie.encode(cookie);
            // A cookie with an existing key overwrites the earlier value, so re-saving a cookie
            // replaces it.
            editor.putString(cookieKey, val);
        }

        editor.commit();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();

        for (Cookie cookie : cookies) {
            String key = keyFor(cookie);
            // Removal uses the same key derivation, so only cookies whose scheme, domain, path and
            // name match stored entries are affected.
            editor.remove(key);
        }

        editor.commit();
    }

    public static String keyFor(Cookie cookie) {

        Log.d("PersisitroCookie", "cookieKey=" + cookie.domain() + "," + cookie.path() + "," + cookie.secure() + "," + cookie.httpOnly());
        return (cookie.secure() ? "https" : "http") + "://"
                + cookie.domain() + cookie.path()
                + "|" + cookie.name();
    }
}
