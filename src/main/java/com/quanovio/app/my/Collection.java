/*
 * Shows saved items in a paged view whose pages are chosen by the "type" extra: 0 and 1 each set
 * their own title and first page. A second page and the tab radio group are added only when
 * tabMode is 1. The radio buttons and the pager keep each other in step, checking a tab when its
 * page is selected and turning pages when a tab changes.
 */
package com.quanovio.app.my;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.view.LazyViewPager;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.collection.CollectionFragment1;
import app.collection.CollectionFragment2;
import app.collection.CollectionFragment3;
import app.collection.CollectionFragment;
import app.ui.adapter.FragmentListAdapter;

import java.util.ArrayList;

public class Collection extends BaseActivity implements View.OnClickListener {

	private TitleBarView titleBar;
	private LazyViewPager viewPager;
	private ArrayList<Fragment> fragments;
	/**
	 * 收藏类型
	 */
	private int type;
	/**
	 * Starts at 0 and nothing here changes it, so only the first fragment of either type is added.
	 */
	private int tabMode = 0;

	private RadioGroup radioGroup;
	private RadioButton leftRadio;
	private RadioButton rightRadio;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A missing extra reads as 0. A value other than 0 or 1 leaves the fragment list empty and
		// the title unchanged.
		type = getIntent().getIntExtra("type", 0);
		setContentLayout(LayoutRes.activity_collection);
	}


	/**
	 * 初始化控件
	 */
	@Override
	public void findViews(){
		super.findViews();

		this.titleBar = (TitleBarView) this.findViewById(IdRes.title_bar);
		this.viewPager = (LazyViewPager) this.findViewById(IdRes.viewpager);
		this.leftRadio = (RadioButton) this.findViewById(IdRes.left_radio);
		radioGroup = (RadioGroup) this.findViewById(IdRes.radio_group);
		rightRadio = (RadioButton) this.findViewById(IdRes.right_radio);

		leftRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking the left radio is taken to mean the right one is checked, so it turns
				// to page 1.
				if(isChecked){
					viewPager.setCurrentItem(0);
				} else {
					viewPager.setCurrentItem(1);
				}
			}
		});

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Any page other than 0 checks the right radio, which unchecks the left and sends
				// the pager to page 1 again.
				if(position == 0){
					leftRadio.setChecked(true);
				} else {
					rightRadio.setChecked(true);
				}
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == IdRes.back) {
			finish();
		}
	}

	@Override
	public void initData() {
		super.initData();
		titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
			@Override
			public void onRightClick() {
			}

			@Override
			public void onLeftClick() {
				finish();
			}
		});
		// Built anew on each initData call. The adapter gets this list after both type branches
		// have filled it.
		this.fragments = new ArrayList<>();
		if(type == 0){
			titleBar.setText(getString(StringRes.mall_392));
			leftRadio.setText(getString(StringRes.mall_393));
			Fragment fragment1 = new CollectionFragment1();
			this.fragments.add(fragment1);
			if(tabMode == 1){
				radioGroup.setVisibility(View.VISIBLE);
				rightRadio.setText(getString(StringRes.mall_394));
				Fragment fragment2 = new CollectionFragment2();
				this.fragments.add(fragment2);
			}
		} else if(type == 1){
			titleBar.setText(getString(StringRes.mall_395));
			leftRadio.setText(getString(StringRes.mall_396));
			Fragment fragment1 = new CollectionFragment3();
			this.fragments.add(fragment1);
			if(tabMode == 1){
				radioGroup.setVisibility(View.VISIBLE);
				rightRadio.setText(getString(StringRes.mall_397));
				Fragment fragment2 = new CollectionFragment();
				this.fragments.add(fragment2);
			}
		}
		viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
		// Always opens on the first page, which both types fill.
		viewPager.setCurrentItem(0);
	}
}
