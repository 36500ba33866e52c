/*
 * Carries one recharge-history row exactly as the server sends it; the fields are read directly
 * and hold no logic.
 */
package com.quanovio.app.pojo;

/**
 * One recharge record: status 0, 1 or 2 picks the row's icon; w_time is in seconds.
 */
public class MoneyRechargeHistoryBean {
    public String username;
    public long w_time;
    public int status;
    public String payment;
    public String money;
    public String type;
}
