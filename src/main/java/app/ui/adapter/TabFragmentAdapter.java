/*
 * Pager adapter over a list of OrderListFragment held by reference: getItem returns the fragment
 * at index i, and getCount returns the list's size.
 */
package app.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;

import app.order.ui.OrderListFragment;

import java.util.ArrayList;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    public ArrayList<OrderListFragment> fragments;

    public TabFragmentAdapter(FragmentManager fm, ArrayList<OrderListFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }


}
