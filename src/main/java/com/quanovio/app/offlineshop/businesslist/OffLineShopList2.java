package com.quanovio.app.offlineshop.businesslist;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Offline shops of a sub-category or an offline search (extras "keyword", "mIndustryId").
 * Written by the mall side only so that its callers (Search, BusinessMenu2Adapter) have the
 * class; the offline area gives it its list. Until then it shows the search it was asked for.
 */
public class OffLineShopList2 extends AppCompatActivity {

    public String keyword;
    public String industryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyword = getIntent().getStringExtra("keyword");
        industryId = getIntent().getStringExtra("mIndustryId");
        TextView view = new TextView(this);
        view.setText(keyword == null ? "" : keyword);
        setContentView(view);
    }
}
