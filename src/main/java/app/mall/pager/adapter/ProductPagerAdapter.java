/*
 * Pages through grids of products, one page per bean, using a page view that each bean already
 * holds. instantiateItem fills that page's grid with a new adapter and adds the view to the
 * container; destroyItem removes it again.
 */
package app.mall.pager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.quanovio.app.base.fragment.mall.adapter.bean.NewProductsGridBean;
import com.quanovio.app.base.fragment.mall.adapter.hot.NewProductsGridViewAdapter;

import app.res.IdRes;

import java.util.List;

public class ProductPagerAdapter extends PagerAdapter {

    public List<NewProductsGridBean> products;
    public Context context;

    public ProductPagerAdapter(Context context, List<NewProductsGridBean> products) {
        this.products = products;
        this.context = context;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = products.get(position).getPageView();
        // When a bean has no page view, nothing is added and null is returned as the page key.
        if (view != null) {
            GridView _gridView = (GridView) view.findViewById(IdRes.content);
            NewProductsGridViewAdapter adapter = new NewProductsGridViewAdapter(context);
            adapter.setProducts(products.get(position).getMban());
            _gridView.setAdapter(adapter);
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((View) object));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so an identity comparison matches a page to its view.
        return view == object;
    }
}
