/*
 * Holds one drop-down option as a tree: _child lists nested options of the same type, so the depth
 * follows the data, and _child may be null for an option with no nested ones. id and name are
 * Strings, while type and chose are ints that read 0 when unset.
 */
package com.quanovio.app.mall.bean;

import java.util.List;

/** An entry of a filter drop-down. */
public class POPBean {
        private int type;
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        private List<POPBean> _child;
        public List<POPBean> get_child() { return _child; }
        public void set_child(List<POPBean> _child) { this._child = _child; }

    private String id;
    private String name;
    private int chose;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChose() {
        return chose;
    }

    public void setChose(int chose) {
        this.chose = chose;
    }
}
