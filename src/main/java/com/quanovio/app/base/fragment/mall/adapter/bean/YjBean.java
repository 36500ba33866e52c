/*
 * Holds four yj_ summary strings and a PageData page of Bean rows.
 */
package com.quanovio.app.base.fragment.mall.adapter.bean;

import com.quanovio.app.base.model.http.bean.PageData;

public class YjBean {

    public String yj_all;
    public String yj_month;
    public String yj_today;
    public String yj_yesterday;
    /**
     * Each Bean row keeps amount, rank and pay_time as Strings, so parsing is left to the reader.
     */
    public PageData<Bean> list;

    public static class Bean{

        public String username;
        public String id;
        public String nickname;
        public String pay_time;
        public String rank_name;
        public String rank;
        public String amount;
    }


}
