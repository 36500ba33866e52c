package app.mall.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quanovio.app.mall.fragment.MallClassFragment;

import java.util.ArrayList;
import java.util.List;

public class MallClassPagerAdapter extends FragmentPagerAdapter {

    /**
     * The initial empty list is replaced by the constructor argument, which may be null; getCount
     * treats null as zero pages.
     */
    public List<MallClassFragment> pages = new ArrayList<>();

    public MallClassPagerAdapter(FragmentManager fm, List<MallClassFragment> pages) {
        super(fm);
        this.pages = pages;
    }


    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public MallClassFragment getItem(int position) {
        // Returns the stored instance itself, so each position always maps to the same fragment
        // from the list.
        return pages.get(position);
    }
}
