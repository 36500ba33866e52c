/*
 * Holds one selectable bank as an id and a name, both strings.
 */
package com.quanovio.app.pojo;

/**
 * A bank the user can add a card of (user/bank/GetBankConf).
 */
public class Bank {
    public String id;
    public String name;

    public String getId() { return id; }

    public String getName() { return name; }
}
