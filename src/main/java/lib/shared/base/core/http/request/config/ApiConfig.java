/*
 * Holds the app's networking setup and request signing on one shared instance. The static URL
 * fields are refilled from the stored host by refreshConfig, which both the class loader and
 * getRetrofit call. getRetrofit builds Retrofit on mainUrl over the single OkHttp client from
 * getClient, and rebuilds it when the host changes. The many build methods all funnel into
 * buildSignedParams, and Cache wraps a preferences file with one pending editor that sync commits.
 */
package lib.shared.base.core.http.request.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.quanovio.app.base.model.http.bean.Request;
import com.quanovio.app.lg4e.entity.Account;

import app.client.core.base.model.http.ApiInterceptor;
import app.core.AppContext;
import app.net.cookie.PersistentCookieJar;
import app.net.cookie.memory.MemoryCookieStore;
import app.net.cookie.persistence.SharedPrefsPersistor;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The networking config: builds the one Retrofit/OkHttp client on the base URL setting (the "host"
 * preference of app.util.ApiConfig) and builds the signed request maps every call sends.
 * A caller that changes the host calls app.util.ApiConfig.setHost(url) and then refreshConfig().
 */
public class ApiConfig {

    /** Request logging switch (App turns it off). */
    public static boolean enabled = true;

    /**
     * The base URL under its several names, each in the form its callers use: BASE_URL, baseUrl and
     * hostUrl without the closing "/" (callers add "/wap/…"), the others with it ("wap/…", "basic/…").
     */
    public static String BASE_URL = "";
    public static String baseUrl = "";
    public static String initialPhone = "";
    public static String phone = "";
    public static String mainUrl = "";
    public static String fallbackUrl = "";
    public static String wapHost = "";
    public static String hostUrl = "";
    public static String BLANK_IMAGE_URL = "";

    /**
     * Made on the first getInstance call; all the alias getters go through it.
     */
    public static ApiConfig instance;

    public Gson gson = new GsonBuilder().serializeNulls().create();
    public Retrofit retrofit;
    public String retrofitUrl;
    public OkHttpClient client;
    public Cache cache;
    public Cache store;

    static {
        try {
            refreshConfig();
        } catch (RuntimeException e) {
            // No context yet: the fields are filled on the first refreshConfig() or request.
        }
    }

    public static synchronized ApiConfig getInstance() {
        // Covers a class loaded before a context existed, when the static refresh failed or read
        // an empty host.
        if (TextUtils.isEmpty(BASE_URL) && AppContext.getContext() != null) {
            refreshConfig();
        }
        if (instance == null) {
            instance = new ApiConfig();
        }
        return instance;
    }

    public static ApiConfig get() {
        return getInstance();
    }

    /** Reads the base URL setting again; the next Retrofit use is built on it. */
    public static void refreshConfig() {
        String host = app.util.ApiConfig.getHost();
        // A stored host H becomes "H/" in the slash fields and "H" in BASE_URL, baseUrl and
        // hostUrl; a host that already ends in "/" gets no second one, and an empty host leaves
        // every field empty.
        if (!TextUtils.isEmpty(host) && !host.endsWith("/")) {
            host = host + "/";
        }
        initialPhone = phone = mainUrl = fallbackUrl = wapHost = BLANK_IMAGE_URL = host;
        BASE_URL = baseUrl = hostUrl = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    public static Retrofit createRetrofit() {
        return getInstance().getRetrofit();
    }

    public synchronized OkHttpClient getClient() {
        // Built once and kept, so the cookie jar is attached only if a context existed at that
        // first call; a client built before then keeps no cookies across starts.
        if (client == null) {
            Context context = AppContext.getContext();
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new ApiInterceptor());
            if (context != null) {
                // Session cookies are kept across starts in the "CookiePersistence" preferences.
                builder.cookieJar(new PersistentCookieJar(new MemoryCookieStore(),
                        new SharedPrefsPersistor(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE))));
            }
            client = builder.build();
        }
        return client;
    }

    public synchronized Retrofit getRetrofit() {
        // Refreshing on every call makes a changed host take effect on the next request without a
        // restart.
        refreshConfig();
        // Only a changed mainUrl rebuilds Retrofit, and the new one reuses the same OkHttp client
        // and its cookies. mainUrl ends in "/" because Retrofit rejects a base URL whose path
        // lacks it.
        if (retrofit == null || !mainUrl.equals(retrofitUrl)) {
            retrofitUrl = mainUrl;
            retrofit = new Retrofit.Builder()
                    .baseUrl(mainUrl)
                    .client(getClient())
                    .addConverterFactory(ResponseConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * These aliases all return the same Retrofit, so every service shares one base URL and one
     * client.
     */
    public Retrofit getGsonRetrofit() { return getRetrofit(); }

    public Retrofit getRxRetrofit() { return getRetrofit(); }

    public Retrofit primaryRetrofit() { return getRetrofit(); }

    public Retrofit fallbackRetrofit() { return getRetrofit(); }

    public Retrofit getPrimaryRetrofit() { return getRetrofit(); }

    public Retrofit getSecondaryRetrofit() { return getRetrofit(); }

    public Retrofit getTertiaryRetrofit() { return getRetrofit(); }

    public Retrofit getApiRetrofit() { return getRetrofit(); }

    public Retrofit getRouteRetrofit() { return getRetrofit(); }

    public Retrofit getAlbumRetrofit() { return getRetrofit(); }

    public Gson getGson() {
        return gson;
    }

    public Gson getJsonParser() {
        return gson;
    }

    // ---- request maps ----

    /** Signs a copy of the params: adds appid and the session token (guid) and a sign over the sorted map. */
    public Request buildSignedParams(Map params) {
        // A sorted copy: the caller's map is not changed and null keys and values are dropped.
        // Sorted keys make the JSON, and so the sign, the same for equal maps whatever order they
        // were filled in.
        TreeMap<String, Object> map = new TreeMap<>();
        if (params != null) {
            for (Object o : params.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if (entry.getKey() != null && entry.getValue() != null) {
                    map.put(entry.getKey().toString(), entry.getValue());
                }
            }
        }
        // An incoming sign is removed so it is never part of the text it signs.
        map.remove("sign");
        map.put("appid", app.util.ApiConfig.getAppId());
        // A guid from the caller is kept; otherwise the account's token is used, and an empty
        // string when there is none.
        if (!map.containsKey("guid")) {
            String token = null;
            try {
                Account account = AppContext.getInstance().getAccount();
                token = account == null ? null : account.getAccessToken();
            } catch (RuntimeException e) {
                // no local account store yet: sent as signed out
            }
            map.put("guid", token == null ? "" : token);
        }
        // The sign covers the JSON of appid, guid and all params and is taken before sign itself
        // is added; values keep their JSON type, so "1" and 1 give different signs.
        map.put("sign", md5(gson.toJson(map)));
        Request request = new Request();
        request.map = map;
        return request;
    }

    public Request buildParams(Map params) { return buildSignedParams(params); }

    public Request wrapParams(Map params) { return buildSignedParams(params); }

    public Request buildRequestFromMap(Map params) { return buildSignedParams(params); }

    public Request buildRequest(Object bean) { return buildSignedParams(toParamMap(bean)); }

    public Request buildRequest(String[] keys, String[] values) { return buildSignedParams(toMap(keys, values)); }

    public Request buildRequestFromArrays(String[] keys, String[] values) { return buildRequest(keys, values); }

    /** Signed map of string values, for callers that send Map&lt;String, String&gt;. */
    public Map<String, String> buildParams(String[] keys, String[] values) {
        Map<String, String> out = new TreeMap<>();
        // Values are turned into strings only after signing, so the sign was computed over the
        // typed values.
        for (Map.Entry<String, Object> e : buildRequest(keys, values).map.entrySet()) {
            out.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return out;
    }

    public Map<String, String> createParams(String[] keys, String[] values) {
        return buildParams(keys, values);
    }

    /** Flattens a bean's JSON fields into a map (nested values stay JSON text). */
    public Map<String, Object> toParamMap(Object bean) {
        Map<String, Object> map = new TreeMap<>();
        if (bean == null) {
            return map;
        }
        // A map argument is copied as it is, without the JSON step, dropping null keys and values.
        if (bean instanceof Map) {
            for (Object o : ((Map) bean).entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if (entry.getKey() != null && entry.getValue() != null) {
                    map.put(entry.getKey().toString(), entry.getValue());
                }
            }
            return map;
        }
        JsonElement tree = gson.toJsonTree(bean);
        if (tree.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (v == null || v.isJsonNull()) {
                    continue;
                }
                // Strings, numbers and booleans become plain text ("12", "true"); objects and
                // arrays stay JSON text; JSON nulls, which serializeNulls keeps in the tree, are
                // skipped. A bean that is not a JSON object, such as a list, gives an empty map.
                map.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return map;
    }

    public Map<String, Object> toParams(Object bean) {
        return toParamMap(bean);
    }

    public static Map<String, Object> toMap(String[] keys, String[] values) {
        Map<String, Object> map = new TreeMap<>();
        if (keys != null && values != null) {
            // Pairs entries up to the length of the shorter array; a null value skips its key, and
            // a key must be non-null wherever its value is, since TreeMap refuses null keys.
            for (int i = 0; i < keys.length && i < values.length; i++) {
                if (values[i] != null) {
                    map.put(keys[i], values[i]);
                }
            }
        }
        return map;
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // %032x keeps leading zeros, so a digest always prints as 32 lowercase hex digits; any
            // exception gives "" instead.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    // ---- small key-value caches ----

    /** The "API" preferences (config JSON stored by the start screen). */
    public synchronized Cache getCache() {
        if (cache == null) {
            cache = new Cache(app.util.ApiConfig.getPrefs());
        }
        return cache;
    }

    /** Per-session store, cleared at logout. */
    public synchronized Cache getStore() {
        if (store == null) {
            // Needs a context at the first call; the file is ApiStore.
            store = new Cache(AppContext.getContext().getSharedPreferences("ApiStore", Context.MODE_PRIVATE));
        }
        return store;
    }

    /**
     * Non-static, so it uses the outer instance's gson. Edits collect in one shared editor and
     * reach disk only on sync(); until then getObject still reads the old values.
     */
    public class Cache {
        public SharedPreferences prefs;
        public SharedPreferences.Editor editor;

        public Cache(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public <T> T getObject(String key, Class<T> type) {
            // A missing key, an empty string, or text Gson cannot parse as the given type all give
            // null.
            String json = prefs.getString(key, "");
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                return gson.fromJson(json, type);
            } catch (RuntimeException e) {
                return null;
            }
        }

        public void putObject(String key, Object value) {
            // Strings are stored raw and everything else as JSON.
            edit().putString(key, value instanceof String ? (String) value : gson.toJson(value));
        }

        public void clear() {
            edit().clear();
        }

        public void sync() {
            if (editor != null) {
                // commit writes synchronously; dropping the editor makes the next edit start a
                // fresh batch.
                editor.commit();
                editor = null;
            }
        }

        public SharedPreferences.Editor edit() {
            if (editor == null) {
                editor = prefs.edit();
            }
            return editor;
        }
    }

    /** Gson for JSON bodies; a String return type receives the raw body text. */
    public static class ResponseConverterFactory extends Converter.Factory {
        public final GsonConverterFactory gsonFactory;

        public ResponseConverterFactory(Gson gson) {
            this.gsonFactory = GsonConverterFactory.create(gson);
        }

        public static ResponseConverterFactory create() {
            // Uses a plain Gson, not the instance's serializeNulls one, so request bodies leave
            // out null fields.
            return new ResponseConverterFactory(new Gson());
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == String.class) {
                return new Converter<ResponseBody, String>() {
                    @Override
                    public String convert(ResponseBody value) throws IOException {
                        // string() reads the whole body into memory and closes it.
                        return value.string();
                    }
                };
            }
            return gsonFactory.responseBodyConverter(type, annotations, retrofit);
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }
}
