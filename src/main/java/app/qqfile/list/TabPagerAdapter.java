/*
 * Supplies a ViewPager with a fixed list of fragments and their matching tab titles.
 */
package app.qqfile.list;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public List<String> titles;
    public List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<String> mTitles, List<Fragment> fragments) {
        super(fm);
        this.titles = mTitles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // titles is indexed by the same position as fragments, and only fragments sets the count,
        // so titles needs at least as many entries or this throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}
