package com.quanovio.app.invoice.bean;

import java.io.Serializable;

/** An invoice header: personal (type 1) or company (type 2, with tax and bank details). */
public class InvoiceBean implements Serializable {
    public int type;
    public String header;
    public String tax_no;
    public String bank_name;
    public String bank_account;
    public String license_address;
    public String company_phone;
    public String order_no;
}
