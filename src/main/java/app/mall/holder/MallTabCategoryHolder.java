/*
 * Shows categories as a tab strip above a paging view, with one MallClassFragment per category.
 * The constructor wires two listeners: swiping a page selects its tab, and selecting a tab moves
 * the pager and enlarges that tab's name. bind rebuilds tabs and fragments only on the holder's
 * first bind or when the bean's mustChange flag is set. It then sizes the content area from the
 * static tabContentHeight and hands the fragments to an adapter on the activity's fragment
 * manager.
 */
package app.mall.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quanovio.app.base.fragment.mall.adapter.bean.BaseCategoryBean;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.mall.adapter.holder.GenericViewHolder;
import com.quanovio.app.mall.bean.CategoryBean;
import com.quanovio.app.mall.fragment.MallClassFragment;
import com.quanovio.app.my.view.LazyViewPager;
import app.ui.adapter.FragmentListAdapter;

import java.util.ArrayList;

/**
 * 商城购物 展开栏目 分类商品
 */
public class MallTabCategoryHolder extends GenericViewHolder<BaseCategoryBean> {
	public TabLayout tabLayout;
	public LazyViewPager viewPager;
	public View contentView;

	public FragmentListAdapter pagerAdapter;

	/**
	 * Holds one fragment per tab, in tab order, and is passed to the pager adapter. An empty list
	 * marks a holder that has not been built yet.
	 */
	public ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	public static MallTabCategoryHolder create(Context context, ViewGroup parent,
									   int viewType) {
        View itemView = LayoutInflater.from(context).inflate(LayoutRes.mall_tabcategory_product, parent, false);
		return new MallTabCategoryHolder(itemView);
	}

	/**
	 * Static, so all instances share it. It must be set before bind runs, because it becomes the
	 * height of contentView when the tabs are built.
	 */
	public static int tabContentHeight;

	public MallTabCategoryHolder(View itemView) {
		super(itemView);
		tabLayout = itemView.findViewById(IdRes.category_tab);
		viewPager = itemView.findViewById(IdRes.viewpage_product_list);
		contentView = itemView.findViewById(IdRes.item_body);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Keeps the tab strip in step with swipes: landing on page 2 selects tab 2, which
				// in turn reaches the tab listener below.
				tabLayout.getTabAt(position).select();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// The selected tab's name is shown at size 20 and an unselected one at 15. A tab
				// without a custom view only moves the pager.
				View v = tab.getCustomView();
				if (v != null) {
					((TextView) v.findViewById(IdRes.category_name)).setTextSize(20);
				}
				// Moving the pager by tab index works because tabs and fragments are added in the
				// same order.
				int position = tab.getPosition();
				viewPager.setCurrentItem(position);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				View v = tab.getCustomView();
				if (v != null) {
					((TextView) v.findViewById(IdRes.category_name)).setTextSize(15);
				}
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
	}

	@Override
	public void bind(Context context, BaseCategoryBean baseCategoryBean) {
		if (baseCategoryBean == null)
			return;
		// With a null or empty list nothing changes, so tabs from an earlier bind stay on screen.
		if (baseCategoryBean.getList() != null && baseCategoryBean.getList().size() >= 1) {
			// 只在数据需要刷新时重建标签和页面
			if (baseCategoryBean.isMustChange() || fragments.isEmpty()) {
				// Cleared right away so later binds of the same bean to this holder skip the rebuild,
				// which would otherwise recreate every fragment.
				baseCategoryBean.setMustChange(false);
				// Both are cleared so the loop rebuilds tabs and fragments from index 0 with
				// matching positions.
				fragments.clear();
				tabLayout.removeAllTabs();

				for (int i = 0; i < baseCategoryBean.getList().size(); i++) {
                    View titleView = LayoutInflater.from(context).inflate(LayoutRes.mall_tabcategory_item, null, false);
                    View leftView = titleView.findViewById(IdRes.left_view);

                    ImageView chooseView = titleView.findViewById(IdRes.product_choose);
                    TextView nameView = titleView.findViewById(IdRes.category_name);
                    nameView.setTextColor(context.getResources().getColorStateList(ColorRes.main_tab_category_color));
                    chooseView.setImageResource(DrawableRes.main_tabcategory_selector);
                    // Tab 0 starts at the selected size because it is selected at the end of the
                    // rebuild.
                    if (i == 0)
                        nameView.setTextSize(20);


                    CategoryBean categoryBean = baseCategoryBean.getList().get(i);
                    nameView.setText(categoryBean.getCategory_name());//设置名字
                    // Only the last tab shows left_view. With three categories, tabs 0 and 1 hide
                    // it and tab 2 shows it.
                    if (i == baseCategoryBean.getList().size()-1) {
                        //最后一个
                        leftView.setVisibility(View.VISIBLE);
                    }else {
                        leftView.setVisibility(View.GONE);
                    }

                    TabLayout.Tab  tab = tabLayout.newTab();
                    tab.setCustomView(titleView);
                    tabLayout.addTab(tab);

                    // Each page fragment is created from its category's id and picture.
                    MallClassFragment mallClassFragment = MallClassFragment.newInstance(categoryBean.getCategory_id(),categoryBean.getPic());
                    fragments.add(mallClassFragment);
                }

                // Width -1 is MATCH_PARENT; the height is whatever tabContentHeight holds at the
                // moment of the rebuild.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1,tabContentHeight);
                contentView.setLayoutParams(layoutParams);//设置高度
                // The cast requires the bind context to be a FragmentActivity, since the adapter
                // needs its support fragment manager.
                pagerAdapter = new FragmentListAdapter(((FragmentActivity)context).getSupportFragmentManager(), fragments);
                viewPager.setAdapter(pagerAdapter);//绑定
                viewPager.setCurrentItem(0);//显示第一个
                tabLayout.getTabAt(0).select();
                // Posted so that the scroll back to the start runs after the rebuilt tab strip has
                // been laid out.
                tabLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        tabLayout.scrollTo(0,0);
                    }
                });
            }
		}

	}
}
