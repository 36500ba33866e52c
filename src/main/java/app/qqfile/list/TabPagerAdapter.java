package app.qqfile.list;

import a.k.a.g_2;
import a.k.a.j_2;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Page count comes from fragments; titles must be at least as long, or asking for a title raises
 * an index error.
 */
public class TabPagerAdapter extends j_2 {
    public List<String> titles;
    public List<Fragment> fragments;

    public TabPagerAdapter(g_2 fm, List<String> mTitles, List<Fragment> fragments) {
        super(fm);
        this.titles = mTitles;
        this.fragments = fragments;
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public Fragment c(int position) {
        return fragments.get(position);
    }


    @Override
    public CharSequence a(int position) {
        return titles.get(position);
    }
}
