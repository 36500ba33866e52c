package com.quanovio.app.pojo;

/**
 * The user's wallet (user/money/Wallet). Only a type argument of UserApi so far; no member is read.
 */
public class WalletInfo {
}
