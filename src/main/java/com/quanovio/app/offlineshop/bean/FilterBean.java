/*
 * Builds the nested filter object for a shop search; each part is its own small class so the JSON
 * nests as category.id, area.first/second/third and sorter.value. Every value is a string.
 */
package com.quanovio.app.offlineshop.bean;

/** The filter of a shop search, sent as JSON: category, area levels and sorter. */
public class FilterBean {
    public Category category;
    public Area area;
    public Sorter sorter;

    /**
     * Parts are stored as given without checks, so any of them may be null.
     */
    public FilterBean(Category category, Area area, Sorter sorter) {
        this.category = category;
        this.area = area;
        this.sorter = sorter;
    }

    public static class Category {
        public String id;

        public Category(String id) { this.id = id; }
    }

    public static class Area {
        public String first;
        public String second;
        public String third;

        /**
         * Three area levels held as separate strings, each set only through this constructor or
         * the public fields.
         */
        public Area(String first, String second, String third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }

    public static class Sorter {
        public String value;

        public Sorter(String value) { this.value = value; }
    }
}
