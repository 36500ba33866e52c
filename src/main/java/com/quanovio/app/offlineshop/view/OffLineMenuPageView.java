/*
 * Splits a flat list of menu items into pages of rows × columns grid cells, shows each page as an
 * inflated grid inside a height-wrapping ViewPager, and keeps a row of dot indicators under it in
 * step with the current page. The constructor inflates the layout, wires the pager, dot container
 * and page-change listener, and binds an adapter to the shared pageViews list. setImageResources
 * empties that list, refills it through buildPages, rebuilds the dots, sets a fresh adapter and
 * posts a height adjustment. The listener reads the indicators array built there. buildPages casts
 * context to Activity, so the view must be created with an Activity context.
 */
package com.quanovio.app.offlineshop.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.quanovio.app.offlineshop.business.BusinessMenuAdapter;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.WrapContentHeightViewPager;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.ui.banner.BannerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页显示菜单的viewpager，底部带指示小圆点
 */
public class OffLineMenuPageView extends LinearLayout {
    /**
     * 底部小点图标
     */
    public ImageView[] indicators = null;

    /**
     * 页面列表
     */
    public List<View> pageViews = new ArrayList<View>();


    /**
     * Used to create the dot ImageViews and, cast to Activity, to get the inflater for each page
     * in buildPages.
     */
    public Context context;

    /**
     * 每个菜单的行数
     */
    public int rows = 2;

    /**
     * 每个菜单的列数
     */
    public int columns = 4;

    /**
     * 对应的viewPager
     */
    public WrapContentHeightViewPager pager = null;

    /**
     * 底部小圆点图片的容器
     */
    public LinearLayout indicatorContainer;

    /**
     * This constructor inflates the same layout as the attribute constructor.
     */
    public OffLineMenuPageView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout into this view itself, so the pager and dot container can be found with
     * findViewById right after.
     */
    public OffLineMenuPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(LayoutRes.view_offline_menu_viewpager, this);

        pager = (WrapContentHeightViewPager) findViewById(IdRes.pager_banner);
        pager.addOnPageChangeListener(new PageChangeListener());

        indicatorContainer = (LinearLayout) findViewById(IdRes.viewGroup);

        // The adapter starts over the still-empty pageViews list; nothing is shown until
        // setImageResources fills it.
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(pageViews);
        pager.setAdapter(bannerPagerAdapter);
    }


    /**
     * Each element of data goes unchanged to one grid cell's adapter; clearing first makes
     * repeated calls replace the pages rather than add to them.
     */
    public void setImageResources(List data) {
        pageViews.clear();
        this.buildPages(data);

        // 对应所传入的List中的数据创建底部图片容器
        pager.getAdapter().notifyDataSetChanged();
        // One slot per page, but with fewer than two pages the dots are hidden and the slots stay
        // null.
        indicators = new ImageView[pageViews.size()];
        if (pageViews.size() < 2) {
            indicatorContainer.setVisibility(View.GONE);
        } else {
            // Removing the old dots first keeps a second call from stacking new dots after the
            // previous ones.
            indicatorContainer.removeAllViews();
            indicatorContainer.setVisibility(View.VISIBLE);

            for (int i = 0; i < pageViews.size(); i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                // 设置iamgeview的外边距
                params.setMargins(12, 0, 12, 0);
                // setMargins takes pixels, so the dots are spaced 12 px on each side regardless of
                // screen density.
                imageView.setLayoutParams(params);

                // 默认指针图片为第一个
                if (i == 0) {
                    imageView.setImageResource(DrawableRes.banner_check);
                } else {

                    imageView.setImageResource(DrawableRes.banner_notcheck);
                }

                indicators[i] = imageView;
                indicatorContainer.addView(indicators[i]);
            }
        }

        // A new adapter over the rebuilt list makes the pager drop and re-create its page views.
        pager.setAdapter(new BannerPagerAdapter(pageViews));
        pager.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after the pager's next layout pass; unlike the two-row menu
                // view, this one adjusts height with no child-count check.
                pager.applyLayoutHeight(0);
            }
        });
    }

    /**
     * Page count is a ceiling division: 17 items with 2 × 4 = 8 cells gives 17 / 8 = 2 plus one
     * for the remainder 1, so pages hold items 0–7, 8–15 and 16. A non-positive rows × columns
     * falls back to 8 cells; empty data yields no pages.
     */
    public final void buildPages(List data) {

        int pageItemCount = rows * columns;
        if (pageItemCount <= 0) {
            pageItemCount = 4 * 2;
        }

        int pageCount = data.size() / pageItemCount;
        if (data.size() % pageItemCount > 0) {
            pageCount += 1;
        }

        for (int pi = 0; pi < pageCount; pi++) {
            View view = ((Activity) context).getLayoutInflater().inflate(LayoutRes.offline_mall_menu, null);
            NoScrollGridView gridView = (NoScrollGridView) view.findViewById(IdRes.menu_list);
            // Columns are set here unconditionally; the check below only repeats the same call
            // when both rows and columns are positive.
            gridView.setNumColumns(columns);

            if (rows > 0 && columns > 0) {
                gridView.setNumColumns(columns);
            }

            List items = new ArrayList();
            // Scans from the page's first index to the end of data and keeps only indices below
            // the next page's start, capping each page at pageItemCount items.
            for (int pj = pageItemCount * pi; pj < data.size(); pj++) {
                if (pj < pageItemCount + (pageItemCount * pi)) {
                    items.add(data.get(pj));
                }
            }
            BusinessMenuAdapter adapter = new BusinessMenuAdapter(context);
            adapter.setItems(items);
            gridView.setAdapter(adapter);

            // Appended in order to the adapter's list, so page index matches dot index.
            pageViews.add(view);
        }
    }

    /**
     * Highlights the dot at the selected index and resets all others.
     */
    public final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            // 设置图片为选中的图片
            indicators[pos].setImageResource(DrawableRes.banner_check);

            // 其他图片设置为未选中的图片
            for (int i = 0; i < indicators.length; i++) {
                // Every dot other than the selected one gets the unchecked image, so exactly one
                // dot shows as checked.
                if (pos != i) {
                    indicators[i].setImageResource(DrawableRes.banner_notcheck);
                }
            }
        }
    }
}
