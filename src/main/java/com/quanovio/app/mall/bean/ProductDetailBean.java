/*
 * Models the product page response as one outer bean with nested static types: product data in
 * ProductInfoBean, seller in SupplyInfoBean, ratings in SupplyEvaluationBean and
 * productEvaSumBean, and display rows in ShowfieldBean, plus the promotion, evaluations and
 * favourite flag from sibling beans. The nested classes are static, so each can be created and
 * filled without an outer instance. Several private fields have getters but no setters, and
 * nothing in the class assigns them, so only a reflective filler can give them values; otherwise
 * they stay null or 0.
 */
package com.quanovio.app.mall.bean;

import java.math.BigDecimal;

import java.util.List;

/** A product page as supply/product/GetProductDetail sends it. */
public class ProductDetailBean {
        /**
         * supplyEvaluation has no setter, so a ProductDetailBean built by hand always reads null
         * here, and a value appears only when the object is filled reflectively.
         */
        private SupplyEvaluationBean supplyEvaluation;
        public SupplyEvaluationBean getSupplyEvaluation() { return supplyEvaluation; }

    private ProductInfoBean productInfo;
    private SupplyInfoBean supplyInfo;
    private PromotionBean promotion;
    /**
     * isFavorite is an int flag rather than a boolean, so an unfilled bean reads 0.
     */
    private int isFavorite;
    private productEvaSumBean productEvaSum;
    /**
     * The evaluations listed here and the counts in productEvaSum are separate fields, and nothing
     * in the class ties this list's size to those counts.
     */
    private List<ProductCommandBean> productEvaluation;
    /**
     * showfield rows are name/value pairs, and ShowfieldBean's two-argument constructor lets rows
     * be built in code as well as read from the response.
     */
    private List<ShowfieldBean> showfield;
    private String productQrcode;
    private String sendAddress;

    public ProductInfoBean getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfoBean productInfo) {
        this.productInfo = productInfo;
    }

    public SupplyInfoBean getSupplyInfo() {
        return supplyInfo;
    }

    public void setSupplyInfo(SupplyInfoBean supplyInfo) {
        this.supplyInfo = supplyInfo;
    }

    public PromotionBean getPromotion() {
        return promotion;
    }

    public void setPromotion(PromotionBean promotion) {
        this.promotion = promotion;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public productEvaSumBean getProductEvaSum() {
        return productEvaSum;
    }

    public void setProductEvaSum(productEvaSumBean productEvaSum) {
        this.productEvaSum = productEvaSum;
    }

    public List<ProductCommandBean> getProductEvaluation() {
        return productEvaluation;
    }

    public void setProductEvaluation(List<ProductCommandBean> productEvaluation) {
        this.productEvaluation = productEvaluation;
    }

    public List<ShowfieldBean> getShowfield() {
        return showfield;
    }

    public void setShowfield(List<ShowfieldBean> showfield) {
        this.showfield = showfield;
    }

    public String getProductQrcode() {
        return productQrcode;
    }

    public void setProductQrcode(String productQrcode) {
        this.productQrcode = productQrcode;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    /**
     * Prices here are strings, while each spec combination in SpecProduct carries BigDecimal
     * prices, so comparing the two needs a conversion such as new BigDecimal(sell_price), which
     * throws NumberFormatException on non-numeric text.
     */
    public static class ProductInfoBean {
        /**
         * image_list, spec_info, wholesale_price_way and wholesale_unit have getters only, so they
         * hold values only when filled reflectively; spec_info carries the JSON text that SpecInfo
         * models.
         */
        private String image_list;
        public String getImage_list() { return image_list; }
        private String spec_info;
        public String getSpec_info() { return spec_info; }
        private int wholesale_price_way;
        public int getWholesale_price_way() { return wholesale_price_way; }
        private String wholesale_unit;
        public String getWholesale_unit() { return wholesale_unit; }

        private String product_id;
        private String product_ext_id;
        private String product_name;
        private String image;
        private String video;
        private String sell_price;
        private String market_price;
        private String symbol_price;
        private String score;
        private int sell_type;
        /**
         * This is the product's own stock figure; each combination in SpecProduct has its own
         * stock_virtual, and nothing here keeps the two in sync.
         */
        private int stock_virtual;
        /**
         * can_add_cart is an int flag, so an unfilled bean reads 0.
         */
        private int can_add_cart;
        private int category_id;
        private int coupon;
        private float eva;
        private String look_num;
        /**
         * spec holds each spec with its values as objects, while spec_value below is a plain
         * string, and the two are separate fields.
         */
        private List<ProductSpecBean> spec;
        private String spec_value;
        /**
         * wholesale_config stays null unless the object was given one, so code must check it
         * before reading price tiers or moq.
         */
        private WholesaleConfigBean wholesale_config;
        /**
         * This limit is separate from PromotionBean's purchase_limit_max, and as an int it reads 0
         * when unfilled.
         */
        private int purchase_limit_max;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_ext_id() {
            return product_ext_id;
        }

        public void setProduct_ext_id(String product_ext_id) {
            this.product_ext_id = product_ext_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getSell_price() {
            return sell_price;
        }

        public void setSell_price(String sell_price) {
            this.sell_price = sell_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getSymbol_price() {
            return symbol_price;
        }

        public void setSymbol_price(String symbol_price) {
            this.symbol_price = symbol_price;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getSell_type() {
            return sell_type;
        }

        public void setSell_type(int sell_type) {
            this.sell_type = sell_type;
        }

        public int getStock_virtual() {
            return stock_virtual;
        }

        public void setStock_virtual(int stock_virtual) {
            this.stock_virtual = stock_virtual;
        }

        public int getCan_add_cart() {
            return can_add_cart;
        }

        public void setCan_add_cart(int can_add_cart) {
            this.can_add_cart = can_add_cart;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public int getCoupon() {
            return coupon;
        }

        public void setCoupon(int coupon) {
            this.coupon = coupon;
        }

        public float getEva() {
            return eva;
        }

        public void setEva(float eva) {
            this.eva = eva;
        }

        public String getLook_num() {
            return look_num;
        }

        public void setLook_num(String look_num) {
            this.look_num = look_num;
        }

        public List<ProductSpecBean> getSpec() {
            return spec;
        }

        public void setSpec(List<ProductSpecBean> spec) {
            this.spec = spec;
        }

        public String getSpec_value() {
            return spec_value;
        }

        public void setSpec_value(String spec_value) {
            this.spec_value = spec_value;
        }

        public WholesaleConfigBean getWholesale_config() {
            return wholesale_config;
        }

        public void setWholesale_config(WholesaleConfigBean wholesale_config) {
            this.wholesale_config = wholesale_config;
        }

        public int getPurchase_limit_max() {
            return purchase_limit_max;
        }

        public void setPurchase_limit_max(int purchase_limit_max) {
            this.purchase_limit_max = purchase_limit_max;
        }
    }

    /**
     * Holds only the seller's id, logo, name and tel; StoreDetailsBean has its own nested
     * SupplyInfoBean with other fields, so an import must name the right outer class.
     */
    public static class SupplyInfoBean {
        private String id;
        private String logo;
        private String name;
        private String tel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }

    /**
     * The counts are strings, not numbers, so arithmetic on them needs parsing; bad, good, img and
     * normal have getters only, so sum is the only one code can set.
     */
    public static class productEvaSumBean {
        private String bad;
        public String getBad() { return bad; }
        private String good;
        public String getGood() { return good; }
        private String img;
        public String getImg() { return img; }
        private String normal;
        public String getNormal() { return normal; }

        private String sum;

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }
    }

    /**
     * sumprice is a BigDecimal kept beside the string value, and nothing here keeps the two in
     * step.
     */
    public static class ShowfieldBean {
        private BigDecimal sumprice;
        public BigDecimal getSumprice() { return sumprice; }
        public void setSumprice(BigDecimal sumprice) { this.sumprice = sumprice; }

        public ShowfieldBean() {
        }

        /**
         * Builds a row from name and value only, so title and sumprice stay null.
         */
        public ShowfieldBean(String name, String value) {
            this.name = name;
            this.value = value;
        }

        private String name;
        private String title;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /** The supplier's ratings: logistics, description, shipping speed, service. */
    public static class SupplyEvaluationBean {
        /**
         * Each rating is a LevelBean with a String score, and there are no setters, so all four
         * stay null unless filled reflectively; check each one for null before calling getScore.
         */
        private LevelBean wl_lev;
        private LevelBean ms_lev;
        private LevelBean fh_lev;
        private LevelBean fw_lev;

        public LevelBean getWl_lev() { return wl_lev; }
        public LevelBean getMs_lev() { return ms_lev; }
        public LevelBean getFh_lev() { return fh_lev; }
        public LevelBean getFw_lev() { return fw_lev; }
    }

    /**
     * score is a String, so a numeric comparison or average needs parsing first, and it is null
     * when never filled.
     */
    public static class LevelBean {
        private String score;

        public String getScore() { return score; }
    }
}
