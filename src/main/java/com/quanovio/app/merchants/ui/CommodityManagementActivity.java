/*
 * Hosts three product-list pages in a pager: on-shelf goods at page 0, a
 * CommodityManagementFragment at page 1 and off-shelf goods at page 2, with a tab strip, a sliding
 * underline cursor and a shared bottom bar. The title bar's right button toggles one batch-edit
 * mode on whichever page is current, and selecting another page resets it. The select-all box and
 * the delete, shelf and category buttons act on the current page. Destructive actions go through
 * showConfirmDialog, which reads the page index only when the user confirms. Category choices come
 * back from Classification through onActivityResult.
 */
package com.quanovio.app.merchants.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.merchants.ui.releases.Releases;
import com.quanovio.app.my.view.LazyViewPager;
import com.quanovio.app.ui.view.TitleBarView;

import app.common.ui.IntBox;
import app.common.ui.dialog.AlertDialog2;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.adapter.FragmentListAdapter;
import app.merchant.commodity.CommodityManagementFragment;
import app.merchant.commodity.OffShelfCommodityFragment;
import app.merchant.commodity.OnShelfCommodityFragment;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.util.DensityUtil;

import java.util.ArrayList;

public class CommodityManagementActivity extends BaseActivity implements View.OnClickListener, MessageListener {

	public TitleBarView titleBar;

	public TextView tabTextOne;

	public TextView tabTextTwo;
	
	public TextView tabTextThree;

	public LazyViewPager viewPager;

	public View cursorView;


	public int tabIndex = 0; // 下划线初始位置
	/**
	 * Pixel step of one tab slot, (screen width − DensityUtil.dp2px(this, 24)) / 3, set by
	 * initCursor; PageChangeListener copies it when constructed.
	 */
	public int cursorWidth;
	/**
	 * Page the cursor was last animated to; onPageSelected uses it as the animation's start.
	 */
	public int currentPosition;
	public ArrayList<Fragment> fragments;

	public Intent classificationIntent;
	public OnShelfCommodityFragment productTab;
	public CommodityManagementFragment specTab;
	public OffShelfCommodityFragment thirdTab;
	/**
	 * True while the bottom bar shows editLayout, false while batchLayout is shown; flipped by the
	 * title bar's right click and forced back to true on any page change.
	 */
	public boolean normalMode = true;
	public LinearLayout editLayout;
	public LinearLayout batchLayout;
	public CheckBox selectAllBox;
	public Button offShelfButton;
	public HttpRequester presenter;

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentLayout(LayoutRes.activity_commoditymanagement);

	}

	@Override
	public void initView() {
		super.initView();
		titleBar = (TitleBarView) findViewById(IdRes.title_bar);
		LinearLayout top = (LinearLayout) findViewById(IdRes.top_product);
		tabTextOne = (TextView) findViewById(IdRes.tv_guid1);
		tabTextTwo = (TextView) findViewById(IdRes.tv_guid2);
		tabTextThree = (TextView) findViewById(IdRes.tv_guid3);

		viewPager = (LazyViewPager) findViewById(IdRes.viewpager);

		cursorView = findViewById(IdRes.cursor);

		findViewById(IdRes.add).setOnClickListener(this);
		findViewById(IdRes.fenlei).setOnClickListener(this);

		editLayout = (LinearLayout) findViewById(IdRes.edit);
		batchLayout = (LinearLayout) findViewById(IdRes.edits);
		selectAllBox = (CheckBox) findViewById(IdRes.allselectCheckBox);
		findViewById(IdRes.deleteButton).setOnClickListener(this);
		offShelfButton = (Button) findViewById(IdRes.xiajiaButton);
		offShelfButton.setOnClickListener(this);
		findViewById(IdRes.fenleiButton).setOnClickListener(this);

	}

	@Override
	public void initData() {
		super.initData();
		// initCursor must run before PageChangeListener is created below, because that listener's
		// initialOffset copies cursorWidth at construction.
		initCursor();
		int color = getResources().getColor(ColorRes.default_stress_color);
		titleBar.setRightTextColor(color);
		titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {

			@Override
			public void onRightClick() {

				// Made visible first so the page-1 branch can hide it again; on pages 0 and 2 it
				// stays visible.
				offShelfButton.setVisibility(View.VISIBLE);

				// The fragments are told the mode held before this click, and the flag is flipped
				// only after the call. Page 1 hides the off-shelf button.
				if (viewPager.getCurrentItem() == 0) {

					offShelfButton.setText(getString(StringRes.app_string_1154));

					productTab.setEditMode(normalMode);
				} else if (1 == viewPager.getCurrentItem()) {

					offShelfButton.setText(getString(StringRes.app_string_1154));
					offShelfButton.setVisibility(View.GONE);

					specTab.setEditMode(normalMode);

				} else {

					// Page 2 labels the button with a different string, matching the different
					// confirm message onClick shows for that page.
					offShelfButton.setText(getString(StringRes.app_string_305));

					thirdTab.setEditMode(normalMode);

				}

				// Flip the flag and swap the bottom bars: entering batch mode shows batchLayout,
				// leaving it restores editLayout.
				if (normalMode) {
					normalMode = false;
					editLayout.setVisibility(View.GONE);
					batchLayout.setVisibility(View.VISIBLE);
				} else {
					normalMode = true;
					batchLayout.setVisibility(View.GONE);
					editLayout.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onLeftClick() {
				finish();
			}
		});

		// Tab views map to pages out of order: tabTextOne → 0, tabTextTwo → 2, tabTextThree → 1;
		// updateTabColors and the select-all bindings below follow the same mapping.
		tabTextOne.setOnClickListener(new TabClickListener(0));
		tabTextTwo.setOnClickListener(new TabClickListener(2));
		tabTextThree.setOnClickListener(new TabClickListener(1));

		// List order fixes the page indices every switch in this class relies on: 0 productTab, 1
		// specTab, 2 thirdTab.
		fragments = new ArrayList<Fragment>();
		productTab = new OnShelfCommodityFragment();
		thirdTab = new OffShelfCommodityFragment();
		specTab = new CommodityManagementFragment();

		fragments.add(productTab);
		fragments.add(specTab);
		fragments.add(thirdTab);

		viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(0); // 设置默认页面为第一项
		// Added after setCurrentItem(0), so that initial selection cannot reach onPageSelected.
		viewPager.addOnPageChangeListener(new PageChangeListener());

		selectAllBox.setOnClickListener(this);
		// Each list is bound to the shared select-all box and to the tab view of its own page.
		productTab.bindSelectAll(selectAllBox, tabTextOne);
		thirdTab.bindSelectAll(selectAllBox, tabTextTwo);
		specTab.setCheckBoxEvent(selectAllBox, tabTextThree);

		presenter = new HttpRequester(this);
		presenter.setListener(this);

		viewPager.setOffscreenPageLimit(fragments.size());
		
	}

	public final void initCursor() {
		WindowManager wm = (WindowManager) getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// Example: a 1080 px screen where dp2px(24) returns 72 gives cursorWidth = (1080 − 72) / 3
		// = 336.
		int screenW = dm.widthPixels;
		cursorWidth = (screenW - DensityUtil.dp2px(this, 24.0F)) / 3;

		ViewGroup.LayoutParams linearParams = cursorView.getLayoutParams();
		linearParams.width = DensityUtil.dp2px(this, 28.0F); // 控件的宽强制设成28dp
		linearParams.height = DensityUtil.dp2px(this, 2.0F);
		cursorView.setLayoutParams(linearParams);
	}

	
	@Override
	public void onEvent(Object data) {
		// Only an IntBox holding 14 is handled: on page 0 or 1 the off-shelf list reloads, on page
		// 2 the other two lists reload.
		if(data instanceof IntBox){
			if(((IntBox) data).value==14){
				int i = viewPager.getCurrentItem();
				switch (i) {
				case 0:
					thirdTab.reload();
					break;
				case 1:
					thirdTab.reload();
					break;
				case 2:
					productTab.reload();
					specTab.reload();
					break;
				
				default:
					break;
				}
			}
		}
		
	}

	public class TabClickListener implements View.OnClickListener {
		/**
		 * Page index this tab switches to; it shadows the activity's tabIndex field.
		 */
		public int tabIndex = 0;

		public TabClickListener(int tabIndex) {
			this.tabIndex = tabIndex;
		}

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(tabIndex);
			updateTabColors(tabIndex);
		}
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * 页卡1 -> 页卡2 -> 页卡1 -> 页卡2 offset:两个相邻页面的偏移量
		 */
		public int initialOffset = (tabIndex * 2) + cursorWidth;

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		
		@Override
		public void onPageSelected(int position) {
			// Leaving a page always drops batch mode so the new page never opens half in edit
			// state.
			if (!normalMode) {
				
				// All three lists are reset because the page being left is not tracked here; they
				// receive false, the same value onRightClick passes when leaving batch mode.
				productTab.setEditMode(normalMode);
				specTab.setEditMode(normalMode);
				thirdTab.setEditMode(normalMode);

				normalMode = true;
				batchLayout.setVisibility(View.GONE);
				editLayout.setVisibility(View.VISIBLE);
			}
			

			// Slides from the previous page's offset to the new one, so currentPosition must be
			// read before it is updated: page 0 → 2 with offset 336 moves 0 → 672 px over 200 ms.
			Animation animation = new TranslateAnimation((currentPosition)
					* (initialOffset), initialOffset * position, 0, 0);
			currentPosition = position;
			// fillAfter keeps the cursor drawn at the end point, since a view animation does not
			// move the view's layout position.
			animation.setFillAfter(true);
			int delay = 200;
			animation.setDuration(delay);

			cursorView.startAnimation(animation);

			updateTabColors(position);
		}
	}

	/**
	 * i is a page index; colors[2] goes to tabTextTwo and colors[1] to tabTextThree to follow the
	 * tab-to-page mapping, so tabIndex 2 highlights only tabTextTwo.
	 */
	public final void updateTabColors(int tabIndex) {

		int[] colors = new int[3];
		for (int i = 0; i < colors.length; i++) {
			if (i == tabIndex) {
				colors[i] = getResources().getColor(ColorRes.default_stress_color); // 选中
			} else {
				colors[i] = getResources().getColor(ColorRes.default_text_three_color); // 未选中

			}
		}
		tabTextOne.setTextColor(colors[0]);
		tabTextTwo.setTextColor(colors[2]);
		tabTextThree.setTextColor(colors[1]);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == IdRes.add) {
			// Confirming leaves this screen: Releases starts and this activity finishes.
			final AlertDialog2 dialog = new AlertDialog2(CommodityManagementActivity.this, "确定添加新产品？");

			dialog.setListener(new AlertDialog2.AlertListener() {
				
				@Override
				public void onYes() {
					dialog.dismiss();


					classificationIntent = new Intent(CommodityManagementActivity.this, Releases.class);
					startActivity(classificationIntent);
					finish();
				}
				
				@Override
				public void onNo() {
					dialog.dismiss();
				}
			});
			dialog.show();

		} else if (v.getId() == IdRes.fenlei) {
			classificationIntent = new Intent(CommodityManagementActivity.this, Classification.class);
			startActivity(classificationIntent);
		} else if (v.getId() == IdRes.allselectCheckBox) {
			// Forwards the box's new checked state to the current page only; page 1 takes it
			// through a differently named method.
			int i = viewPager.getCurrentItem();
			switch (i) {
			case 0:
				productTab.selectAll(selectAllBox.isChecked());
				break;
			case 1:
				specTab.setSelectAll(selectAllBox.isChecked());
				break;
			case 2:
				thirdTab.selectAll(selectAllBox.isChecked());
				break;
			default:
				break;
			}
		} else if (v.getId() == IdRes.deleteButton) {
			showConfirmDialog(1, "确认删除选中商品?","");
		} else if (v.getId() == IdRes.xiajiaButton) {
			// Pages 0 and 1 ask to take goods down and page 2 to put them up; all use action 2,
			// which showConfirmDialog maps to each page's own call.
			if(viewPager.getCurrentItem() == 0)
			{
				showConfirmDialog(2, "确认下架选中商品?","");
			}
			else if(1 == viewPager.getCurrentItem())
			{
				showConfirmDialog(2, "确认下架选中商品?","");
			}
			else 
			{
				showConfirmDialog(2, "确认上架选中商品?","");
			}
			
			
			
		} else if (v.getId() == IdRes.fenleiButton) {
			classificationIntent = new Intent(CommodityManagementActivity.this, Classification.class);
			// Extra pd = true and request code 7 tie the reply to onActivityResult, which expects
			// extras name and parent_id.
			classificationIntent.putExtra("pd", true);
			startActivityForResult(classificationIntent, 7);
		}
	}

	@Override
	public void onActivityResult(int arg0, int arg1, Intent arg2) {
		// Hands the product lists their editor's result (request codes of the pages' own).
		super.onActivityResult(arg0, arg1, arg2);

		// -1 is Activity.RESULT_OK; arg2 and its extras are used without checks, so the picker
		// must return both keys, and parent_id becomes the value for action 3.
		if (7 == arg0 && -1 == arg1) {

			Bundle data = arg2.getExtras();
			showConfirmDialog(3, getString(StringRes.app_string_306) + data.getString("name") + "?", data.getString("parent_id"));
		}

	}

	/**
	 * action selects the operation (1 delete, 2 shelf change, 3 set category) and value is used
	 * only by action 3; the page is read when yes is tapped, and an unknown action or page does
	 * nothing.
	 */
	public final void showConfirmDialog(final int action, String message, final String value) {
		final AlertDialog2 dialog = new AlertDialog2(CommodityManagementActivity.this, message);
		dialog.show();
		
		dialog.setListener(new AlertDialog2.AlertListener() {
			public void onYes() {
				dialog.dismiss();

				switch (action) {
				case 1:
					int selectPd = viewPager.getCurrentItem();
					switch (selectPd) {
					case 0:
						productTab.batchDelete();
						break;
					case 1:
						specTab.deleteChoose();
						break;
					case 2:
						thirdTab.batchDelete();
						break;
					default:
						break;
					}

					break;
				case 2:
					int offPd = viewPager.getCurrentItem();
					switch (offPd) {
					case 0:
						productTab.batchTakeDown();
						break;
					case 1:
						// Page 1 performs its shelf change through viewOnShelves rather than a
						// batch method.
						specTab.viewOnShelves();
						break;
					case 2:
						thirdTab.batchPutOnShelf();
						break;
					default:
						break;
					}

					break;
				case 3:
					int pd = viewPager.getCurrentItem();
					switch (pd) {
					case 0:
						productTab.batchSetCategory(value);
						break;
					case 1:
						specTab.SelectCategory(value);
						break;
					case 2:
						thirdTab.batchSetCategory(value);
						break;
					default:
						break;
					}

					break;
				default:
					break;
				}

			}
			@Override
			public void onNo() {
				
				dialog.dismiss();

			}
		}
		);
		
	}

	@Override
	public void onMessage(int arg0, String arg1) {

	}

}
