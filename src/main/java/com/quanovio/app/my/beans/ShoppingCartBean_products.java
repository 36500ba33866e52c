/*
 * Holds one seller group. supply_id, sup_name and sup_uid come from the reply, and delivery_list
 * holds the mall package's ShoppingCartBean_delivery_list entries. groupIsChecked and groupIsEdit
 * are two local flags, both false on a new bean. supply_id is the only field with no setter.
 */
package com.quanovio.app.my.beans;

import java.util.List;

/** One seller's group in the cart. */
public class ShoppingCartBean_products {
        private String supply_id;
        public String getSupply_id() { return supply_id; }

    private String sup_name;
    private String sup_uid;
    private List<com.quanovio.app.mall.bean.ShoppingCartBean_delivery_list> delivery_list;
    /**
     * Kept separately from each line's childIsChecked; nothing here keeps the group tick and the
     * line ticks in step.
     */
    private boolean groupIsChecked;
    /**
     * A second local flag, independent of groupIsChecked, so a group can be in edit mode whether
     * or not it is ticked.
     */
    private boolean groupIsEdit;

    public String getSup_name() {
        return sup_name;
    }

    public void setSup_name(String sup_name) {
        this.sup_name = sup_name;
    }

    public String getSup_uid() {
        return sup_uid;
    }

    public void setSup_uid(String sup_uid) {
        this.sup_uid = sup_uid;
    }

    public List<com.quanovio.app.mall.bean.ShoppingCartBean_delivery_list> getDelivery_list() {
        return delivery_list;
    }

    public void setDelivery_list(List<com.quanovio.app.mall.bean.ShoppingCartBean_delivery_list> delivery_list) {
        this.delivery_list = delivery_list;
    }

    public boolean isGroupIsChecked() {
        return groupIsChecked;
    }

    public void setGroupIsChecked(boolean groupIsChecked) {
        this.groupIsChecked = groupIsChecked;
    }

    public boolean isGroupIsEdit() {
        return groupIsEdit;
    }

    public void setGroupIsEdit(boolean groupIsEdit) {
        this.groupIsEdit = groupIsEdit;
    }
}
