/*
 * Holds one form entry for a spec combination as plain public strings with matching getters and
 * setters. Nothing is checked or converted: require is compared as text, and value and edit are
 * kept exactly as set.
 */
package com.quanovio.app.merchants.beans;

/** A field to fill per spec combination (field key, name, required "1", value). */
public class SpecificationsFieldBean {
    public String edit;
    public String field;
    public String name;
    public String require;
    public String value;

    public String getEdit() { return edit; }

    public void setEdit(String edit) { this.edit = edit; }

    public String getField() { return field; }

    public void setField(String field) { this.field = field; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getRequire() { return require; }

    public void setRequire(String require) { this.require = require; }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }
}
