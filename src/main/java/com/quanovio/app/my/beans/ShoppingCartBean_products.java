package com.quanovio.app.my.beans;

import com.quanovio.app.mall.bean.ShoppingCartBean_delivery_list;

import java.util.List;

/** One supplier group of the cart, with the client's check/edit state. */
public class ShoppingCartBean_products {
    public String sup_name;
    public String supply_id;
    public List<ShoppingCartBean_delivery_list> delivery_list;
    public boolean groupIsChecked;
    public boolean groupIsEdit;

    public String getSup_name() { return sup_name; }
    public String getSupply_id() { return supply_id; }
    public List<ShoppingCartBean_delivery_list> getDelivery_list() { return delivery_list; }
    public boolean isGroupIsChecked() { return groupIsChecked; }
    public void setGroupIsChecked(boolean groupIsChecked) { this.groupIsChecked = groupIsChecked; }
    public boolean isGroupIsEdit() { return groupIsEdit; }
    public void setGroupIsEdit(boolean groupIsEdit) { this.groupIsEdit = groupIsEdit; }
}
