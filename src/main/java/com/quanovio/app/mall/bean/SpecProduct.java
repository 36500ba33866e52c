/*
 * Holds one combination's ext id, stock and two BigDecimal prices as public fields.
 */
package com.quanovio.app.mall.bean;

import java.math.BigDecimal;

/**
 * One spec combination in spec_info's product_map. SpecPopup also reads its price fields by the
 * names of the product's show fields (sell_price, market_price), by reflection, so the fields are
 * public.
 */
public class SpecProduct {
    public String product_ext_id;
    public int stock_virtual;
    public BigDecimal sell_price;
    /**
     * market_price has no getter, unlike the other three fields, so callers read it directly or by
     * reflection.
     */
    public BigDecimal market_price;

    public String getProduct_ext_id() {
        return product_ext_id;
    }

    public int getStock_virtual() {
        return stock_virtual;
    }

    public BigDecimal getSell_price() {
        return sell_price;
    }
}
