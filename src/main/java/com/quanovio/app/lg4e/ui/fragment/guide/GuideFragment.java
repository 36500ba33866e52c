/*
 * Runs a first-launch guide: one ViewPager page per entry in splashResIds, each showing either an
 * image or a bundled video, with a matching row of indicator dots. initViews must run before
 * initEvents, because it fills pageViews, which initEvents hands to the adapter and which the page
 * listener reads by position. The user leaves through enterApp, reached from the skip button, a
 * tap on the last page, or a Handler countdown started on the last image page. onDestroyView
 * cancels any pending tick.
 */
package com.quanovio.app.lg4e.ui.fragment.guide;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanovio.app.base.activity.WelcomActivity;
import com.zalralia.app.R;

import app.util.Launcher;
import app.util.DensityUtil;
import app.base.fragment.BaseFragment;
import app.ui.banner.BannerPagerAdapter;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class GuideFragment extends BaseFragment {

    /**
     * 倒计时器
     */
    public class CountdownTask implements Runnable {
        /**
         * Each run either enters the app when countdownSeconds is 0, or decrements it and reposts
         * the task held in countdownTask one second later. Starting from 3 with no initial delay,
         * the runs see 3, 2, 1 and 0, so enterApp fires about three seconds after startCountdown.
         */
        @Override
        public void run() {
            if (countdownSeconds == 0) {
                enterApp();
                return;
            }

            countdownSeconds--;
            handler.postDelayed(countdownTask, 1000);
        }
    }

    /**
     * Set in onCreateView; onDestroyView unbinds it, which clears the three bound views.
     */
    public Unbinder binder;

    /**
     * Replaced on each startCountdown once the pending tick is removed, so one countdown runs.
     */
    public CountdownTask countdownTask;
    @BindView(R.id.guide_iv_skip)
    public ImageView mGuideIvSkip;
    @BindView(R.id.guide_ll_point_group)
    public LinearLayout mGuideLlPointGroup;
    @BindView(R.id.guide_vp)
    public ViewPager mGuideVp;

    /**
     * Filled by initViews with one inflated page per splash id, so a page index is also the index
     * into splashResIds and into the dot row.
     */
    public ArrayList<View> pageViews = new ArrayList<>();

    public int[] splashResIds = {R.drawable.splash_1, R.drawable.splash_2, R.drawable.splash_3};

    /**
     * True shows each splash id in a GifImageView; false plays it as a raw video, and the page
     * listener then starts no countdown.
     */
    public boolean useImageSplash=true;
    /**
     * Controls both the entry marker and tap on the last page, and whether the dot row is shown at
     * all.
     */
    public boolean showEntry=false;

    public Handler handler = new Handler();
    public int countdownSeconds = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initViews() {
        // Dots are 10dp squares spaced 10dp apart; the first dot starts selected because the pager
        // opens on page 0.
        int dot = DensityUtil.dp2px(mActivity.getApplicationContext(), 10.0f);
        int dotMargin = DensityUtil.dp2px(mActivity.getApplicationContext(), 10.0f);
        for (int i = 0; i < splashResIds.length; i++) {
            //设置引导页底部小圆点
            // 加载ImageView
            ImageView dotView = new ImageView(mActivity);
            // 设置ImageView的默认背景
            if (i == 0) {
                dotView.setBackgroundResource(R.drawable.guide_point_selected);
            } else {
                dotView.setBackgroundResource(R.drawable.guide_point_selected_2);
            }
            // 参数设置，宽高
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dot, dot);
            // 从第二个点开始设置左边距
            if (i != 0) {
                dotParams.leftMargin = dotMargin;
            }
            dotView.setLayoutParams(dotParams);
            // 添加到布局中

            mGuideLlPointGroup.addView(dotView);

            // 加载ViewPager
            View fareview = LayoutInflater.from(mActivity).inflate(R.layout.fragment_entry, null);
            //设置引导页背景图

            if(useImageSplash){
                GifImageView iv = (GifImageView) fareview.findViewById(R.id.splash_iv);
                iv.setImageResource(splashResIds[i]);
            }else{
                // Video pages are made square from the layout's width and pointed at an
                // android.resource URI built from the package name and raw id; only page 0 starts
                // playing here, and the others start when selected.
                VideoView videoView = (VideoView) fareview.findViewById(R.id.video_preview);
                // 宽高都取原布局宽度
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(videoView.getLayoutParams().width,
                        videoView.getLayoutParams().width);
                videoView.setLayoutParams(lp);
                videoView.setVideoURI(Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + splashResIds[i]));
                videoView.setZOrderOnTop(true);
                if (i == 0) {
                    videoView.start();
                }
            }

            //判断是否显示立即体验炸屏
            if (i == splashResIds.length - 1 && showEntry) {
                fareview.findViewById(R.id.guide_iv_entry).setVisibility(View.VISIBLE);
                // Tapping anywhere on the last page, not only on the marker, enters the app.
                fareview.setOnClickListener(view -> {
                    enterApp();
                });
            }
            pageViews.add(fareview);
        }
        // Without showEntry the dot row is GONE and takes no space, yet its dots are still updated
        // on each page change.
        if(showEntry){
            mGuideLlPointGroup.setVisibility(View.VISIBLE);
        }else {
            mGuideLlPointGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvents() {
        mGuideVp.setAdapter(new BannerPagerAdapter(pageViews));
        mGuideVp.setOffscreenPageLimit(splashResIds.length);
        mGuideVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setSelectedPoint(position);
                // Video mode reloads and restarts the selected page's video on every selection;
                // image mode starts the countdown only on the last page, and returning to that
                // page restarts it from 3.
                if(!useImageSplash){
                    //使用video播放
                    VideoView videoView = (VideoView) pageViews.get(position).findViewById(R.id.video_preview);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(videoView.getLayoutParams().width,
                            videoView.getLayoutParams().width);
                    videoView.setLayoutParams(lp);
                    videoView.setVideoURI(Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + splashResIds[position]));
                    videoView.start();
                }else{
                    if(position == splashResIds.length - 1){
                        startCountdown();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mGuideIvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterApp();
            }
        });
    }

    /**
     * 引导页图片下方点更新
     * @param position 点坐标号
     */
    public final void setSelectedPoint(int position) {
        // Resets every dot to the unselected drawable, then marks one; position must be below the
        // dot count.
        for(int i=0 ; i<mGuideLlPointGroup.getChildCount(); i++){
            //先全部设为默认点
            mGuideLlPointGroup.getChildAt(i).setBackgroundResource(R.drawable.guide_point_selected_2);
        }
        mGuideLlPointGroup.getChildAt(position).setBackgroundResource(R.drawable.guide_point_selected);
    }

    public void startCountdown() { // 倒计时结束后进入app
        handler.removeCallbacks(countdownTask);
        countdownSeconds = 3;
        countdownTask = new CountdownTask();
        handler.postDelayed(countdownTask, 0);
    }

    public final void enterApp() {
        if (null == mActivity) return;
        // The isfirst flag is stored as false before leaving; finishing the host activity
        // afterwards removes the guide from the back stack.
        Launcher.edit(mActivity).putBoolean("isfirst", false).apply();
        Launcher.prepareLaunch(mActivity);
        startActivity(new Intent(mActivity, WelcomActivity.class));
        mActivity.finish();
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
        if (null != handler) {
            // Drops any pending tick so the countdown cannot reach enterApp after the view is
            // gone.
            handler.removeCallbacks(countdownTask);
        }
        if (null != countdownTask) {
            countdownTask = null;
        }
    }
}
