/*
 * Holds only product_map, which has a getter and no setter, so the map is null unless the object
 * was filled reflectively.
 */
package com.quanovio.app.mall.bean;

import java.util.Map;

/**
 * A product's spec_info JSON: its spec combinations keyed by spec value names ("Red" for one spec,
 * "Red,XL" for two).
 */
public class SpecInfo {
    private Map<String, SpecProduct> product_map;

    public Map<String, SpecProduct> getProduct_map() {
        return product_map;
    }
}
