/*
 * encode writes every cookie attribute into a flat JSON object, and decode rebuilds an equal
 * cookie from it through Cookie.Builder, so the two methods must agree on the key names.
 */
package com.quanovio.app.base.model.http.cookiejar.persistence;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.Cookie;

/**
 * Turns an OkHttp cookie into a string for the preferences, and back.
 */
public class SerializableCookie {

    public String encode(Cookie cookie) {
        JsonObject json = new JsonObject();
        json.addProperty("name", cookie.name());
        json.addProperty("value", cookie.value());
        // Session cookies are stored with expiresAt -1; decode recognises that marker and leaves
        // the builder's default expiry, so the cookie comes back as a session cookie again.
        json.addProperty("expiresAt", cookie.persistent() ? cookie.expiresAt() : -1L);
        json.addProperty("domain", cookie.domain());
        json.addProperty("path", cookie.path());
        json.addProperty("secure", cookie.secure());
        json.addProperty("httpOnly", cookie.httpOnly());
        json.addProperty("hostOnly", cookie.hostOnly());
        return json.toString();
    }

    /** Returns null for a string that is not an encoded cookie. */
    public Cookie decode(String encoded) {
        try {
            JsonObject json = new Gson().fromJson(encoded, JsonObject.class);
            Cookie.Builder builder = new Cookie.Builder()
                    .name(json.get("name").getAsString())
                    .value(json.get("value").getAsString())
                    .path(json.get("path").getAsString());
            String domain = json.get("domain").getAsString();
            // Choosing hostOnlyDomain or domain by the stored flag restores whether the cookie
            // matches only the exact host or its subdomains as well.
            if (json.get("hostOnly").getAsBoolean()) {
                builder.hostOnlyDomain(domain);
            } else {
                builder.domain(domain);
            }
            long expiresAt = json.get("expiresAt").getAsLong();
            if (expiresAt != -1L) {
                builder.expiresAt(expiresAt);
            }
            if (json.get("secure").getAsBoolean()) {
                builder.secure();
            }
            if (json.get("httpOnly").getAsBoolean()) {
                builder.httpOnly();
            }
            return builder.build();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
