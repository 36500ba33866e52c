/*
 * Carries the order id and one Item per rated line, each Item holding the line's id, an integer
 * score and the review text.
 */
package com.quanovio.app.pojo;

import com.quanovio.app.base.pojo.BaseBean;

import java.util.List;

/** The evaluation of an order's products, sent as its fields (the evaluate screen fills it). */
public class Evaluation extends BaseBean {
    public String id;
    /** One entry per rated order line; sent as JSON text like the follow-up review's eva_exts. */
    public List<Item> eva_exts;

    public static class Item {
        public String id;
        public int score;
        public String content;
    }
}
