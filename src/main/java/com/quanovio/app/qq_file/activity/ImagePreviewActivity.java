/*
 * Shows a swipeable preview of images passed in through the launching intent. onCreate sets the
 * layout and calls initViews, which reads the FileInfo list, keeps content clear of the navigation
 * bar and hands the list to PreviewPagerAdapter, so each page becomes an ImagePreviewFragment
 * built from one file path. Page changes rewrite the toolbar title as "position/total", and
 * toggleBars switches between showing both bars and a full-screen window with them hidden.
 */
package com.quanovio.app.qq_file.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.quanovio.app.qq_file.bean.FileInfo;
import com.quanovio.app.qq_file.view.CustomViewPager;

import app.ui.photo.ImagePreviewFragment;
import app.gallery.scan.DisplayUtils;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public LinearLayout barLayout;
    public CustomViewPager viewPager;
    public boolean barsVisible = true; // 顶部和底部栏是否可见
    public List<FileInfo> fileInfos = new ArrayList<>();
    /**
     * Nothing here assigns this, so the pager opens at index 0 and the title starts as "1/N".
     */
    public int currentPosition = 0;

    /**
     * These static accessors let the inner adapter and the anonymous listener reach the list and
     * toolbar; the list comes back raw, so callers cast each element to FileInfo.
     */
    public static List getFileInfoList(ImagePreviewActivity imagePreviewActivity) {
        return imagePreviewActivity.fileInfos;
    }

    public static Toolbar getToolbar(ImagePreviewActivity imagePreviewActivity) {
        return imagePreviewActivity.toolbar;
    }

    public void initViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        // The no-limits layout lets content run under the system bars, so bottom padding equal to
        // the navigation bar height keeps the pager from being covered.
        getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, DisplayUtils.getNavigationBarHeight(this));
        // The intent must carry a serializable List of FileInfo under "FileInfo"; if it is
        // missing, fileInfos becomes null and the size() call below throws.
        fileInfos = (List<FileInfo>) getIntent().getSerializableExtra("FileInfo");
        barLayout = findViewById(IdRes.bar_layout);
        toolbar = findViewById(IdRes.toolbar);
        toolbar.setTitle((currentPosition + 1) + "/" + fileInfos.size());
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(DrawableRes.ic_arrow_back_white_24dp);
        viewPager = findViewById(IdRes.preview_pager);
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.setIsPagingEnabled(true);
        setListeners();
    }

    public void setListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Titles count from 1: selecting index 2 of 5 files gives "3/5".
                getToolbar(ImagePreviewActivity.this).setTitle((position + 1) + "/" + getFileInfoList(ImagePreviewActivity.this).size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void enterFullscreen() {
        // Reads the current window attributes and writes them back with only the fullscreen bit
        // added, leaving the layout flags set earlier in place.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
    }

    public final void exitFullscreen() {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(lp);
    }

    /**
     * barsVisible is read before it is flipped: when true, both bars go GONE and the window enters
     * fullscreen, then the flag becomes false; the next call reverses all three.
     */
    public void toggleBars() {
        barLayout.setVisibility(barsVisible ? View.GONE : View.VISIBLE);
        toolbar.setVisibility(barsVisible ? View.GONE : View.VISIBLE);
        if (barsVisible) {
            enterFullscreen();
        } else {
            exitFullscreen();
        }
        barsVisible = !barsVisible;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        setContentView(LayoutRes.activity_preview);
        initViews();
        setListeners();
    }

    public class PreviewPagerAdapter extends FragmentPagerAdapter {

        /**
         * Holds the last fragment getItem built; because neighbouring pages are also created, this
         * need not be the page on screen.
         */
        public ImagePreviewFragment currentFragment;

        public PreviewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return getFileInfoList(ImagePreviewActivity.this).size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it has no fragment for that position
            // yet, so each page is built once from its file path.
            currentFragment = ImagePreviewFragment.newInstance(((FileInfo) getFileInfoList(ImagePreviewActivity.this).get(position)).getFilePath());
            return currentFragment;
        }
    }

}
