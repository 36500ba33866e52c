/*
 * Pages through full-screen photos passed in as a LocalFile list under the list extra, lets the
 * user delete the photo on screen, and returns the remaining list as the activity result. initData
 * builds one PhotoView per file in the same order, so views and files share indexes. The pager
 * listener keeps currentPosition on the page being shown. Deleting removes the entry at
 * currentPosition from both lists and makes the pager rebuild. The back key, the back button and
 * deleting the last photo all close through finishWithResult.
 */
package com.quanovio.app.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.localalbum.bean.LocalFile;
import com.quanovio.app.my.zoom.PhotoView;
import com.quanovio.app.my.zoom.ViewPagerFixed;
import com.quanovio.app.ui.view.TitleBarView;

import app.util.ImageLoader;
import app.res.DimenRes;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.ArrayList;

public class GalleryActivity extends BaseActivity {
    public TitleBarView titleBar;
    public Intent intent;
    public ViewPagerFixed viewPager;
    public PhotoPagerAdapter adapter;

    public int currentPosition = 0;

    public ArrayList<View> views = new ArrayList<>();

    public ArrayList<LocalFile> files = new ArrayList<>();

    public boolean showDelete = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(LayoutRes.activity_galler);
    }


    // 拦截所有按键，返回键时带结果关闭
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        intent = getIntent();
        files = intent.getParcelableArrayListExtra("list");
        // Without a list the activity closes at once, before any listener or page is set up.
        if (null == files) {
            finish();
            return;
        }
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finishWithResult();
            }


            @Override
            public void onRightClick() {
                // Deleting the only photo clears files and closes, so the caller receives an empty
                // list. Otherwise the entry at the same index is removed from both lists. With 3
                // photos and page 1 shown, both lists shrink to 2, setViews refreshes the cached
                // count, and POSITION_NONE makes the pager recreate every page.
                if (views.size() == 1) {
                    files.clear();
                    finishWithResult();
                } else {
                    files.remove(currentPosition);
                    viewPager.removeAllViews();
                    views.remove(currentPosition);
                    adapter.setViews(views);
                    adapter.notifyDataSetChanged();
                }

            }
        });

        // showDelete is read in initView, so initView must run first; false hides the right-side
        // delete text.
        if (!showDelete) {
            titleBar.setRightTextVisable(false);
        }
        intent = getIntent();
        Integer.parseInt(intent.getStringExtra("position"));
        // Registered before setCurrentItem below, so a non-zero start page from the ID extra
        // updates currentPosition; a start page of 0 already matches its initial value.
        viewPager.addOnPageChangeListener(pageListener);
        views.clear();
        for (int i = 0; i < files.size(); i++) {
            LocalFile localFile = files.get(i);
            if (localFile.ishttp()) {
                PhotoView photoView = new PhotoView(this);
                ImageLoader.loadBitmapDisplay(this, localFile.getOriginalUri(), photoView);
                photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                views.add(photoView);
            } else {
                PhotoView photoView = new PhotoView(this);
                ImageLoader.loadSimple(this, localFile.getOriginalUri(), photoView);
                photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                views.add(photoView);
            }
        }
        adapter = new PhotoPagerAdapter(views);
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(DimenRes.dp_10));

        int intExtra = intent.getIntExtra("ID", 0);
        viewPager.setCurrentItem(intExtra);
    }

    /**
     * 设置关闭返回时的操作
     */
    public final void finishWithResult() {
        // Returns files under the list key, the same key it was received under, with RESULT_OK,
        // stored as a Serializable in a Bundle.
        intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", files);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = findViewById(IdRes.title_bar);
        viewPager = findViewById(IdRes.gallery01);
        showDelete = getIntent().getBooleanExtra("showDelBtn", true);
    }


    /**
     * Serves the activity's own views list, the same object the activity edits. count is cached,
     * so setViews must be called after that list changes or getCount stays stale. The page key is
     * the view itself, so isViewFromObject compares by identity, and with positions below count,
     * position % count is the position itself.
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        public ArrayList<View> views;
        public int count = 0;

        public PhotoPagerAdapter(ArrayList<View> views) {
            this.views = views;
            count = null == views ? 0 : views.size();
        }

        public void setViews(ArrayList<View> views) {
            this.views = views;
            count = null == views ? 0 : views.size();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPagerFixed) container).removeView(views.get(position % count));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Any exception from addView is swallowed, and the view is still returned as the page
            // key.
            try {
                ((ViewPagerFixed) container).addView(views.get(position % count), 0);
            } catch (Exception e) {

            }
            return views.get(position % count);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void startUpdate(View container) {

        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as gone, so notifyDataSetChanged destroys and recreates all pages
            // after a deletion.
            return POSITION_NONE;
        }
    }

    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

}
