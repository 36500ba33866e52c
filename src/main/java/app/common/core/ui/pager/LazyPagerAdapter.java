/*
 * Base class for pager adapters that may create a page without attaching it. Such a page is kept
 * by position in lazyItems until a subclass's addLazyItem attaches it. currentItem holds the page
 * that subclasses last made primary.
 */
package app.common.core.ui.pager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter whose pages may be held back ("lazy") until the pager scrolls far enough towards
 * them (NoScrollLazyViewPager, LazyViewPager) or they become the shown page.
 */
public abstract class LazyPagerAdapter<T> extends PagerAdapter {

    /**
     * Pages that have been created but not yet added to the pager, keyed by position.
     */
    public SparseArray<T> lazyItems = new SparseArray<>();
    public T currentItem;

    /** Makes the page at position. */
    public abstract T getItem(ViewGroup container, int position);

    /** Adds the held-back page at position to the pager; returns it, or null if none is held. */
    public abstract T addLazyItem(ViewGroup container, int position);

    public boolean isLazyItem(int position) {
        return lazyItems.get(position) != null;
    }

    public T getCurrentItem() {
        return currentItem;
    }
}
