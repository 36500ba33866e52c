package com.quanovio.app.pojo;

/**
 * A bank the user can add a card of (user/bank/GetBankConf). Only a type argument of UserApi so far; no member is read.
 */
public class Bank {
}
