package com.quanovio.app.mall.bean;

/** One wholesale variant line: spec value ids, quantity, unit price. */
public class pushExt {
    private String ids;
    private String num;
    private String price;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
