package com.quanovio.app.pojo;

import java.util.Map;

/**
 * The user's wallet (user/money/Wallet): balances by wallet type ("cash", "money").
 */
public class WalletInfo {
    public Map<String, String> userWallet;
}
