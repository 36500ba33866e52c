/*
 * Plain data holder with string fields, a String sort and a list of ChartBean entries. It has no
 * logic beyond getters and setters. month_rule, year_rale and title have getters but no setters,
 * so they are only written directly or by whatever fills the public fields.
 */
package com.quanovio.app.base.fragment.mall.adapter.bean;

import java.util.List;

public class PhbBean {

    public String score;
    public String logo;
    public String nickname;
    public String month_rule;
    public String year_rale;
    public String sort;
    public String title;
    public String username;
    /**
     * Null until set. An empty list and a missing list are different states for callers that
     * iterate it.
     */
    public List<ChartBean> chart;

    public String getScore() {
        return score;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMonth_rule() {
        return month_rule;
    }

    public String getYear_rale() {
        return year_rale;
    }

    public String getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public List<ChartBean> getChart() {
        return chart;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setChart(List<ChartBean> chart) {
        this.chart = chart;
    }

    /**
     * Entry type of chart, with the same name, logo, nickname and score fields as the outer class.
     */
    public static class ChartBean {

        public String username;
        public String logo;
        /**
         * sort is a primitive int here, unlike the outer String sort. It defaults to 0 instead of
         * null when never set, and it compares numerically.
         */
        public int sort;
        public String nickname;
        public String score;

        public String getUsername() {
            return username;
        }

        public String getLogo() {
            return logo;
        }

        public int getSort() {
            return sort;
        }

        public String getNickname() {
            return nickname;
        }

        public String getScore() {
            return score;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
