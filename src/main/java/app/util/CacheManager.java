/*
 * One shared instance keeps each key's text in a cache subfolder; put overwrites, get reads back
 * the whole file, and the JSON methods go through the same text path. Write failures are logged
 * and read failures return null, so callers never see an exception.
 */
package app.util;

import android.content.Context;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the last answer of a list screen as text, one file per key in the app's cache folder, so
 * the screen can show it at once on the next start. get returns null when nothing is stored.
 */
public class CacheManager {
    public static CacheManager instance;
    public final File dir;

    public CacheManager(Context context) {
        // Application context, so the singleton keeps no screen alive; the folder lives in cache,
        // which the system may clear.
        dir = new File(context.getApplicationContext().getCacheDir(), "data_cache");
        dir.mkdirs();
    }

    /**
     * Synchronized so two first callers cannot create two instances.
     */
    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    private File file(String key) {
        // Files are named by the key's hash code in decimal, e.g. key "a" becomes file "97".
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        // A null key or value writes nothing and leaves any earlier entry in place.
        if (key == null || value == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            LogUtil.logError("CacheManager", "put " + key + ": " + e);
        }
    }

    public String get(String key) {
        File f = file(key);
        if (!f.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(f)) {
            // read may return fewer bytes than asked, so it loops until the buffer is full or the
            // stream ends; only the bytes read are decoded.
            byte[] data = new byte[(int) f.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            return new String(data, 0, n, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public String getAsString(String key) {
        return get(key);
    }

    public String getString(String key) {
        return get(key);
    }

    public void put(String key, JSONArray value) {
        // A null array becomes a null value, which put ignores.
        put(key, value == null ? null : value.toString());
    }

    /** The stored JSON array, or null when nothing (or no array) is stored. */
    public JSONArray getAsJSONArray(String key) {
        try {
            return new JSONArray(get(key));
        } catch (Exception e) {
            return null;
        }
    }
}
