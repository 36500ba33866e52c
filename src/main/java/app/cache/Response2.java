/*
 * Holds one keyed response: either a code with data or a message, each with an optional total.
 * Each constructor sets only the fields it takes; the rest keep Java defaults of null or zero.
 */
package app.cache;

public class Response2<T> {
    public String key;
    public T data;
    public int code;
    public String message;
    public int total;

    public Response2(String key, int code, T data) {
        this.code = code;
        this.data = data;
        this.key = key;
    }

    public Response2(String key, int code, T data, int total) {
        this.code = code;
        this.data = data;
        this.key = key;
        this.total = total;
    }

    public Response2(String key, String message) {
        this.message = message;
        this.key = key;
    }

    public Response2(String key, String message, int total) {
        this.message = message;
        this.key = key;
        this.total = total;
    }
}
