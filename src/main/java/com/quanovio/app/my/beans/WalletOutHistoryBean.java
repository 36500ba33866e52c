/*
 * Describes one outgoing coin transfer as plain public fields, each with a matching getter and no
 * other logic.
 */
package com.quanovio.app.my.beans;

/**
 * One coin send (user/electvoucher/UserOutLogs).
 */
public class WalletOutHistoryBean {
    public String coin_symbol;
    public long w_time;
    public String from;
    public String to;
    /**
     * A numeric code; the readable wording travels separately in status_name.
     */
    public int status;
    public String status_name;
    /**
     * Amount is text, so this class does no rounding or parsing.
     */
    public String amount;
    public String hash;

    public String getCoin_symbol() { return coin_symbol; }

    public long getW_time() { return w_time; }

    public String getFrom() { return from; }

    public String getTo() { return to; }

    public int getStatus() { return status; }

    public String getStatus_name() { return status_name; }

    public String getAmount() { return amount; }

    public String getHash() { return hash; }
}
