/*
 * Carries a page number, a position, an id and a ready flag as a plain value object with getters
 * and setters.
 */
package com.quanovio.app.base.fragment.mall.model;

public class ViewpageChangeBean {
    public  int page;
    public  int postion;
    public String id;
    /**
     * Starts as true, so the no-argument constructor yields a ready instance. Only the
     * four-argument constructor or setIsready can make it false.
     */
    public boolean isready = true;
    public ViewpageChangeBean(){

    }

    public ViewpageChangeBean(int page, int postion, String id,boolean isready) {
        this.page = page;
        this.postion = postion;
        this.id = id;
        this.isready = isready;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsready() {
        return isready;
    }

    public void setIsready(boolean isready) {
        this.isready = isready;
    }
}
