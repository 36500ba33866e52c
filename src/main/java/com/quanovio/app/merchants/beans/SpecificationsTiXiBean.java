/*
 * Holds only the list of field entries for a spec combination; it stays null until assigned.
 */
package com.quanovio.app.merchants.beans;

import java.util.List;

/** The fields to fill per spec combination. */
public class SpecificationsTiXiBean {
    public List<SpecificationsFieldBean> field;

    public List<SpecificationsFieldBean> getField() { return field; }
}
