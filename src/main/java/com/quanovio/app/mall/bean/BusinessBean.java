/*
 * Holds a page of shops nested as getList().getData(). Each DataBean is one shop with its logo,
 * name, two counts, a user_id and a list of its products. Every level is a separate object that
 * can be null when unset, so a reader has to check list, data and products in turn.
 */
package com.quanovio.app.mall.bean;

import java.util.List;

/** A page of shops. */
public class BusinessBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String logo;
            private String name;
            /**
             * sell_num and product_num are Strings, so they display as sent. Comparing or summing
             * them needs parsing, and an empty or null value has to be handled first.
             */
            private String sell_num;
            private String product_num;
            private String user_id;
            /**
             * The shop's product entries, typed with the full ProductEntity name instead of an
             * import.
             */
            private List<com.quanovio.app.base.fragment.mall.model.ProductEntity> products;

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSell_num() {
                return sell_num;
            }

            public void setSell_num(String sell_num) {
                this.sell_num = sell_num;
            }

            public String getProduct_num() {
                return product_num;
            }

            public void setProduct_num(String product_num) {
                this.product_num = product_num;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public List<com.quanovio.app.base.fragment.mall.model.ProductEntity> getProducts() {
                return products;
            }

            public void setProducts(List<com.quanovio.app.base.fragment.mall.model.ProductEntity> products) {
                this.products = products;
            }
        }
    }
}
