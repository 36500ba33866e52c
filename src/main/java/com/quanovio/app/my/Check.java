/*
 * Shows a titled static screen: the title bar's right action opens the subsidy screen and its left
 * action closes this one. The click handler has no cases, so it does nothing.
 */
package com.quanovio.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

public class Check extends BaseActivity implements View.OnClickListener {

	private TitleBarView titleBar;
	private Intent nextIntent;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentLayout(R.layout.activity_check);
	}


	/**
	 * 初始化控件
	 */
	@Override
	public void findViews(){
		super.findViews();
		
		this.titleBar = findViewById(R.id.title_bar);
	}

	/**
	 * 初始化监听器对象
	 */
	@Override
	public void initData(){
		super.initData();
		
		this.titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
			@Override
			public void onRightClick() {
				// A new Intent is built on each click and kept in the field.
				nextIntent = new Intent(Check.this, MySubsidy.class);
				startActivity(nextIntent);
			}
			
			@Override
			public void onLeftClick() {
				finish();
			}
		});
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
}
