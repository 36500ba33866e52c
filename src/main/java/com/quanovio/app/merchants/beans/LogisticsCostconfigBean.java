/*
 * Wraps the list of FreightTypeBean entries, each naming a type and its columns.
 */
package com.quanovio.app.merchants.beans;

import java.util.List;

/** The pricing types a freight template may use. */
public class LogisticsCostconfigBean {
    public List<FreightTypeBean> freight_type;

    public List<FreightTypeBean> getFreight_type() { return freight_type; }
}
