/*
 * Holds a menu entry's label, logo image and link fields, read-only through getters; link_in and
 * link_objid are kept as the server sends them and are not interpreted here.
 */
package com.quanovio.app.base.fragment.mall.model;

/** One entry of the home navigation menu (basic/nav/Lists). */
public class NavBean {
    public String name;
    public String logo;
    public String url;
    public String link_in;
    public String link_objid;

    public String getName() { return name; }
    public String getLogo() { return logo; }
    public String getUrl() { return url; }
    public String getLink_in() { return link_in; }
    public String getLink_objid() { return link_objid; }
}
