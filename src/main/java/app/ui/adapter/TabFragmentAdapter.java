package app.ui.adapter;

import a.k.a.g_2;
import a.k.a.j_2;

import androidx.fragment.app.Fragment;

import app.order.ui.OrderListFragment;

import java.util.ArrayList;

/**
 * Pager adapter with one OrderListFragment per tab. The tab order follows the order of the given
 * list.
 */
public class TabFragmentAdapter extends j_2 {

    public ArrayList<OrderListFragment> fragments;

    /**
     * The list is stored by reference, so the caller and this adapter share it.
     */
    public TabFragmentAdapter(g_2 fm, ArrayList<OrderListFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public Fragment c(int i) {
        return fragments.get(i);
    }


}
