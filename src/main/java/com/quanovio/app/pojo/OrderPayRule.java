/*
 * Carries the pay options the server returns for one or more orders: the totals, the pay rules
 * (Conf), each with its wallets as sent (ConfDetail), and the third-party methods, typed as
 * RechargeWay.PayWal. PayWallet holds one row of the pay screen, whether a wallet or a third-party
 * method (isThird).
 */
package com.quanovio.app.pojo;

import java.util.List;

/**
 * How an order may be paid: totals, wallet rules (each a group of wallets with their balances and
 * limits) and third-party pay methods.
 */
public class OrderPayRule {
    public String ids;
    public String number_all;
    public String number_xj;
    public String tname;
    public int online_only;
    public String auto_recive_day;
    public List<Conf> conf_all;
    public List<RechargeWay.PayWal> pay_method;

    /** One pay rule: a group of wallets. */
    public static class Conf {
        public String rule_id;
        public String title;
        public String number;
        /**
         * These are int flags kept as sent; nothing in this class turns them into booleans.
         */
        public int is_deduct;
        public int is_elect_voucher;
        public List<ConfDetail> conf_detail;
        public List<PayWallet> wallets;
    }

    /** A wallet inside a pay rule, as the server sends it. */
    public static class ConfDetail {
        public String wallet_en;
        public String wallet_cn;
        public String logo;
        public String balance;
        public String ratio;
        /**
         * Balance and limits are strings, so compare them as numbers, not as text: as text "9"
         * sorts after "10".
         */
        public String limit_min;
        public String limit_max;
        public int is_edit;
        public int status;
        public String use_dk;
    }

    /** A wallet or third-party method as the pay screen shows it. */
    public static class PayWallet {
        public String ruleId;
        public boolean isElectVoucher;
        public String type;
        public String name;
        public String logo;
        public String memo;
        public String editMemo;
        public String balance;
        public String ratio;
        public String minPayNum;
        public String maxPayNum;
        public int isEdit;
        public int status;
        public boolean isThird;
        public String number;
        public String input;
    }
}
