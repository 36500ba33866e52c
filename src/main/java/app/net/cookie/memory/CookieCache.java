package app.net.cookie.memory;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * Interface for in memory cookie storage.
 */
public interface CookieCache extends Iterable<Cookie> {

    void addAll(Collection<Cookie> cookies);

    void clear();
}
