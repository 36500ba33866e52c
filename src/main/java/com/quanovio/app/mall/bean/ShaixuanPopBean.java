/*
 * Lists brands and props, each prop holding its own list of values, all as public fields read and
 * written directly.
 */
package com.quanovio.app.mall.bean;

import java.util.List;

/** Filter conditions of a product list (basic/product/GetCategoryPropertySearchConditions): brands and property values. */
public class ShaixuanPopBean {
    public List<Brand> brand_list;
    public List<Prop> props;

    public static class Brand {
        public String brand_id;
        public String image;
        /**
         * isChoice, isOpen and PropValue.isChoice start false, and nothing in these classes sets
         * them, so they change only when callers assign them.
         */
        public boolean isChoice;
    }

    public static class Prop {
        public String pid;
        public String name;
        public boolean isOpen;
        public List<PropValue> ext_prop_values;
    }

    public static class PropValue {
        public String vid;
        public String name;
        public boolean isChoice;
    }
}
