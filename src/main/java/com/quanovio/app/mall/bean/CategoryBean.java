/*
 * Holds one category for a selectable strip; the public fields and the accessors reach the same
 * values.
 */
package com.quanovio.app.mall.bean;

/** One product category (basic/category/Lists); ischoose 1 marks the selected one in a strip. */
public class CategoryBean {
    public String category_id;
    public String category_name;
    public String pic;
    public int ischoose;

    /**
     * The constructor leaves category_id null, so a category built this way carries no id until
     * that public field is set directly.
     */
    public CategoryBean(String category_name, int ischoose, String pic) {
        this.category_name = category_name;
        this.ischoose = ischoose;
        this.pic = pic;
    }

    public String getCategory_id() { return category_id; }
    public String getCategory_name() { return category_name; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public int getIschoose() { return ischoose; }
    public void setIschoose(int ischoose) { this.ischoose = ischoose; }
}
