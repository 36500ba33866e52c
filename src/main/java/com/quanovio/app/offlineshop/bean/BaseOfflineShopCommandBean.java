/*
 * Groups the three parts of the shop-evaluation reply into their own nested classes: the shop's
 * scores, the total count and the list of evaluations. Each part is reached through its getter and
 * may be null if the reply lacks it.
 */
package com.quanovio.app.offlineshop.bean;

import java.math.BigDecimal;
import java.util.List;

/** Answer of buyer/evaluate/GetEvaluationByType: the shop's ratings, the count and the latest evaluations. */
public class BaseOfflineShopCommandBean {
    public EvaSupply eva_supply;
    public ProductEvaSum product_eva_sum;
    public EvaProduct eva_product;

    public EvaSupply getEva_supply() { return eva_supply; }

    public ProductEvaSum getProduct_eva_sum() { return product_eva_sum; }

    public EvaProduct getEva_product() { return eva_product; }

    public static class EvaSupply {
        /**
         * The overall score is a float, while zl_lev, fw_lev and ws_lev are BigDecimal, which
         * keeps exactly the decimal digits they were given.
         */
        public float eva;
        public BigDecimal zl_lev;
        public BigDecimal fw_lev;
        public BigDecimal ws_lev;

        public float getEva() { return eva; }

        public BigDecimal getZl_lev() { return zl_lev; }

        public BigDecimal getFw_lev() { return fw_lev; }

        public BigDecimal getWs_lev() { return ws_lev; }
    }

    public static class ProductEvaSum {
        /**
         * The count arrives as text, so it needs parsing before any arithmetic.
         */
        public String sum;

        public String getSum() { return sum; }
    }

    public static class EvaProduct {
        /**
         * Each entry is one OfflineShopCommandBean evaluation.
         */
        public List<OfflineShopCommandBean> data;

        public List<OfflineShopCommandBean> getData() { return data; }
    }
}
