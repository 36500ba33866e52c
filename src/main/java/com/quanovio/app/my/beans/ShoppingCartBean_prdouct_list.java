package com.quanovio.app.my.beans;

import com.quanovio.app.mall.bean.ProductSpecBean;

import java.util.List;

/** One cart line, with the client's check state. */
public class ShoppingCartBean_prdouct_list {
    public String image;
    public String active;
    public String product_id;
    public String product_name;
    public String spec_name;
    public int sell_type;
    public String score;
    public String sell_price;
    public String market_price;
    public String total_num;
    public List<ProductSpecBean> spec;
    public String product_ext_id;
    public String stock_virtual;
    public String tel;
    public boolean childIsChecked;

    public String getImage() { return image; }
    public String getActive() { return active; }
    public String getProduct_id() { return product_id; }
    public String getProduct_name() { return product_name; }
    public String getSpec_name() { return spec_name; }
    public int getSell_type() { return sell_type; }
    public String getScore() { return score; }
    public String getSell_price() { return sell_price; }
    public void setSell_price(String sell_price) { this.sell_price = sell_price; }
    public String getMarket_price() { return market_price; }
    public String getTotal_num() { return total_num; }
    public void setTotal_num(String total_num) { this.total_num = total_num; }
    public List<ProductSpecBean> getSpec() { return spec; }
    public String getProduct_ext_id() { return product_ext_id; }
    public String getStock_virtual() { return stock_virtual; }
    public String getTel() { return tel; }
    public boolean isChildIsChecked() { return childIsChecked; }
    public void setChildIsChecked(boolean childIsChecked) { this.childIsChecked = childIsChecked; }
}
