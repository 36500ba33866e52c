/*
 * Shows the picker's local tabs and keeps the chosen-size line in step with FileDao. It registers
 * a ContentObserver on a notify URI built from FileDao.FILEDAO_UPDATE, so any notifyChange on that
 * URI reruns showChosenSize on the main thread. The observer is registered in onCreateView and
 * removed in onDestroyView, matching the view's lifetime. Send returns every chosen file to the
 * host activity, and preview opens ImagePreviewActivity with only the chosen pictures.
 */
package com.quanovio.app.qq_file.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quanovio.app.qq_file.activity.ImagePreviewActivity;
import com.quanovio.app.qq_file.bean.FileDao;
import com.quanovio.app.qq_file.bean.FileInfo;

import app.qqfile.list.TabPagerAdapter;
import app.qqfile.scan.ScanUtils;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.photo.PhotoFragment;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The picker's local files: a tab per kind (the pictures by folder, PhotoFragment), the size of
 * the chosen files (kept up by the change notice the lists send), preview of the chosen pictures
 * and send, which hands the chosen files back ("FileInfo").
 */
public class LocalMainFragment extends Fragment {

    public TabLayout mTabLayout;
    public ViewPager mViewPager;
    public TextView tv_all_size;
    public TextView tv_send;
    public TextView tv_preview;

    public ContentObserver observer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_local_main, container, false);
        ButterKnife.bind(this, view);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(),
                Collections.singletonList(getString(StringRes.file_tab_photo)),
                Collections.<Fragment>singletonList(new PhotoFragment())));
        mTabLayout.setupWithViewPager(mViewPager);
        // The Handler is on the main looper, so onChange runs on the UI thread and may update
        // tv_all_size.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                showChosenSize();
            }
        };
        // notifyForDescendants is false, so only notices on this exact URI count, not on paths
        // below it.
        requireContext().getContentResolver().registerContentObserver(
                Uri.parse("content://com.zalralia.app.notify.provider/" + FileDao.FILEDAO_UPDATE), false, observer);
        // Fills the line once at the start, so it is right before any notice arrives.
        showChosenSize();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView. Without it the observer, and through it this
        // fragment, would stay alive and keep being called after the view is gone.
        requireContext().getContentResolver().unregisterContentObserver(observer);
    }

    public void showChosenSize() {
        tv_all_size.setText(getString(StringRes.file_chosen_size, ScanUtils.formatFileSize(FileDao.totalSize())));
    }

    public void onClick() {
        // Uses the same extra name and list copy as SDCardActivity, so the caller reads one result
        // format from either screen.
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("FileInfo", new ArrayList<>(FileDao.queryAll())));
        getActivity().finish();
    }

    public void tv_preview() {
        ArrayList<FileInfo> photos = new ArrayList<>();
        for (FileInfo info : FileDao.queryAll()) {
            // Only files flagged as photos go to the preview; the others stay chosen but are left
            // out.
            if (info.getIsPhoto()) {
                photos.add(info);
            }
        }
        // With no chosen picture, a toast asks for one and nothing is started.
        if (photos.isEmpty()) {
            Toast.makeText(getContext(), StringRes.file_choose_photo_first, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(getActivity(), ImagePreviewActivity.class).putExtra("FileInfo", photos));
    }
}
