/*
 * Lets the user pick grid or list display, stored as the boolean "pattern" in SharedPrefs: true
 * means list, false means grid. initData reads the flag and highlights the current choice by
 * swapping icons and text colours. Tapping an icon writes the flag, returns RESULT_OK with no data
 * intent and finishes, so a caller that started this screen for a result can reload its layout.
 */
package com.quanovio.app.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.util.SharedPrefs;

/**
 * 我的模式
 */
public class MyPattern extends BaseActivity implements View.OnClickListener {
    public TitleBarView titleBar;
    public ImageView gridImage;
    public ImageView listImage;
    public TextView gridText;
    public TextView listText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_mypattern);

    }

    @Override
    public void initViews() {
        super.initViews();

        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        gridImage = (ImageView) findViewById(R.id.gridImageView);
        listImage = (ImageView) findViewById(R.id.listImageView);
        gridText = (TextView) findViewById(R.id.gridTextView);
        listText = (TextView) findViewById(R.id.listTextView);

        // Only the two icons are clickable; the text labels are not.
        gridImage.setOnClickListener(this);
        listImage.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onBackClick() {
                MyPattern.this.finish();
            }
        });

        // When true, the list icon gets pattern_list1 and the invitate_ok colour and the grid side
        // gets default_text_three_color; when false, the colours and icon variants are mirrored.
        boolean b = SharedPrefs.getInstance(this).getBoolean("pattern");
        if (b) {
            gridImage.setImageResource(R.mipmap.pattern_grid);
            listImage.setImageResource(R.mipmap.pattern_list1);
            gridText.setTextColor(getResources().getColor(R.color.default_text_three_color));
            listText.setTextColor(getResources().getColor(R.color.invitate_ok));
        } else {
            gridImage.setImageResource(R.mipmap.pattern_grid1);
            listImage.setImageResource(R.mipmap.pattern_list);
            gridText.setTextColor(getResources().getColor(R.color.invitate_ok));
            listText.setTextColor(getResources().getColor(R.color.default_text_three_color));
        }
    }

    /**
     * Each tap saves the choice and closes at once. For example, tapping the grid icon stores
     * false, so the next visit highlights grid.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gridImageView:
                SharedPrefs.getInstance(this).setBoolean("pattern", false);
                setResult(RESULT_OK, null);
                finish();
                break;
            case R.id.listImageView:
                SharedPrefs.getInstance(this).setBoolean("pattern", true);
                setResult(RESULT_OK, null);
                finish();
                break;
        }
    }
}
