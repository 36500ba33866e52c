/*
 * Shows a three-tab screen over a LazyViewPager that holds three LoanWalletFragment pages, each
 * given the shared total-money TextView. A tab click moves the pager, and a page change slides a
 * cursor view under the tabs and recolours them through highlightTab. initView binds the views,
 * and initData uses them, so initData must run after it.
 */
package com.quanovio.app.merchants.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.view.LazyViewPager;

import app.ui.adapter.FragmentListAdapter;
import app.merchant.commodity.LoanWalletFragment;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.util.DensityUtil;

import java.util.ArrayList;

public class LoanWallet extends BaseActivity implements View.OnClickListener {

    // 游标显示动画
    public View cursor;
    public int scrollOffset = 0;//节点的开始水平位置;
    public LazyViewPager pager;
    public ArrayList<Fragment> fragments;//存储当前的paperList的子选项
    public TextView totalMoneyView;

    public TextView tabOne;
    public TextView tabTwo;
    public TextView tabThree;

    public int currentPage;
    public int cursorWidth;

    /**
     * cursorWidth is one third of the screen width, for example 360 px on a 1080 px screen. It is
     * the distance the cursor moves per page, while the cursor itself is drawn 25dp wide and 2dp
     * tall.
     */
    public final void setupCursor() {
        WindowManager windowManager = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        cursorWidth = dm.widthPixels / 3;
        ViewGroup.LayoutParams para;
        para = cursor.getLayoutParams();
        para.width = DensityUtil.dip2px(this, 25.0F);
        para.height = DensityUtil.dip2px(this, 2.0F);
        cursor.setLayoutParams(para);
    }

    /**
     * The tab at index gets the stress colour and the other two get the text colour. An index
     * outside 0 to 2 leaves all three in the text colour.
     */
    public final void highlightTab(int index) {
        int []tabs = new int [3];
        for(int i = 0; i < tabs.length; i++) {
            if(i == index) {
                tabs[i] = getResources().getColor(ColorRes.default_stress_color);
            }else {
                tabs[i]= getResources().getColor(ColorRes.default_text_three_color);
            }
        }

        tabOne.setTextColor(tabs[0]);
        tabTwo.setTextColor(tabs[1]);
        tabThree.setTextColor(tabs[2]);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_loanwallet);
    }


    @Override
    public void initData() {
        super.initData();
        setupCursor();

        findViewById(IdRes.back_img).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // Each listener moves the pager to its page. If the page changes, onPageSelected also
        // animates the cursor and runs highlightTab again.
        tabOne.setOnClickListener(new TabClickListener(0));
        tabTwo.setOnClickListener(new TabClickListener(1));
        tabThree.setOnClickListener(new TabClickListener(2));
        fragments = new ArrayList<Fragment>();
        int[] titleList = {0, 1, 2};
        for (int i : titleList) {
            // Pages are built with indexes 0, 1 and 2, and all three share the same
            // totalMoneyView.
            LoanWalletFragment fragment= LoanWalletFragment.newInstance(i);
            fragment.setTvV(totalMoneyView);
            fragments.add(fragment);
        }

        pager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        // The first page is selected before the change listener is added, so no animation runs at
        // start. currentPage starts at 0, which matches.
        pager.setCurrentItem(0);
        pager.addOnPageChangeListener(new PageChangeListener());
        // A limit equal to the page count keeps all three fragments alive while the user moves
        // between tabs.
        pager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayout topLayout = (LinearLayout) findViewById(IdRes.top_lin);
        tabOne = (TextView) findViewById(IdRes.tv_guid1);
        tabTwo = (TextView) findViewById(IdRes.tv_guid2);
        tabThree = (TextView) findViewById(IdRes.tv_guid3);

        pager = (LazyViewPager) findViewById(IdRes.viewpager);
        cursor = (View) findViewById(IdRes.cursor);
        totalMoneyView = (TextView) findViewById(IdRes.totalmoneyTextView);
    }

    //定义一个ViewPager页面切换的监听器,当点击某个选项卡切换当前页面时执行的动作
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Set when the listener is built in initData, after setupCursor, so it holds cursorWidth.
         * With scrollOffset 0 it equals cursorWidth: at 360 px, moving from page 0 to page 2
         * animates from 0 to 720.
         */
        public int one = scrollOffset * 2 + cursorWidth; //移动一页的偏移量,通过偏移量来实现滚动

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        @Override
        public void onPageSelected(int arg0) {
            // The start point uses the old currentPage, so currentPage is updated only after the
            // animation is built.
            Animation animation = new TranslateAnimation(one * currentPage, one * arg0, 0, 0);
            currentPage = arg0;
            // fillAfter keeps the cursor at the end point, since a TranslateAnimation does not
            // move the view's layout.
            animation.setFillAfter(true);
            animation.setDuration(200);
            cursor.startAnimation(animation);
            highlightTab(arg0);
            ((LoanWalletFragment) fragments.get(currentPage)).setUserVisibleHint(true);
        }
    }

    //定义按钮监听器,当点击时切换当前页面
    public class TabClickListener implements View.OnClickListener {
        public int tabIndex = 0;

        public TabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View view) {
            pager.setCurrentItem(tabIndex);
            highlightTab(tabIndex);
        }
    }
}
