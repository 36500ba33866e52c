/*
 * An id and a display name, both Strings, with getters only.
 */
package com.quanovio.app.merchants.beans;

/** An industry. */
public class IndustryDataBean {
    public String id;
    public String name;

    public String getId() { return id; }

    public String getName() { return name; }
}
