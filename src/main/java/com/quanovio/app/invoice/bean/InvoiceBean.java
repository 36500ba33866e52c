/*
 * A plain Serializable holder of invoice data, with public fields and no logic, so it can be
 * written whole into a Bundle or Intent.
 */
package com.quanovio.app.invoice.bean;

import java.io.Serializable;

/**
 * An invoice header (user/invoice/HeaderLast): type 1 personal (header only), type 2 company
 * (header, tax number, bank, account, registered address and phone).
 */
public class InvoiceBean implements Serializable {
    public int type;
    public String header;
    public String tax_no;
    public String bank_name;
    public String bank_account;
    public String license_address;
    public String company_phone;
    /** The invoiced order's number (InvoiceApplyView). */
    public String order_no;
}
