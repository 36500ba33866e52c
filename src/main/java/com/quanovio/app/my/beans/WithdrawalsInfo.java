package com.quanovio.app.my.beans;

import java.util.List;

/**
 * Withdrawal form data (user/takecash/Add): the user's bank cards, the withdrawable balance and
 * the settings (hint, explanation HTML). Record, Info and History are the shapes the wallet APIs
 * name.
 */
public class WithdrawalsInfo {
    public List<Bank> bank;
    public String wallet;
    public Set set;

    public static class Bank {
        public String id;
        public String bankname;
        public String bankcard;

        public String getId() {
            return id;
        }

        public String getBankname() {
            return bankname;
        }

        public String getBankcard() {
            return bankcard;
        }
    }

    public static class Set {
        public String hint_num;
        public String explain;
    }

    public static class Record {
    }

    public static class Info {
    }

    public static class History {
    }
}
