package app.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of fragments. getItem returns the page at index i and getCount
 * returns the page count.
 */
public class FragmentListAdapter extends FragmentPagerAdapter {


	public ArrayList<Fragment> fragmentsList;

	/**
	 * The list is kept by reference, not copied. Changes made to it later by the caller show up in
	 * this adapter.
	 */
	public FragmentListAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragmentsList = fragments;
	}

	@Override
	public Fragment getItem(int i) {
		return fragmentsList.get(i);
	}

	@Override
	public int getCount() {
		return fragmentsList.size();
	}

}
