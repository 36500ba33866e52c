/*
 * Holds two small types that the wallet screens share: WalletItem, which only stores the three
 * strings given to its constructor, and ApproveCallback, which passes back a single int status.
 */
package com.quanovio.app.my;

/**
 * Wallet pieces shared by the wallet screens: a wallet choice (code, title, shown amount) and the
 * answer to the real-name check (approve_user: 0 pending, 1 approved, -1 refused).
 */
public class Wallet {

    public static class WalletItem {
        public String code;
        public String title;
        public String amount;

        public WalletItem(String code, String title, String amount) {
            this.code = code;
            this.title = title;
            this.amount = amount;
        }
    }

    public interface ApproveCallback {
        void onResult(int status);
    }
}
