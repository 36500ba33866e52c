/*
 * Shows withdrawal records in four tabs backed by WithdrawalsListFragment pages 0 to 3, all for
 * the walletType passed in the intent. onCreate sets the layout and then calls initViews3, which
 * binds the views, builds the pager and measures one tab's width. Tapping a tab label moves the
 * pager, and PageChangeListener then slides the cursor and recolors the labels, sharing
 * currentIndex and itemWidth with the setup.
 */
package com.quanovio.app.my;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.base.base.BaseActivity;
import com.quanovio.app.my.view.LazyViewPager;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.util.DensityUtil;
import app.ui.adapter.FragmentListAdapter;

import java.util.ArrayList;

public class WithdrawalsList extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    public TitleBarView titleBarView;
    @BindView(R.id.tv_guid1)
    public TextView tvGuid1;
    @BindView(R.id.tv_guid2)
    public TextView tvGuid2;
    @BindView(R.id.tv_guid3)
    public TextView tvGuid3;
    @BindView(R.id.tv_guid4)
    public TextView tvGuid4;
    @BindView(R.id.llt_title)
    public LinearLayout lltTitle;
    @BindView(R.id.scroll_view)
    public RelativeLayout scrollView;
    @BindView(R.id.cursor)
    public View cursor;
    @BindView(R.id.fragment_view_pager)
    public LazyViewPager fragmentViewPager;

    public int currentIndex;
    public int itemWidth;
    public ArrayList<Fragment> fragments;
    public int type;
    public String walletType;

    public void initViews3() {
        // Fills every @BindView field, so it must run after setContentLayout and before any of
        // those views are used; the findViewById below assigns the same title bar again.
        ButterKnife.bind(this);
        titleBarView = findViewById(R.id.title_bar);
        type = getIntent().getIntExtra("type", 0);
        // The value 1 from the caller's type extra switches the title to R.string.duihuanjilu.
        if (type == 1) {
            titleBarView.setText(getString(R.string.duihuanjilu));
        }
        walletType = getIntent().getStringExtra("wallet_type");
        tvGuid1.setOnClickListener(this);
        tvGuid2.setOnClickListener(this);
        tvGuid3.setOnClickListener(this);
        tvGuid4.setOnClickListener(this);
        fragments = new ArrayList<>();
        // Page order 0 to 3 must match the tv_guid1 to tv_guid4 order used in onClick and
        // updateTabColors.
        fragments.add(WithdrawalsListFragment.newInstance(0, walletType));
        fragments.add(WithdrawalsListFragment.newInstance(1, walletType));
        fragments.add(WithdrawalsListFragment.newInstance(2, walletType));
        fragments.add(WithdrawalsListFragment.newInstance(3, walletType));
        fragmentViewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        fragmentViewPager.addOnPageChangeListener(new PageChangeListener());

        //获取标签页宽度
        WindowManager mWm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        mWm.getDefaultDisplay().getMetrics(dm);
        // One tab's width is the screen width minus 24dp, split four ways: if 24dp is 72px on a
        // 1080px screen, itemWidth is (1080 − 72) / 4 = 252.
        itemWidth = (DensityUtil.getScreenWidth(mWm) - DensityUtil.dp2px(this, 24.0F)) / 4;
        // The pd extra picks the starting tab and defaults to the first.
        fragmentViewPager.setCurrentItem(getIntent().getIntExtra("pd", 0));
        fragmentViewPager.setOffscreenPageLimit(4);
        titleBarView.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            //切换动画
            Animation animation = new TranslateAnimation(currentIndex * itemWidth,
                    itemWidth * position, 0, 0);
            currentIndex = position;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(300);
            cursor.startAnimation(animation);
            // Expects lltTitle to hold at least position + 1 children, one per tab.
            lltTitle.getChildAt(position).requestFocus();
            updateTabColors(position);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * Highlights the label at position and dims the other three; a position outside 0 to 3 dims
     * all four.
     */
    public final void updateTabColors(int position) {
        int[] colors = new int[4];
        for (int i = 0; i < colors.length; i++) {
            if (i == position) {
                colors[i] = getResources().getColor(R.color.default_stress_color);
            } else {
                colors[i] = getResources().getColor(R.color.default_text_three_color);
            }
        }
        tvGuid1.setTextColor(colors[0]);
        tvGuid2.setTextColor(colors[1]);
        tvGuid3.setTextColor(colors[2]);
        tvGuid4.setTextColor(colors[3]);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_guid1:
                fragmentViewPager.setCurrentItem(0);
                break;
            case R.id.tv_guid2:
                fragmentViewPager.setCurrentItem(1);
                break;
            case R.id.tv_guid3:
                fragmentViewPager.setCurrentItem(2);
                break;
            case R.id.tv_guid4:
                fragmentViewPager.setCurrentItem(3);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_withdrawalslist);
        initViews3();
    }
}
