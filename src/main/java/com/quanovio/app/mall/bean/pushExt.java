package com.quanovio.app.mall.bean;

/** One variant line of a wholesale request: the variant ids and the quantity. */
public class pushExt {
    public String ids;
    public int num;

    public void setIds(String ids) { this.ids = ids; }
    public void setNum(int num) { this.num = num; }
}
