/*
 * Holds the user's wallets as a list, plus a map of balances keyed by wallet field. Each Wallet
 * can split its balance string into its whole and decimal parts, so the two can be shown
 * separately.
 */
package com.quanovio.app.pojo;

import java.util.List;
import java.util.Map;

/**
 * The user's wallets (user/money/Wallet): the first is the headline balance.
 */
public class WalletInfo {
    public List<Wallet> wallets;
    /** Balances by wallet field (e.g. "cash", "money"), shown on the Me tab. */
    public Map<String, String> userWallet;

    public List<Wallet> getWallets() { return wallets; }

    /**
     * One wallet entry. getZBalance and getXBalance split balance at its first point: "12" gives
     * "12" and "", and a null balance gives null from both.
     */
    public static class Wallet {
        public String field;
        public String name;
        public String balance;
        public String logo;
        public int type;

        public String getField() { return field; }

        public String getName() { return name; }

        public String getBalance() { return balance; }

        public String getLogo() { return logo; }

        public int getType() { return type; }

        /** The balance's whole part ("12" of "12.50"). */
        public String getZBalance() { return balance == null ? null : balance.replaceAll("\\..*", ""); }

        /** The balance's decimal part with its point (".50" of "12.50"; empty for a whole number). */
        public String getXBalance() { return balance == null ? null : balance.replaceAll("^[^.]*", ""); }
    }
}
