/*
 * Holds one menu entry fixed at construction, with getters and no setters. title and logo are int
 * resource ids, so they are resolved through the app's Resources when shown.
 */
package com.quanovio.app.my.beans;

/**
 * One entry of the Me page menu: the code handleMenu routes by, its title (string resource) and
 * icon (drawable resource).
 */
public class MeMenuBean {
    public String code;
    public int title;
    public int logo;

    public MeMenuBean(String code, int title, int logo) {
        this.code = code;
        this.title = title;
        this.logo = logo;
    }

    public String getCode() {
        return code;
    }

    public int getTitle() {
        return title;
    }

    public int getLogo() {
        return logo;
    }
}
