/*
 * Pairs an API path with its parameter map; the map is stored as passed, not copied, so later
 * changes by the caller show through.
 */
package com.quanovio.app.pojo;

import java.util.Map;

/** One sub-request of the combined execAll call: the API path and its parameters. */
public class ExexAllBean {
    public String path;
    public Map<String, Object> params;

    public ExexAllBean(String path, Map<String, Object> params) {
        this.path = path;
        this.params = params;
    }
}
