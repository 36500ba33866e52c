/*
 * Feeds a ViewPager from a caller-supplied list of ready views, one page per entry.
 * instantiateItem adds the view at a position to the pager and returns that same view as the
 * page's key. isViewFromObject matches pages by identity, and destroyItem removes the view again.
 */
package app.ui.banner;

import androidx.viewpager.widget.PagerAdapter;

import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    /**
     * The list passed to the constructor is the one read, and its size is the page count.
     */
    public List<View> views;

    public BannerPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Skips removal for a position at or past the current list size, for example after the
        // list shrank.
        if (position < views.size())
            ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

}
