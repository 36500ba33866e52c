package app.ui.adapter;

import a.k.a.g_2;
import a.k.a.j_2;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of fragments. c returns the page at index i and a returns the
 * page count.
 */
public class FragmentListAdapter extends j_2 {


	public ArrayList<Fragment> fragmentsList;

	/**
	 * The list is kept by reference, not copied. Changes made to it later by the caller show up in
	 * this adapter.
	 */
	public FragmentListAdapter(g_2 fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragmentsList = fragments;
	}

	@Override
	public Fragment c(int i) {
		return fragmentsList.get(i);
	}

	@Override
	public int a() {
		return fragmentsList.size();
	}

}
