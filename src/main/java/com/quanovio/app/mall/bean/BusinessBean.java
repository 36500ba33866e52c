package com.quanovio.app.mall.bean;

import com.quanovio.app.base.fragment.mall.model.ProductEntity;

import java.util.List;

/** A page of shops (supply/supply/Lists), each with a few of its products. */
public class BusinessBean {
    public ListBean list;

    public ListBean getList() { return list; }

    public static class ListBean {
        public List<DataBean> data;

        public List<DataBean> getData() { return data; }

        public static class DataBean {
            public String logo;
            public String name;
            public String sell_num;
            public String product_num;
            public String user_id;
            public List<ProductEntity> products;

            public String getLogo() { return logo; }
            public String getName() { return name; }
            public String getSell_num() { return sell_num; }
            public String getProduct_num() { return product_num; }
            public String getUser_id() { return user_id; }
            public List<ProductEntity> getProducts() { return products; }
        }
    }
}
