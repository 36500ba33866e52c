/*
 * Holds one deposit address, readable both directly and through its getter.
 */
package com.quanovio.app.my.beans;

/**
 * A coin wallet's deposit address (user/electvoucher/UserGetRechargeInfo).
 */
public class WalletCoinInfoBean {
    public String address;

    public String getAddress() { return address; }
}
