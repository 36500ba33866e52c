/*
 * Holds three string fields, each starting as an empty string rather than null.
 */
package com.quanovio.app.pojo;

public class AdClickUtilBean {

    public String id = "";
    public String uid = "";
    public String category_id = "";
}
