/*
 * Pairs a tab label with the value sent as the review type; both are fixed at construction, as
 * there are no setters.
 */
package com.quanovio.app.mall.bean;

/** A review filter tab: its label and the type value sent to the server. */
public class CommandTitleBean {
    public String name;
    public String value;

    public CommandTitleBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }
    public String getValue() { return value; }
}
