/*
 * Hosts the file picker: a ViewPager with a single LocalMainFragment page and a two-button radio
 * group above it. Choosing the second button launches SDCardActivity for a result with request
 * code 1 and at once rechecks the first button, so the group never stays on the second. A
 * RESULT_OK reply is passed on unchanged as this activity's own result, and the picker then
 * closes.
 */
package com.quanovio.app.qq_file.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quanovio.app.qq_file.fragment.LocalMainFragment;

import app.qqfile.list.TabPagerAdapter;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import butterknife.ButterKnife;

import java.util.Collections;

/**
 * The file picker: two radio tabs over the pages, the local files (LocalMainFragment) and the phone
 * storage (SDCardActivity, opened from its tab). The files chosen in either go back to the caller
 * ("FileInfo").
 */
public class MainFragmentActivity extends AppCompatActivity {

    public ViewPager main_viewpager;
    public RadioGroup main_top_rg;
    public RadioButton top_rg_a;
    public RadioButton top_rg_b;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_main_fragment);
        // Binding must come after setContentView and before the views below are touched, or those
        // fields are still null.
        ButterKnife.bind(this);
        // The adapter gets one title and one fragment, so the pager has only page 0.
        main_viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),
                Collections.singletonList(getString(StringRes.file_local)),
                Collections.<Fragment>singletonList(new LocalMainFragment())));
        main_top_rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == IdRes.top_rg_b) {
                startActivityForResult(new Intent(this, SDCardActivity.class), 1);
                // Rechecking the first button fires this listener again with its id, which takes
                // the else branch and moves the pager to page 0.
                top_rg_a.setChecked(true);
            } else {
                main_viewpager.setCurrentItem(0);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK passes the chosen files on; a storage screen closed
        // any other way leaves the picker open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
