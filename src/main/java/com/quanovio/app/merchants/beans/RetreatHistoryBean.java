/*
 * pics is declared as an ArrayList rather than a List, so it can be passed wherever an ArrayList
 * is required. The rest are Strings, and format_time is already-formatted text.
 */
package com.quanovio.app.merchants.beans;

import java.util.ArrayList;

/** An entry of a refund case's history. */
public class RetreatHistoryBean {
    public ArrayList<String> pics;
    public String avatar;
    public String name;
    public String format_time;
    public String log_str;

    public ArrayList<String> getPics() { return pics; }

    public String getAvatar() { return avatar; }

    public String getName() { return name; }

    public String getFormat_time() { return format_time; }

    public String getLog_str() { return log_str; }
}
