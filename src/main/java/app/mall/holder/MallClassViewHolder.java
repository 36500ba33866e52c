/*
 * Hosts a pager of category fragments for the mall's product section. bind rebuilds the fragment
 * list and a new pager adapter only when the requested page count differs from the current count
 * or the data asks for a reload, and otherwise keeps the existing pages; in both cases it then
 * moves to the data's current position. Missing or empty data clears the fragment list and returns
 * without touching the pager.
 */
package app.mall.holder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.quanovio.app.base.fragment.mall.adapter.bean.BaseMallViewpageProductBean;
import com.quanovio.app.mall.fragment.MallClassFragment;
import com.quanovio.app.ui.view.WrapContentHeightAllViewPager;

import app.res.IdRes;
import app.res.LayoutRes;
import app.mall.adapter.MallClassPagerAdapter;
import app.mall.adapter.holder.GenericViewHolder;

import java.util.ArrayList;

/**
 * 商品分类
 */
public class MallClassViewHolder extends GenericViewHolder<BaseMallViewpageProductBean> {

    public MallClassPagerAdapter pagerAdapter;
    //viewpage控件
    public WrapContentHeightAllViewPager viewPager;
    //ViewPage页面集合
    public ArrayList<MallClassFragment> fragments = new ArrayList<>();

    public MallClassViewHolder(View itemView, Context context) {
        super(itemView);
        viewPager = itemView.findViewById(IdRes.viewpage_product_list);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    public static MallClassViewHolder create(Context context, ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.mall_viewpage_product, parent, false);
        return new MallClassViewHolder(view, context);
    }

    @Override
    public void bind(Context context, BaseMallViewpageProductBean data) {
        Log.d("MallYouLikeProducts", "bind()" + data);
        // A null bean, an empty list or a zero sum all count as empty.
        if (data == null || data.getList().size() == 0 || data.getSum() == 0) {
            fragments.clear();
            return;
        }
        // For example, with three fragments held and a sum of 3, nothing is rebuilt unless
        // isLoad() is true; a sum of 4 rebuilds all four pages.
        if (data.getSum() != fragments.size() || data.isLoad()) {
            fragments.clear();
            for (int i = 0; i < data.getSum(); i++) {
                // Every page is created for the data's one category id, with no header image, so the
                // pages differ only by position.
                MallClassFragment categoryFragment = MallClassFragment.newInstance(data.getCategoryId(), "");
                fragments.add(categoryFragment);
            }
            // The context must be a FragmentActivity because its fragment manager owns the pages;
            // any other context makes this cast throw.
            pagerAdapter = new MallClassPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(),
                    fragments);
            viewPager.setAdapter(pagerAdapter);
        }
        // Runs on every non-empty bind, whether the pages were rebuilt or kept.
        viewPager.setCurrentItem(data.getPosition());
        data.isClasschange();
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {


        }

    }
}
