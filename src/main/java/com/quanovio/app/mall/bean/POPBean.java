package com.quanovio.app.mall.bean;

import java.util.List;

/** One option of a filter popup (industry, area, sorter): id, name, chosen flag and sub-options. */
public class POPBean {
    public String id;
    public String name;
    public int chose;
    public int type;
    public List<POPBean> _child;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public int getChose() { return chose; }

    public void setChose(int chose) { this.chose = chose; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public List<POPBean> get_child() { return _child; }

    public void set_child(List<POPBean> child) { this._child = child; }
}
