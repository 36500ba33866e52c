/*
 * Serializable, so a whole template can be written as one object. Writing it needs every
 * AddLogisticsCostBean in ext_list to be Serializable too, or it throws NotSerializableException.
 */
package com.quanovio.app.merchants.beans;

import java.io.Serializable;
import java.util.List;

/** A freight template and its area rows. */
public class LogisticsCostListBean implements Serializable {
    public String id;
    public String freight_name;
    public String freight_type;
    public String freight_type_hint;
    public List<AddLogisticsCostBean> ext_list;

    public String getId() { return id; }

    public String getFreight_name() { return freight_name; }

    public String getFreight_type() { return freight_type; }

    public String getFreight_type_hint() { return freight_type_hint; }

    public List<AddLogisticsCostBean> getExt_list() { return ext_list; }
}
