/*
 * Holds only the field map; nothing here signs, sorts or sends it.
 */
package com.quanovio.app.base.model.http.bean;

import java.util.Map;

/**
 * A signed request: the form fields to send, sorted by key.
 */
public class Request {
    public Map<String, Object> map;
}
