package com.quanovio.app.mall.miaosha.bean;

import java.util.List;

public class MiaoShaProductListBean {

    /**
     * current_page : 当前页
     * per_page : 每页条数
     * total : 总数
     * has_more : 是否有下一页 true :有 false | 无
     * data : 商品列表
     */

    public int current_page;
    public int per_page;
    public int total;
    public boolean has_more;
    public List<MiaoShaProductBean> data;
}
