/*
 * url and link are two names for the same address. Each getter falls back to the other field when
 * its own field is null or empty, so either getter works whichever field the data filled.
 */
package com.quanovio.app.base.share.bean;

import android.text.TextUtils;

/**
 * What a page or screen shares: title, text, logo, the link, and for posters a background image
 * (bg_app_share). type 1 offers in-app forwarding instead of the QR code; data_table/data_id name
 * the shared record.
 */
public class ShareData {
    public String title;
    public String content;
    public String logo;
    public String url;
    public String link;
    public String qrcode;
    public String data_table;
    public String data_id;
    public String bg_app_share;
    public int type;

    public String getUrl() {
        // For example, with url empty and link set, both getters return link.
        return TextUtils.isEmpty(url) ? link : url;
    }

    public String getLink() {
        return TextUtils.isEmpty(link) ? url : link;
    }
}
