package com.quanovio.app.my.beans;

/**
 * A quick-pay order list (user/quickorder/GetQuickOrderList). Only a type argument of UserApi so far; no member is read.
 */
public class RapidPayBean {
}
