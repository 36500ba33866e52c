/*
 * Holds the two option lists for filtering offline shops, distance choices and sort orders, each
 * entry a SorterBean. Both getters create an empty list when the field is null and keep it in the
 * field. Callers can therefore iterate or add through the getter without a null check. toString
 * prints both lists, which in turn print each entry.
 */
package com.quanovio.app.offlineshop.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * description:  线下商家的筛选数据对象
 */

public class ScreenBean {
    public List<SorterBean> distance;
    public List<SorterBean> sorter;

    /**
     * The new list is kept in distance, so entries a caller adds to the returned list stay in the
     * bean. A list set through setDistance is returned as is, not copied.
     */
    public List<SorterBean> getDistance() {
        if(distance==null){
            distance=new ArrayList<>();
        }
        return distance;
    }

    public void setDistance(List<SorterBean> distance) {
        this.distance = distance;
    }

    /**
     * Same lazy creation as getDistance, applied to sorter.
     */
    public List<SorterBean> getSorter() {
        if(sorter==null){
          sorter=new ArrayList<>();
        }
        return sorter;
    }

    public void setSorter(List<SorterBean> sorter) {
        this.sorter = sorter;
    }

    @Override
    public String toString() {
        return "ScreenBean{" +
                "distance=" + distance +
                ", sorter=" + sorter +
                '}';
    }

    /**
     * One option entry with a display name, an int value and an int ischoose flag. Nothing here
     * restricts the range of value or ischoose.
     */
    public static class SorterBean {
        public String name;
        public int value;
        public int ischoose;

        public int getIschoose() {
            return ischoose;
        }

        public void setIschoose(int ischoose) {
            this.ischoose = ischoose;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "SorterBean{" +
                    "name='" + name + '\'' +
                    ", value=" + value +
                    ", ischoose=" + ischoose +
                    '}';
        }
    }
}
