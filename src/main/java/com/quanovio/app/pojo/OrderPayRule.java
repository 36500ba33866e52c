package com.quanovio.app.pojo;

/**
 * An order's payment rule (the pay screen reads its members). Only a type argument of PayApi here.
 */
public class OrderPayRule {
}
