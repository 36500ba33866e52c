/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: a place search in one city.
 */
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    public String keyword;
    public String city;
    public int pageCapacity = 10;
    public int pageNum;

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
