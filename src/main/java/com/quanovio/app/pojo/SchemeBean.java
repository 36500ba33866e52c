/*
 * Holds four strings, scheme, toAddress, amountStr and tokenName, behind plain getters and setters
 * that neither parse nor check them.
 */
package com.quanovio.app.pojo;

public class SchemeBean {
    public String scheme;
    public String toAddress;
    /**
     * Kept as text, so any numeric use must parse it and handle a null or malformed value.
     */
    public String amountStr;
    public String tokenName;

    public String getAmountStr() {
        return amountStr;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getTokenName() {
        return tokenName;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }
}
