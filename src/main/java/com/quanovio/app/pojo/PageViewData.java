/*
 * Holds one chart point: a count, the float value that is plotted and its date label. All three
 * are set once by the constructor and read through the getters.
 */
package com.quanovio.app.pojo;

/** A point of the line chart: its value and the date it is labelled with. */
public class PageViewData {
    public int pageView;
    public float pageViewValue;
    public String date;

    public PageViewData(int pageView, float pageViewValue, String date) {
        this.pageView = pageView;
        this.pageViewValue = pageViewValue;
        this.date = date;
    }

    public float getPageViewValue() {
        return pageViewValue;
    }

    public String getDate() {
        return date;
    }
}
