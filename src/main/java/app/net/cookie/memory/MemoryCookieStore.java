/*
 * In-memory CookieCache holding IdentifiableCookie wrappers in a HashSet, so at most one cookie
 * per identity is kept and iteration order is unspecified. The inner iterator unwraps each element
 * and forwards remove to the set, which is what lets PersistentCookieJar evict expired cookies
 * while iterating.
 */
package app.net.cookie.memory;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;

public class MemoryCookieStore implements CookieCache {

    public Set<IdentifiableCookie> cookies = new HashSet<>();

    public static Set cookiesOf(MemoryCookieStore store) {
        return store.cookies;
    }

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        // Example: adding sid=old and later sid=new with the same domain, path and flags leaves
        // one entry whose value is new.
        List<IdentifiableCookie> cookies = IdentifiableCookie.wrapAll(newCookies);

        for (IdentifiableCookie cookie : cookies) {
            this.cookies.remove(cookie);    // Necessary to force overwrite of existing cookies
            this.cookies.add(cookie);
        }
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    @Override
    public Iterator<Cookie> iterator() {
        return new CookieIterator();
    }

    public class CookieIterator implements Iterator<Cookie> {

        /**
         * Bound to the set when the iterator is created; changing the set through addAll or clear
         * during iteration may throw ConcurrentModificationException.
         */
        public Iterator<IdentifiableCookie> identifiableIterator = cookiesOf(MemoryCookieStore.this).iterator();

        @Override
        public boolean hasNext() {
            return identifiableIterator.hasNext();
        }

        @Override
        public Cookie next() {
            return identifiableIterator.next().getCookie();
        }

        @Override
        public void remove() {
            identifiableIterator.remove();
        }
    }
}
