/*
 * Plain data holder for one product entry, with the stock, limit and count fields as ints, the
 * three times as BigDecimal and both prices as strings; MiaoShaProductListBean carries a page of
 * these in its data list.
 */
package com.quanovio.app.mall.miaosha.bean;

import java.math.BigDecimal;

public class MiaoShaProductBean {

    /**
     * product_name : 商品名称
     * title : 商品标题
     * img : 商品图片
     * uid : 用户id
     * sell_price : 秒杀价格
     * market_price : 原价格
     */
    public String id;
    public String product_id;
    public String product_name;
    public int remain;
    public int num_limit;
    public BigDecimal begin_time;
    public BigDecimal end_time;
    public BigDecimal current_time;
    public String title;
    public String img;
    public String uid;
    public String sell_price;
    public String market_price;
    public int num;
    public int begin=0;
    public int  group_min;

}
