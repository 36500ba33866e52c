/*
 * Runs a three-tab screen: a ViewPager holds three fragments, three text tabs sit above it and a
 * thin cursor view slides under the selected tab. initView binds the views, then initData sizes
 * the cursor, wires the tabs and fills the pager, so initView must run first. A tab click moves
 * the pager and recolors the tabs. A page change animates the cursor from the stored page to the
 * new one, saves the new page in currentPage and recolors the tabs. The static accessors let the
 * inner listener classes read and write the activity's fields.
 */
package com.quanovio.app.my;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.util.DensityUtil;
import app.ui.adapter.FragmentListAdapter;
import app.collection.DemoCollectionFragment;

import java.util.ArrayList;

public class Finance extends BaseActivity implements View.OnClickListener {

    /**
     * Last page reported by the pager listener; the next cursor animation starts from it.
     */
    public int currentPage;
    /**
     * Gap added on each side of the cursor when the per-page step is computed; it stays 0, so the
     * step equals cursorWidth.
     */
    public int offset = 0;
    public int cursorWidth;
    public TitleBarView titleBar;
    public View cursor;
    public TextView guidText1, guidText2, guidText3;
    public ViewPager viewPager;
    public ArrayList<Fragment> fragments;

    public static int getOffset(Finance finance) {
        return finance.offset;
    }

    public static int getCursorWidth(Finance finance) {
        return finance.cursorWidth;
    }

    public static int getCurrentPage(Finance finance) {
        return finance.currentPage;
    }

    public static View getCursor(Finance finance) {
        return finance.cursor;
    }

    public static ViewPager getViewPager(Finance finance) {
        return finance.viewPager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_finance);
    }

    /**
     * Reads the display width and sets the cursor's layout width and height, so cursor must
     * already be bound by initView. Example: 1080 px gives 360 px, and 1081 px also gives 360
     * because integer division drops the remainder.
     */
    public void initCursor() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // 游标宽度为屏幕宽度的三分之一
        cursorWidth = width / 3;
        ViewGroup.LayoutParams linearParams = cursor.getLayoutParams();

        linearParams.width = cursorWidth;

        // 2 dp is converted to pixels, so the underline has the same physical thickness at any
        // screen density.
        linearParams.height = DensityUtil.dp2px(this, 2.0f);
        cursor.setLayoutParams(linearParams);
    }

    @Override
    public void initData() {
        super.initData();
        // Must run before the CursorPageChangeListener below is created, because that listener
        // reads cursorWidth once, at construction.
        initCursor();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });


        guidText1.setOnClickListener(new TabClickListener(0));
        guidText2.setOnClickListener(new TabClickListener(1));
        guidText3.setOnClickListener(new TabClickListener(2));
        fragments = new ArrayList<Fragment>();
        DemoCollectionFragment depositingFragment = new DemoCollectionFragment();
        DemoCollectionFragment depositedFragemt = new DemoCollectionFragment();
        DemoCollectionFragment allFragment = new DemoCollectionFragment();

        fragments.add(depositingFragment);
        fragments.add(depositedFragemt);
        fragments.add(allFragment);
        // List order fixes the tab mapping: tab index 0, 1 and 2 in the TabClickListeners selects
        // fragment 0, 1 and 2.
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));

        viewPager.setCurrentItem(0);
        // Registered after the initial setCurrentItem(0), so no cursor animation runs for that
        // first selection.
        viewPager.addOnPageChangeListener(new CursorPageChangeListener());

    }

    @Override
    public void initView() {
        super.initView();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        guidText1 = (TextView) findViewById(R.id.tv_guid1);
        guidText2 = (TextView) findViewById(R.id.tv_guid2);
        guidText3 = (TextView) findViewById(R.id.tv_guid3);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        cursor = findViewById(R.id.cursor);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back) {
            finish();

        }
    }

    /**
     * Moves the pager to a fixed tab index and also highlights that tab directly on the click.
     */
    public class TabClickListener implements View.OnClickListener {
        public int position = 0;

        public TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            getViewPager(Finance.this).setCurrentItem(position);
            selectTab(Finance.this, position);
        }
    }

    /**
     * Gives the tab at position the stress color and the other two the secondary text color; a
     * position outside 0 to 2 leaves all three in the secondary color.
     */
    public final void highlightTab(int position) {
        int[] colors = new int[3];
        for (int i = 0; i < colors.length; i++) {
            if (i == position) {
                colors[i] = getResources().getColor(
                        R.color.default_stress_color);
            } else {
                colors[i] = getResources().getColor(
                        R.color.default_text_three_color);
            }
        }
        guidText1.setTextColor(colors[0]);
        guidText2.setTextColor(colors[1]);
        guidText3.setTextColor(colors[2]);
    }

    public class CursorPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Distance the cursor moves per page, fixed at construction: with offset 0 and a 360 px
         * cursor it is 360.
         */
        public int cursorStart = getOffset(Finance.this) * 2 + getCursorWidth(Finance.this);

        @Override
        public void onPageSelected(int position) {
            // Animates from the old page's offset to the new one: going from page 0 to page 2 with
            // a 360 px step runs from 0 to 720 px. currentPage is read here, before it is
            // overwritten below.
            Animation animation = new TranslateAnimation(
                    getCurrentPage(Finance.this) * cursorStart,
                    position * cursorStart, 0, 0);

            setCurrentPage(Finance.this, position);

            // Holds the cursor at its end point after the animation. Its layout position never
            // changes, which is why each animation starts from currentPage times the step.
            animation.setFillAfter(true);

            animation.setDuration(200);
            getCursor(Finance.this).startAnimation(animation);
            switch (getCurrentPage(Finance.this)) {
                case 0:
                    break;

                case 1:
                    break;

                case 2:
                    break;
            }
            selectTab(Finance.this, position);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

    }

    public static int setCurrentPage(Finance finance, int page) {
        finance.currentPage = page;
        return page;
    }

    public static void selectTab(Finance finance, int position) {
        finance.highlightTab(position);
    }
}
