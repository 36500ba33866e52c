/*
 * result holds one ResultBean per entry, each with a DistanceBean whose double value reads 0.0
 * when unset, so a zero may mean missing. Either nested object may be null.
 */
package com.quanovio.app.mall.bean;

import java.util.List;

/** Driving distances from the route matrix lookup, one result per shop. */
public class OfflineJuliBean {
    public List<ResultBean> result;

    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        public DistanceBean distance;

        public DistanceBean getDistance() { return distance; }
    }

    public static class DistanceBean {
        public double value;

        public double getValue() { return value; }
    }
}
