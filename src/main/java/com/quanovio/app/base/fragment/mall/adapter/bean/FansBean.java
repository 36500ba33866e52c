/*
 * Groups a paged list of Bean entries with four intro_ text values, all as public fields.
 */
package com.quanovio.app.base.fragment.mall.adapter.bean;

import com.quanovio.app.base.model.http.bean.PageData;

public class FansBean {

    public PageData<Bean> list;
    public String intro_yesterday;
    public String intro_today;
    public String intro_month;
    public String intro_all;

    public static class Bean {

        /**
         * Every Bean field, id and w_time included, is a String, so these values are compared and
         * shown as text.
         */
        public String id;
        public String nickname;
        public String username;
        public String rank;
        public String rank_name;
        public String w_time;
    }
}
