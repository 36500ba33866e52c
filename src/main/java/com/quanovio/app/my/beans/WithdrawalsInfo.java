/*
 * Groups withdrawal data shapes as nested field holders with no behaviour: the outer type and Set
 * describe terms, Info is filled in to send, and Record with History describes past withdrawals.
 */
package com.quanovio.app.my.beans;

import com.quanovio.app.pojo.BankCard;
import com.quanovio.app.pojo.ResultList;

import java.util.List;

/**
 * One wallet's withdrawal terms: balance, limits and fees (set) and the user's cards; Info is what a
 * withdrawal sends, Record a page of past withdrawals.
 */
public class WithdrawalsInfo {
    public String wallet;
    public List<BankCard.Card> bank;
    /**
     * This is the nested Set class below, not java.util.Set, which is not imported.
     */
    public Set set;

    public static class Set {
        /**
         * Limits, fees and tax settings are all kept as text, and this class parses none of them.
         */
        public String minnum;
        public String maxnum;
        public String hint_num;
        public String hint_tax;
        public String pass2;
        public String tax;
        public String taxlow;
        public String taxtop;
        public String taxtype;
        /** The withdrawal rules as HTML (shown in a web view). */
        public String explain;
    }

    public static class Info {
        public String number;
        public String bankcardid;
        public String pass2;
        public String wallet_type;
        public String remark;
    }

    public static class Record {
        /**
         * One Record wraps a ResultList, so a single Record carries one page of History entries.
         */
        public ResultList<History> list;
    }

    public static class History {
        public String id;
        public String name;
        public String bankcard;
        public String wallet_name;
        public String number;
        public String receive;
        public String poundage;
        public String remark;
        public String c_remark;
        /**
         * A numeric status code; w_time and c_time below are long time values.
         */
        public int status;
        public long w_time;
        public long c_time;
    }
}
