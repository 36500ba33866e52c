package app.ui.banner;

import a.w.a.a_2;

import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Pager adapter over a fixed list of prebuilt views; each page object is the view itself, so the
 * list must not hold the same view twice.
 */
public class BannerPagerAdapter extends a_2 {
    public List<View> views;

    public BannerPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int a() {
        return views.size();
    }

    @Override
    public boolean a(View view, Object object) {
        // Page keys are the views themselves, so identity comparison is enough.
        return view == object;
    }

    @Override
    public int a(Object object) {
        return super.a(object);
    }

    @Override
    public void a(View container, int position, Object object) {
        // Guards against a position past the end when the list shrank before the pager destroyed
        // the page.
        if (position < views.size())
            ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object a(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void b(View container) {

    }

    @Override
    public Parcelable c() {
        // No state is saved, so restoring always starts from the current list.
        return null;
    }

    @Override
    public void a(View container) {
    }

    @Override
    public void a(Parcelable state, ClassLoader loader) {

    }

}
