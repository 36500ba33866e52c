/*
 * Wraps a data list of ClassificationDataBean entries, each holding category_id, category_name,
 * parent_id, an int ceng and an isCheck flag, all behind plain accessors.
 */
package com.quanovio.app.merchants.beans;

import java.util.List;

public class ClassificationBean {
    /**
     * Null until set, not an empty list.
     */
    public List<ClassificationDataBean> data;

    public List<ClassificationDataBean> getData() {
        return data;
    }

    public void setData(List<ClassificationDataBean> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing ClassificationBean; ceng
     * defaults to 0 and isCheck to false.
     */
    public class ClassificationDataBean {

        public String category_id;
        public String category_name;
        public int ceng;

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        /**
         * Declared after its accessors; field order in Java does not affect them.
         */
        public String parent_id;
        public boolean isCheck = false;

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public int getCeng() {
            return ceng;
        }

        public void setCeng(int ceng) {
            this.ceng = ceng;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
