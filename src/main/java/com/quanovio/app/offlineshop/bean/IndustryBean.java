/*
 * Holds one sub-category row: its industry and category ids, name and logo, plus the chose flag
 * that can be set and cleared to mark the row picked.
 */
package com.quanovio.app.offlineshop.bean;

/** A sub-category of an industry; chose is 1 when it is the selected one. */
public class IndustryBean {
    public String industry_id;
    public String category_id;
    public String category_name;
    public String logo;
    /**
     * An int flag rather than a boolean; its default 0 means a freshly parsed row is not picked
     * until setChose(1).
     */
    public int chose;

    public String getIndustry_id() { return industry_id; }

    public String getCategory_id() { return category_id; }

    /**
     * Category id and name are writable so a row can be relabelled after parsing; industry_id and
     * logo have only getters.
     */
    public void setCategory_id(String category_id) { this.category_id = category_id; }

    public String getCategory_name() { return category_name; }

    public void setCategory_name(String category_name) { this.category_name = category_name; }

    public String getLogo() { return logo; }

    public int getChose() { return chose; }

    public void setChose(int chose) { this.chose = chose; }
}
