/*
 * Wraps an OkHttp Cookie so that hash-based sets treat two cookies as the same when name, domain,
 * path, secure and hostOnly all match, ignoring value and expiry. MemoryCookieStore relies on this
 * so a newer cookie with the same identity replaces the older one.
 */
package app.net.cookie.memory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Identifiable cookie. Used to avoid duplicates. Implements equals() and hashCode() based
 * on unique attributes.
 */
public class IdentifiableCookie {

    /**
     * equals and hashCode dereference this, so it must be non-null.
     */
    public Cookie cookie;

    /**
     * Keeps input order and input duplicates; deduplication happens only once the wrappers go into
     * a set.
     */
    public static List<IdentifiableCookie> wrapAll(Collection<Cookie> cookies) {
        List<IdentifiableCookie> ret = new ArrayList<>(cookies.size());

        for (Cookie cookie : cookies) {
            ret.add(new IdentifiableCookie(cookie));
        }

        return ret;
    }

    public IdentifiableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IdentifiableCookie)) return false;

        IdentifiableCookie otherCookie = (IdentifiableCookie) other;

        return otherCookie.cookie.name().equals(cookie.name())
                && otherCookie.cookie.domain().equals(cookie.domain())
                && otherCookie.cookie.path().equals(cookie.path())
                && otherCookie.cookie.secure() == cookie.secure()
                && otherCookie.cookie.hostOnly() == cookie.hostOnly();
    }

    /**
     * Hashes exactly the five fields equals compares, so equal wrappers always get equal hashes,
     * as HashSet requires.
     */
    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + cookie.name().hashCode();
        hash = 31 * hash + cookie.domain().hashCode();
        hash = 31 * hash + cookie.path().hashCode();
        hash = 31 * hash + (cookie.secure() ? 0 : 1);
        hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
        return hash;
    }

    public Cookie getCookie() {
        return cookie;
    }
}
