package com.quanovio.app.mall.bean;

import java.util.List;

/** Product page data: product, supplier, promotion, review summary and reviews, shown fields. */
public class ProductDetailBean {
    public ProductInfoBean productInfo;
    public SupplyInfoBean supplyInfo;
    public PromotionBean promotion;
    public int isFavorite;
    public productEvaSumBean productEvaSum;
    public List<ProductCommandBean> productEvaluation;
    public List<ShowfieldBean> showfield;
    public String productQrcode;
    public String sendAddress;
    public SupplyEvaluationBean supplyEvaluation;

    public ProductInfoBean getProductInfo() { return productInfo; }
    public SupplyInfoBean getSupplyInfo() { return supplyInfo; }
    public PromotionBean getPromotion() { return promotion; }
    public int getIsFavorite() { return isFavorite; }
    public void setIsFavorite(int isFavorite) { this.isFavorite = isFavorite; }
    public productEvaSumBean getProductEvaSum() { return productEvaSum; }
    public List<ProductCommandBean> getProductEvaluation() { return productEvaluation; }
    public List<ShowfieldBean> getShowfield() { return showfield; }
    public String getProductQrcode() { return productQrcode; }
    public String getSendAddress() { return sendAddress; }
    public SupplyEvaluationBean getSupplyEvaluation() { return supplyEvaluation; }

    public static class ProductInfoBean {
        public String product_id;
        public String product_ext_id;
        public String product_name;
        public String image;
        public String video;
        public String image_list;
        public String sell_price;
        public String market_price;
        public String symbol_price;
        public String score;
        public int sell_type;
        public String stock_virtual;
        public String can_add_cart;
        public String category_id;
        public String coupon;
        public String eva;
        public String look_num;
        public List<ProductSpecBean> spec;
        public String spec_value;
        public int wholesale_price_way;
        public WholesaleConfigBean wholesale_config;
        public String wholesale_unit;
        public String purchase_limit_max;

        public String getProduct_id() { return product_id; }
        public String getProduct_ext_id() { return product_ext_id; }
        public String getProduct_name() { return product_name; }
        public String getImage() { return image; }
        public String getVideo() { return video; }
        public String getImage_list() { return image_list; }
        public String getSell_price() { return sell_price; }
        public String getMarket_price() { return market_price; }
        public String getSymbol_price() { return symbol_price; }
        public String getScore() { return score; }
        public int getSell_type() { return sell_type; }
        public String getStock_virtual() { return stock_virtual; }
        public String getCan_add_cart() { return can_add_cart; }
        public String getCategory_id() { return category_id; }
        public String getCoupon() { return coupon; }
        public String getEva() { return eva; }
        public String getLook_num() { return look_num; }
        public List<ProductSpecBean> getSpec() { return spec; }
        public String getSpec_value() { return spec_value; }
        public void setSpec_value(String spec_value) { this.spec_value = spec_value; }
        public int getWholesale_price_way() { return wholesale_price_way; }
        public WholesaleConfigBean getWholesale_config() { return wholesale_config; }
        public String getWholesale_unit() { return wholesale_unit; }
        public String getPurchase_limit_max() { return purchase_limit_max; }
        public void setPurchase_limit_max(String purchase_limit_max) { this.purchase_limit_max = purchase_limit_max; }
    }

    public static class SupplyInfoBean {
        public String id;
        public String logo;
        public String name;
        public String tel;

        public String getId() { return id; }
        public String getLogo() { return logo; }
        public String getName() { return name; }
        public String getTel() { return tel; }
    }

    public static class productEvaSumBean {
        public String sum;
        public String img;
        public String good;
        public String normal;
        public String bad;

        public String getSum() { return sum; }
        public String getImg() { return img; }
        public String getGood() { return good; }
        public String getNormal() { return normal; }
        public String getBad() { return bad; }
    }

    public static class ShowfieldBean {
        public String name;
        public String title;
        public String value;

        public ShowfieldBean(String name, String title) {
            this.name = name;
            this.title = title;
        }

        public String getName() { return name; }
        public String getTitle() { return title; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }

    public static class SupplyEvaluationBean {
        public LevBean wl_lev;
        public LevBean ms_lev;
        public LevBean fh_lev;
        public LevBean fw_lev;

        public LevBean getWl_lev() { return wl_lev; }
        public LevBean getMs_lev() { return ms_lev; }
        public LevBean getFh_lev() { return fh_lev; }
        public LevBean getFw_lev() { return fw_lev; }
    }

    public static class LevBean {
        public String score;

        public String getScore() { return score; }
    }
}
