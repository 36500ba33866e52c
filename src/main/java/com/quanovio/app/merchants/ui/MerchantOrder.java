/*
 * Shows a merchant's orders as a swipeable pager of MerchantOrdersFragment pages under a row of
 * text tabs with a sliding cursor. initView binds the views, and initData then uses them: it
 * routes tab clicks to setCurrentItem, builds the fragment list and opens on the page given by the
 * "pd" extra. Every page change, whether from a swipe or a tab click, goes through
 * PageChangeListener, which slides the cursor and recolors the tabs. The listener and initData
 * share cursorWidth and currentPage. An OK result for request 1 reloads the fragment on the
 * current page.
 */
package com.quanovio.app.merchants.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.view.LazyViewPager;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.ColorRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.ui.adapter.FragmentListAdapter;
import app.merchant.commodity.MerchantOrdersFragment;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MerchantOrder extends BaseActivity implements View.OnClickListener,
        MessageListener {
    public TitleBarView titleBar;
    public Intent intent;
    public TextView guidTab1;
    public TextView guidTab2;
    public TextView guidTab3;
    public TextView guidTab4;
    public TextView guidTab5;
    public TextView guidTab6;
    public LinearLayout topLayout;
    public LazyViewPager viewPager;
    public ArrayList<Fragment> fragments;
    /**
     * Pixel distance the cursor moves per page, set once in initData.
     */
    public int cursorWidth;
    /**
     * Index of the page last seen by PageChangeListener; the next cursor animation starts from
     * this page's offset.
     */
    public int currentPage = 0;
    public View cursor;
    public HttpRequester presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_merchantorder);
    }


    @Override
    public void initData() {
        super.initData();
        intent = getIntent();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        guidTab1.setOnClickListener(this);
        guidTab2.setOnClickListener(this);
        guidTab3.setOnClickListener(this);
        guidTab4.setOnClickListener(this);
        guidTab5.setOnClickListener(this);
        guidTab6.setOnClickListener(this);
        fragments = new ArrayList<Fragment>();
        // One fragment per index, with each index passed to newInstance; list order is page order
        // in the adapter.
        int position[] = {0, 1, 2, 3, 4};
        for (int i : position) {
            MerchantOrdersFragment fragment = MerchantOrdersFragment.newInstance(i);
            fragments.add(fragment);
        }

        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(),
                fragments));
        // Added before the start page from "pd" is applied, so that change already has a listener.
        viewPager.addOnPageChangeListener(new PageChangeListener());

        WindowManager manager = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);

        // Screen width minus 24 dp, split into five slots by integer division. For example, a 1080
        // px screen where 24 dp converts to 72 px gives (1080 - 72) / 5 = 201 px.
        cursorWidth = (DensityUtil.getScreenWidth(manager) - DensityUtil.dip2px(this, 24.0F)) / 5;

        // A missing "pd" extra opens page 0.
        viewPager.setCurrentItem(intent.getIntExtra("pd", 0));
        viewPager.setOffscreenPageLimit(6);
        // Responses from this requester come back through onMessage.
        presenter = new HttpRequester(this);
        presenter.setListener(this);
    }

    /**
     * Gives the tab at tabIndex the stress color and every other tab the plain text color; an
     * index outside 0..5 leaves all six tabs plain.
     */
    public final void applyTabColors(int tabIndex) {
        int tabCount = 6;
        int colors[] = new int[tabCount];

        for (int i = 0; i < colors.length; i++) {
            if (i == tabIndex) {
                colors[i] = this.getResources().getColor(ColorRes.default_stress_color);
            } else {
                colors[i] = this.getResources().getColor(ColorRes.default_text_three_color);
            }
        }

        guidTab1.setTextColor(colors[0]);
        guidTab2.setTextColor(colors[1]);
        guidTab3.setTextColor(colors[2]);
        guidTab4.setTextColor(colors[3]);
        guidTab5.setTextColor(colors[4]);
        guidTab6.setTextColor(colors[5]);
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Moves the cursor along X from the old page's offset to the new one, e.g. from page 1
            // to page 3 with 201 px slots is 201 to 603. It reads currentPage before the next line
            // overwrites it.
            Animation animation = new TranslateAnimation(currentPage * cursorWidth,
                    cursorWidth * position, 0, 0);

            currentPage = position;
            // Keeps the cursor drawn at its end offset after the 300 ms run, which matches where
            // the next animation will start from.
            animation.setFillAfter(true);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(300);

            cursor.startAnimation(animation);
            // Expects topLayout's children to be in the same order as the pages.
            topLayout.getChildAt(position).requestFocus();
            applyTabColors(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        cursor = findViewById(IdRes.cursor);
        LinearLayout top = (LinearLayout) findViewById(IdRes.top);
        guidTab1 = (TextView) findViewById(IdRes.tv_guid1);
        guidTab2 = (TextView) findViewById(IdRes.tv_guid2);
        guidTab3 = (TextView) findViewById(IdRes.tv_guid3);
        guidTab4 = (TextView) findViewById(IdRes.tv_guid4);
        guidTab5 = (TextView) findViewById(IdRes.tv_guid5);
        guidTab6 = (TextView) findViewById(IdRes.tv_guid6);
        viewPager = (LazyViewPager) findViewById(IdRes.fragment_view_pager);
        topLayout = (LinearLayout) findViewById(IdRes.llt_title);
    }

    @Override
    public void onClick(View v) {
        // Maps each tab's id to its page index 0..5; clicks from any other view are ignored.
        int id = v.getId();

        if (id == IdRes.tv_guid1) {
            viewPager.setCurrentItem(0);
        } else if (id == IdRes.tv_guid2) {
            viewPager.setCurrentItem(1);
        } else if (id == IdRes.tv_guid3) {
            viewPager.setCurrentItem(2);
        } else if (id == IdRes.tv_guid4) {
            viewPager.setCurrentItem(3);
        } else if (id == IdRes.tv_guid5) {
            viewPager.setCurrentItem(4);
        } else if (id == IdRes.tv_guid6) {
            viewPager.setCurrentItem(5);
        }
    }

    @Override
    public void onMessage(int code, String msg) {
        if (msg != null) {
            switch (code) {
                case 1: {
                    List<String> strings = presenter.getGson().fromJson(msg,
                            new TypeToken<List<String>>() {
                            }.getType());
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                int tabIndex = viewPager.getCurrentItem();
                // The cast holds because initData fills fragments only with MerchantOrdersFragment
                // instances.
                MerchantOrdersFragment fragment = (MerchantOrdersFragment) fragments.get(tabIndex);
                fragment.reload();
                viewPager.setCurrentItem(3);
            }
        }
    }
}
