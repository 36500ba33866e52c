/*
 * Holds home mall figures: a nested count object with new and total product numbers, plus a list
 * of image strings. The nested productCount has the same fields as ProductCountBean, but it is a
 * separate type.
 */
package com.quanovio.app.base.fragment.mall.model;

import java.util.List;

public class HomeMallNum {

    /**
     * product_count : {"product_new_total":0,"product_total":2}
     */

    public productCount product_count;
    public List<String> product_images;

    public productCount getProduct_count() {
        return product_count;
    }

    public List<String> getProduct_images() {
        return product_images;
    }

    public void setProduct_count(productCount product_count) {
        this.product_count = product_count;
    }

    public void setProduct_images(List<String> product_images) {
        this.product_images = product_images;
    }

    /**
     * Its two int fields stay 0 unless set, so an absent count reads as zero.
     */
    public static class productCount {
        /**
         * product_new_total : 0
         * product_total : 2
         */

        public int product_new_total;
        public int product_total;

        public int getProduct_new_total() {
            return product_new_total;
        }

        public int getProduct_total() {
            return product_total;
        }

        public void setProduct_new_total(int product_new_total) {
            this.product_new_total = product_new_total;
        }

        public void setProduct_total(int product_total) {
            this.product_total = product_total;
        }
    }
}
