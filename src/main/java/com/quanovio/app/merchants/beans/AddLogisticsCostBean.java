/*
 * A Serializable holder for one row of area-related values: area, area_name, type, id, first, last
 * and their two prices, all Strings, plus an isEdit flag. The fields are public and are also
 * exposed through plain getters and setters; nothing is parsed, converted or checked.
 */
package com.quanovio.app.merchants.beans;

import java.io.Serializable;

public class AddLogisticsCostBean implements Serializable {

    public String area;
    public String area_name;
    public String type;
    public String id;
    public String last;
    public String first;
    public String first_price;
    public String last_price;
    /**
     * The only boolean field, defaulting to false; its accessors isEdit and setEdit follow the
     * boolean naming for an "edit" property.
     */
    public boolean isEdit;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getFirst_price() {
        return first_price;
    }

    public void setFirst_price(String first_price) {
        this.first_price = first_price;
    }

    public String getLast_price() {
        return last_price;
    }

    public void setLast_price(String last_price) {
        this.last_price = last_price;
    }
}
