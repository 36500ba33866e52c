/*
 * Shows the user's orders as a ViewPager of six OrderListFragment pages, one per order type, under
 * a horizontally scrolling row of tab labels with a sliding cursor. Tab clicks and selectOrderType
 * move the pager. onPageSelected then slides the cursor, scrolls the tab row so the chosen tab is
 * in view, recolors the labels and tells the fragment it was selected. Tab width and scroll limits
 * are computed once in initListeners from the screen width. When resumed for a logged-in user with
 * the isup extra, it also fetches a red packet popup; its subscriptions share one
 * CompositeDisposable released in onDestroy.
 */
package com.quanovio.app.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.hb.HbNewUserDialog;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.pojo.HbPop;
import com.quanovio.app.ui.view.TitleBarView;

import app.api2.OrderRepository;
import app.mall.api.UserRepository;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.ui.adapter.TabFragmentAdapter;
import app.common.ui.dialog.ConfirmDialog;
import app.order.ui.OrderListFragment;
import app.util.AdvertRouter;
import app.util.DensityUtil;
import app.util.LogUtil;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Orders extends BaseActivity implements View.OnClickListener {

	private ViewPager viewPager;
	private TitleBarView titleBar;
	private TextView guideTab1, guideTab2, guideTab3, guideTab4, guideTab5, guideTab6, guideTab7;
	private Intent intent;
	private HorizontalScrollView tabScrollView;
	private LinearLayout tabContainer;
	private View cursorView;
	/**
	 * Index of the tab the cursor currently sits on; onPageSelected uses it as the start point of
	 * the next cursor slide.
	 */
	private int currentPosition;
	/**
	 * Width in pixels of each tab, from 85dp. Cursor offsets and tab-row scroll positions are
	 * multiples of it.
	 */
	private int tabWidth;
	/**
	 * visibleTabCount is the index of the first tab that does not fully fit on screen, and
	 * hiddenTabCount is the number of tabs from there on. maxScrollOffset is how far the row can
	 * scroll. All three are zero when every tab fits.
	 */
	private int visibleTabCount;
	private int hiddenTabCount;
	private int maxScrollOffset;
	private String orderType = "";
	private HbNewUserDialog newUserDialog;
	private ArrayList<OrderListFragment> fragments;
	private ConfirmDialog hbPopDialog;
	/**
	 * Order type of each page, in page order, so selectOrderType can turn a type into a page
	 * index.
	 */
	private List<Integer> tabTypes = new ArrayList<>();
	private CompositeDisposable disposables;
	private Gson gson = new Gson();
	private UserRepository orderRepository = new UserRepository();
	private OrderRepository orderRepository2 = OrderRepository.getInstance();

	@Override public void initViews() {
		super.initViews();

		titleBar = (TitleBarView) this.findViewById(IdRes.title_bar);
		cursorView = this.findViewById(IdRes.cursor);
		guideTab1 = (TextView) findViewById(IdRes.tv_guid1);
		guideTab2 = (TextView) findViewById(IdRes.tv_guid2);
		guideTab3 = (TextView) findViewById(IdRes.tv_guid3);
		guideTab4 = (TextView) findViewById(IdRes.tv_guid4);
		guideTab5 = (TextView) findViewById(IdRes.tv_guid5);
		guideTab6 = (TextView) findViewById(IdRes.tv_guid6);
		guideTab7 = (TextView) findViewById(IdRes.tv_guid7);

		viewPager = (ViewPager) findViewById(IdRes.fragment_view_pager);
		tabScrollView = (HorizontalScrollView) findViewById(IdRes.scroll_view);
		tabContainer = (LinearLayout) findViewById(IdRes.llt_title);

		// A missing extra becomes an empty string before it is handed to each fragment.
		orderType = getIntent().getStringExtra("orderType");
		if (orderType == null) {
			orderType = "";
		}
	}

	@Override public void initListeners() {
		super.initListeners();
		// 获取界面传递过来的Intent
		intent = getIntent();
		// Created here, so the red packet requests made from onResume depend on initListeners
		// having run.
		disposables = new CompositeDisposable();
		titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
			@Override public void onRightClick() {

			}

			@Override public void onLeftClick() {
				Orders.this.finish();
			}
		});

		// 绑定页签的事件监听
		guideTab1.setOnClickListener(this);
		guideTab2.setOnClickListener(this);
		guideTab3.setOnClickListener(this);
		guideTab4.setOnClickListener(this);
		guideTab5.setOnClickListener(this);
		guideTab6.setOnClickListener(this);
		guideTab7.setOnClickListener(this);

		// 初始化页签数据信息
		fragments = new ArrayList<>();
		// Page i shows order type orderTypes[i]; for example, type 3 is page 3 and type 6 is page
		// 5.
		int[] orderTypes = {-1, 1, 2, 3, 4, 6};
		for (int type : orderTypes) {
			tabTypes.add(type);
			OrderListFragment fragment;
			fragment = OrderListFragment.newInstance(type, orderType);

			fragments.add(fragment);
		}

		viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments));
		viewPager.addOnPageChangeListener(new PageChangeListener());
		// A limit equal to the page count keeps every page alive, so switching tabs does not
		// recreate fragments.
		viewPager.setOffscreenPageLimit(fragments.size());

		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		int screenWidth = outMetrics.widthPixels;
		tabWidth = DensityUtil.dpToPx(this, 85.0F);

		// Worked example: a 1080px screen with 255px tabs gives 6*255-1080 = 450. The loop stops
		// at index 4, the first tab whose right edge (1275) passes 1080, so visibleTabCount is 4
		// and hiddenTabCount is 2. A negative result means every tab fits, so all three values are
		// zeroed and the row never scrolls.
		maxScrollOffset = tabWidth * fragments.size() - screenWidth;
		if (maxScrollOffset >= 0) {
			for (int index = 0; index < fragments.size(); index++) {
				if (screenWidth < tabWidth * (index + 1)) {
					visibleTabCount = index;
					break;
				}
			}
			hiddenTabCount = fragments.size() - visibleTabCount;
		} else {
			hiddenTabCount = visibleTabCount = maxScrollOffset = 0;
		}

		// The pd extra picks the starting page and defaults to the first page.
		int intExtra = intent.getIntExtra("pd", 0);
		viewPager.setCurrentItem(intExtra);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(LayoutRes.activity_orders);
	}

	/**
	 * Description: 订单页签点击事件
	 */
	@Override
	public void onClick(View v) {
		// Maps each tab label to its page index; clicks on any other view leave the pager where it
		// is.
		int _pos = -1;
		if (v.getId() == IdRes.tv_guid1) {
			_pos = 0;
		} else if (v.getId() == IdRes.tv_guid2) {
			_pos = 1;
		} else if (v.getId() == IdRes.tv_guid3) {
			_pos = 2;
		} else if (v.getId() == IdRes.tv_guid4) {
			_pos = 3;
		} else if (v.getId() == IdRes.tv_guid5) {
			_pos = 4;
		} else if (v.getId() == IdRes.tv_guid6) {
			_pos = 5;
		} else if (v.getId() == IdRes.tv_guid7) {
			_pos = 6;
		}
		if (_pos != -1) {
			viewPager.setCurrentItem(_pos);
		}
	}

	/**
	 * 刷新参数中订单类型对应的订单列表，并可切换到该页签
	 *
	 * @param orderType    订单类型
	 * @param animateSmoth 是否切换到该页签
	 */
	public void selectOrderType(int orderType, boolean animateSmoth) {
		// Finds the page for the given order type and reloads that page's list. It switches to the
		// page only when the flag is true.
		int pos = tabTypes.indexOf(orderType);
		fragments.get(pos).refreshData();
		if (animateSmoth) {
			viewPager.setCurrentItem(pos);
		}

	}

	/**
	 * ViewPager的页面改变监听器
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		// 页面滚动事件
		@Override
		public void onPageScrolled(int position, float arg1, int arg2) {
		}

		/**
		 * Description: page选中后的事件 页签文字颜色变为选中色，偏移cursor位置
		 */
		@Override
		public void onPageSelected(int position) {

			// Slides the cursor from the old tab's offset to the new one. For example, going from
			// tab 1 to tab 3 with 255px tabs moves it from 255 to 765. currentPosition is updated
			// only after the start offset is read.
			Animation animation =
					new TranslateAnimation(currentPosition * tabWidth, tabWidth * position, 0, 0);
			currentPosition = position;
			animation.setFillAfter(true); // True:图片停在动画结束位置
			animation.setInterpolator(new DecelerateInterpolator());
			animation.setDuration(300);
			cursorView.startAnimation(animation);

			tabContainer.getChildAt(position).requestFocus();
			// Scrolling only matters when the tabs overflow. A tab before hiddenTabCount that sits
			// left of the current scroll is scrolled to its left edge. A tab at or after
			// visibleTabCount pulls the row right far enough to show it.
			if (hiddenTabCount > 0) {
				if (position < hiddenTabCount) {
					if (tabScrollView.getScrollX() > tabWidth * position) {
						animateScrollTo(tabWidth * position);
					}
				}

				int offset = position - visibleTabCount;
				if (offset >= 0) {
					// With the numbers from initListeners, position 4 gives 450 - (2 - 1) * 255 =
					// 195 and position 5 gives 450. This branch only moves the row right when it
					// is currently short of that value.
					int scrollTo = maxScrollOffset - (hiddenTabCount - (offset + 1)) * tabWidth;
					if (tabScrollView.getScrollX() < scrollTo) {
						animateScrollTo(scrollTo);
					}
				}
			}
			// 设置页签颜色
			highlightTab(position);
			// Lets the fragment react to becoming the visible page.
			OrderListFragment fragment = fragments.get(position);
			if (fragment != null) {
				LogUtil.logInfo("log", "fragment != null");

				fragment.onSelected();
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	/**
	 * 设置页签的颜色
	 *
	 * @param position 点击的页签位置
	 */
	private void highlightTab(int position) {
		// 定义一个数组现在颜色，长度为页签的数量
		int[] arrTitleBackGround = new int[fragments.size()];

		// The selected tab gets the stress color and the others get the third text color.
		for (int index = 0; index < arrTitleBackGround.length; index++) {
			if (index == position) {
				arrTitleBackGround[index] =
						getResources().getColor(ColorRes.default_stress_color);
			} else {
				arrTitleBackGround[index] =
						getResources().getColor(ColorRes.default_text_three_color);
			}
		}

		guideTab1.setTextColor(arrTitleBackGround[0]);
		guideTab2.setTextColor(arrTitleBackGround[1]);
		guideTab3.setTextColor(arrTitleBackGround[2]);
		guideTab4.setTextColor(arrTitleBackGround[3]);
		guideTab5.setTextColor(arrTitleBackGround[4]);
		guideTab6.setTextColor(arrTitleBackGround[5]);
	}

	@Override public boolean isSwipeBackEnabled() {
		return true;
	}

	/**
	 * Animates the tab row's horizontal scroll over 300 ms, using an empty Animation only for its
	 * timing. As interpolatedTime goes from 0 to 1, the row scrolls from the position captured at
	 * the start to scrollX. For example, moving from 0 toward 450, it sits at 225 when
	 * interpolatedTime is 0.5.
	 */
	private void animateScrollTo(final int scrollX) {
		final int startX = tabScrollView.getScrollX();
		Animation animation = new Animation() {
			@Override
			public void applyTransformation(float interpolatedTime, Transformation t) {
				int distance = scrollX - startX;
				tabScrollView.scrollTo(startX + (int) (distance * interpolatedTime), 0);
			}
		};
		animation.setDuration(300);
		tabScrollView.startAnimation(animation);
	}

	/**
	 * Requests the buy-type popup. A status of 1 with up equal to 1 shows a dialog. An up_type of
	 * "1" opens the new-user red packet dialog, whose open callback claims the packet. Any other
	 * value opens a confirm dialog that routes to the popup's advert when dismissed. Errors are
	 * ignored, so a failed request shows nothing.
	 */
	private void loadRedPacketPopup() {
		Map<String, Object> params = new TreeMap<>();
		params.put("type", "buy");
		orderRepository.getPopup(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEntity>() {
			@Override public void onSubscribe(Disposable d) {
				disposables.add(d);
			}

			@Override public void onNext(BaseEntity baseEntity) {
				if (baseEntity.getStatus() == 1) {
					// The generic data is serialized back to JSON and parsed as HbPop to get typed
					// fields.
					HbPop hbPop = gson.fromJson(gson.toJson(baseEntity.getData()), HbPop.class);
					if (hbPop.up == 1) {
						if (hbPop.up_type.equals("1")) {
							// Returning while the same kind of dialog is already showing keeps
							// repeated resumes from stacking dialogs.
							if (newUserDialog != null && newUserDialog.isShowing()) {
								return;
							}
							newUserDialog = new HbNewUserDialog(Orders.this);
							newUserDialog.show();
							newUserDialog.setTitle(hbPop.desc);
							newUserDialog.setCallback(new HbNewUserDialog.OnOpenListener() {
								@Override public void onOpen() {
									openRedPacket();
								}
							});
						} else {

							if (hbPopDialog != null && hbPopDialog.isDialogShowing()) {
								return;
							}
							hbPopDialog = new ConfirmDialog(Orders.this, hbPop.title, hbPop.desc);
							hbPopDialog.showDialog();
							hbPopDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override public void onDismiss(DialogInterface dialog) {
									AdvertRouter.openAdvert(Orders.this, new AdvertEntity(hbPop.title, "", hbPop.url, hbPop.link_in, hbPop.link_objid));
								}
							});
							hbPopDialog.setListener(new ConfirmDialog.ConfirmListener() {
								@Override public void onConfirm() {
									// Dismissing fires the dismiss listener above, so confirming
									// also opens the advert.
									hbPopDialog.dismissDialog();
								}
							});
						}
					}
				}
			}

			@Override public void onError(Throwable e) {

			}

			@Override public void onComplete() {

			}
		});
	}

	/**
	 * Claims the red packet with no parameters. On status 1, it shows the returned number in the
	 * new-user dialog, if one exists.
	 */
	private void openRedPacket() {
		TreeMap<String, Object> params = new TreeMap<>();
		orderRepository.receiveRedPacket(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEntity>() {
			@Override public void onSubscribe(Disposable d) {
				disposables.add(d);
			}

			@Override public void onNext(BaseEntity baseEntity) {
				if (baseEntity.getStatus() == 1) {
					HbPop hbPop = gson.fromJson(gson.toJson(baseEntity.getData()), HbPop.class);
					if (newUserDialog != null) {
						newUserDialog.showNumber(hbPop.number);
					}
				}
			}

			@Override public void onError(Throwable e) {

			}

			@Override public void onComplete() {

			}
		});
	}

	@Override public void onDestroy() {
		super.onDestroy();
		// disposables is null when initListeners never ran. Disposing cancels any popup or claim
		// request still running, so its callbacks no longer arrive.
		if (disposables != null) {
			disposables.dispose();
		}
	}

	@Override public void onResume() {
		super.onResume();
		// The popup is fetched only for a logged-in user whose launching intent has isup equal to
		// 1, and again on each such resume.
		if (isLoggedIn()) {
			if (getIntent().getIntExtra("isup", 0) == 1) {
				loadRedPacketPopup();
			}
		}
	}
}
