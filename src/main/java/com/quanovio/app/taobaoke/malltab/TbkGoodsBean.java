/*
 * Plain holder for one item's fields, read by TbkGoodsAdapter to build its row; every value is
 * kept as a string.
 */
package com.quanovio.app.taobaoke.malltab;

/** One affiliate item as buyer/tbk/TaobaoHot and TaobaoItem list them: its id, title, picture, price and link. */
public class TbkGoodsBean {
    public String num_iid;
    public String title;
    public String pict_url;
    /**
     * Kept as text and shown unchanged after the currency sign, so no number formatting or
     * rounding happens.
     */
    public String zk_final_price;
    public String click_url;

    public String getTitle() {
        return title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getClick_url() {
        return click_url;
    }
}
