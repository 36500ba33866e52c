/*
 * express maps a day to that day's Info steps, each with a long time and its text; ProductInfo
 * carries the item count and image as strings. Courier, tracking number and state are plain
 * strings.
 */
package com.quanovio.app.pojo;

import java.util.List;
import java.util.Map;

/** Tracking of one order: courier, number, state and the steps grouped by day (express). */
public class LogisticsBean {
    public String status;
    public String company;
    public String tel;
    public String no;
    public ProductInfo product_info;
    public Map<String, List<Info>> express;

    public static class ProductInfo {
        public String number_total;
        public String image;
    }

    /** One tracking step; baseTime is the day it is grouped under. */
    public static class Info {
        public long time;
        public String context;
        public String baseTime;
    }
}
