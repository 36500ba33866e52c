/*
 * Manages fragments as pager pages through one FragmentTransaction: instantiateItem, addLazyItem
 * and destroyItem fill it, and finishUpdate commits it. Fragments are found again by a tag built
 * from the container id and the item id, so a detached page is reattached rather than recreated. A
 * CollectionView page is only recorded in lazyItems when created. It is added later, when
 * setPrimaryItem or a pager calls addLazyItem. Menu visibility and the user-visible hint are true
 * only on currentItem.
 */
package app.common.ui.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.core.ui.pager.LazyPagerAdapter;

/**
 * Fragment pager adapter for the lazy pagers: a page implementing CollectionView is added only when
 * it is about to show; other pages are added at once. Pages are detached, not destroyed.
 */
public abstract class BaseFragmentPagerAdapter extends LazyPagerAdapter<Fragment> {

    /** Marks a page that is added only when it is about to show. */
    public interface CollectionView {
    }

    public final FragmentManager fragmentManager;
    /**
     * The open transaction of the current update pass; null between passes.
     */
    public FragmentTransaction transaction;

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    /**
     * Same tag format as FragmentPagerAdapter. For example, container id 2131 and item id 3 give
     * "android:switcher:2131:3".
     */
    public static String makeTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * The item id equals the position, so a subclass that reorders pages must override this, or a
     * tag will find the wrong fragment.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        String tag = makeTag(container.getId(), getItemId(position));
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // A fragment that the manager already holds under this tag was detached earlier, so it is
        // attached again instead of being made anew.
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(container, position);
            // A CollectionView page is not added to the transaction here, so it has no view until
            // addLazyItem runs; it is still returned as the page object.
            if (fragment instanceof CollectionView) {
                lazyItems.put(position, fragment);
            } else {
                transaction.add(container.getId(), fragment, tag);
            }
        }
        // New or reattached pages start hidden from menus and the hint; setPrimaryItem switches
        // both on for the shown page.
        if (fragment != currentItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public Fragment addLazyItem(ViewGroup container, int position) {
        Fragment fragment = lazyItems.get(position);
        if (fragment == null) {
            return null;
        }
        String tag = makeTag(container.getId(), getItemId(position));
        // If a fragment with this tag already exists, the page stays in lazyItems and is returned
        // unchanged.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            transaction.add(container.getId(), fragment, tag);
            // Removing the entry turns isLazyItem false, so the page is not added a second time.
            lazyItems.remove(position);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // A held-back page that was never added is forgotten here; getItem makes it again when the
        // position comes back.
        lazyItems.remove(position);
        // Detach keeps the fragment and its state in the manager but drops its view, which is why
        // instantiateItem can find it by tag later.
        transaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // A held-back page is added as soon as it becomes the shown page.
        if (isLazyItem(position)) {
            addLazyItem(container, position);
        }
        if (fragment != currentItem) {
            if (currentItem != null) {
                currentItem.setMenuVisibility(false);
                currentItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Runs the transaction synchronously so page views exist before the pager lays them
            // out, and does not throw if state was already saved. Clearing the field makes the
            // next pass begin a fresh transaction.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A lazy page that has not been added has no view, so it matches no view until addLazyItem
        // runs.
        return ((Fragment) object).getView() == view;
    }
}
