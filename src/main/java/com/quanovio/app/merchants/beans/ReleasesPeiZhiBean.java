/*
 * Pairs the form's option lists with the saved product. product stays null unless assigned. The
 * saved sell_type and logistics_type are single Strings, while the offered options are
 * ReleasesPeiZhiTypeBean lists.
 */
package com.quanovio.app.merchants.beans;

import java.util.List;

/** What the product form offers (sales regions, delivery types) and, on edit, the product as saved. */
public class ReleasesPeiZhiBean {
    public Product product;
    public List<ReleasesPeiZhiTypeBean> sell_type;
    public String edit_spec_price;
    public List<ReleasesPeiZhiTypeBean> logistics_type;

    public Product getProduct() { return product; }

    public List<ReleasesPeiZhiTypeBean> getSell_type() { return sell_type; }

    public String getEdit_spec_price() { return edit_spec_price; }

    public List<ReleasesPeiZhiTypeBean> getLogistics_type() { return logistics_type; }

    /** The product as saved. */
    public static class Product {
        public String desc;
        /**
         * Each saved value is one String, while the offered choices are lists of
         * ReleasesPeiZhiTypeBean, each carrying its own id and select flag.
         */
        public String sell_type;
        public String category_supply_id;
        public String video;
        public String logistics_type;

        public String getDesc() { return desc; }

        public String getSell_type() { return sell_type; }

        public String getCategory_supply_id() { return category_supply_id; }

        public String getVideo() { return video; }

        public String getLogistics_type() { return logistics_type; }
    }
}
