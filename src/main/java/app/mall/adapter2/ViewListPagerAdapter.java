/*
 * Pages through a fixed list of views in a ViewPager. Each page's key is the view itself, so
 * isViewFromObject compares identity. instantiateItem adds the view and destroyItem removes it.
 */
package app.mall.adapter2;

import androidx.viewpager.widget.PagerAdapter;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

	public  List<View> pageViews = null;

	public ViewListPagerAdapter(Context context, List<View> pageViews) {
		this.pageViews = pageViews;
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView(pageViews.get(arg1));
	}
	
	@Override
	public int getCount() {
		return pageViews.size();
	}
	
	@Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView(pageViews.get(arg1), 0);
		// Adding at index 0 is enough, since pages are found by identity, not by child order.
		return pageViews.get(arg1);
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == (arg1);
	}

}
