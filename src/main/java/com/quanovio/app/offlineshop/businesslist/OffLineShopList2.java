package com.quanovio.app.offlineshop.businesslist;

import android.os.Bundle;

/**
 * Shops of one sub-category (extra mCategoryId, from the industry header grid) or of an offline
 * search (extras keyword and mIndustryId): the shop list with the category filter already set.
 */
public class OffLineShopList2 extends OffLineShopList {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before the list's first search, which runs while the layout is set.
        String categoryId = getIntent().getStringExtra("mCategoryId");
        if (categoryId != null && !categoryId.endsWith("null")) {
            orderBy = categoryId;
        }
        super.onCreate(savedInstanceState);
    }
}
