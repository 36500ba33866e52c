package com.quanovio.app.pojo;

/**
 * The user's bank cards (user/bank/Lists). Only a type argument of UserApi so far; no member is read.
 */
public class BankCard {
}
