/*
 * Binds the hot-sales block: an advert image above a ViewPager of product pages, with a row of dot
 * indicators. bind splits the product list into pages of four through partition, wraps each page
 * with a freshly inflated view in a NewProductsGridBean, and adds one dot per page. The
 * page-change listener highlights the dot whose index matches the selected page. The page list and
 * the dot list are holder fields that are rebuilt on each bind, while the pager adapter is created
 * once and then notified.
 */
package app.mall.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.quanovio.app.base.fragment.mall.adapter.bean.HotActiveVideoBean;
import com.quanovio.app.base.fragment.mall.adapter.bean.NewProductsGridBean;
import com.quanovio.app.base.fragment.mall.model.AdvertEntity;

import app.mall.adapter.holder.GenericViewHolder;
import app.mall.pager.adapter.ProductPagerAdapter;
import app.util.AdvertRouter;
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.res.DrawableRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

//热销商品和广告
public class HotProductsViewHolder extends GenericViewHolder<HotActiveVideoBean.HotsBean> {

    /**
     * The pager adapter holds this list by reference; it is cleared at the top of bind and
     * refilled from buildGrid.
     */
    public List<NewProductsGridBean> newProductsGridBeanList = new ArrayList<>();
    public ViewPager productPager;
    public ProductPagerAdapter pagerAdapter;
    public LinearLayout dotContainer;
    /**
     * Holds one dot per page, in page order. onPageSelected depends on index i here matching pager
     * page i.
     */
    public ArrayList<ImageView> dotViews = new ArrayList<>();
    public ImageView advImage;

    public HotProductsViewHolder(View v) {
        super(v);
        advImage = (ImageView) v.findViewById(IdRes.advt);
        productPager = (ViewPager) v.findViewById(IdRes.products_pager);
        dotContainer = (LinearLayout) v.findViewById(IdRes.pager_dian);
    }

    public static HotProductsViewHolder create(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes.hotproducts_view_item, parent, false);
        return new HotProductsViewHolder(view);
    }

    @Override
    public void bind(final Context context, HotActiveVideoBean.HotsBean date) {
        if (date == null) return;
        newProductsGridBeanList.clear();
        List<AdvertEntity> mainAdvertList = date.getAdvert();
        // Loads the first advert only when the advert list exists and is non-empty.
        if (mainAdvertList != null && !mainAdvertList.isEmpty()) {
            loadAdvert(context, advImage, mainAdvertList.get(0));
        }
        List<HotActiveVideoBean.HotsBean.ListBean> listBeans = date.getList();
        // A null or empty product list skips buildGrid, which leaves the page list empty for this
        // bind.
        if(listBeans != null && listBeans.size() > 0) {
            List<NewProductsGridBean> gridBeans = buildGrid(context, listBeans);
            if(gridBeans != null && gridBeans.size() > 0) {
                newProductsGridBeanList.addAll(gridBeans);
            }
        }
        // The adapter is created on the first bind; later binds notify it after the page list is
        // refilled.
        if (pagerAdapter == null) {
            pagerAdapter = new ProductPagerAdapter(context, newProductsGridBeanList);
            productPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        productPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Tells the pager's parent not to intercept touch events while a page is
                // scrolling, so a parent that scrolls vertically does not take over a horizontal
                // swipe.
                HotProductsViewHolder.getPager(HotProductsViewHolder.this).getParent()
                        .requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onPageSelected(int arg0) {
                // The selected dot gets banner_check and every other dot gets button_bg_red. This
                // matches createDot, where only page 0 starts checked.
                dotViews.get(arg0).setBackgroundResource(DrawableRes.banner_check);
                for (int i = 0; i < dotViews.size(); i++) {
                    if (arg0 != i) {
                        dotViews.get(i).setBackgroundResource(DrawableRes.button_bg_red);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });


    }

    public static ViewPager getPager(HotProductsViewHolder hotProductsViewHolder) {
        return hotProductsViewHolder.productPager;
    }

    /**
     * Clears the old dots first so the dot row matches the new page count. For example, 10
     * products become pages of 4, 4 and 2, with three dots.
     */
    public final List<NewProductsGridBean> buildGrid(Context context,  List<HotActiveVideoBean.HotsBean.ListBean> list) {
        LayoutInflater inflater = LayoutInflater.from(context);
        dotViews.clear();
        dotContainer.removeAllViews();
        List<NewProductsGridBean> gridBeanList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            List<List<HotActiveVideoBean.HotsBean.ListBean>> lists = partition(list, 4);
            for (int i = 0; i < lists.size(); i++) {
                NewProductsGridBean gridBean = new NewProductsGridBean();
                gridBean.setMban(lists.get(i));
                // Each page gets its own view, inflated with no parent.
                gridBean.setPageView(inflater.inflate(LayoutRes.new_product_recly_item, null));
                gridBeanList.add(gridBean);

                ImageView imageView = createDot(context, i);
                dotViews.add(imageView);
                dotContainer.addView(imageView);
            }
        }
        return gridBeanList;
    }


    /**
     * The dot is 6dp square, converted to pixels by DensityUtil, while the side margins of 10 are
     * raw pixels.
     */
    public ImageView createDot(Context context, int position) {
        ImageView dot = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 6.0F), DensityUtil.dip2px(context, 6.0F));
        params.setMargins(10, 0, 10, 0);
        dot.setLayoutParams(params);
        if (position == 0) {
            dot.setBackgroundResource(DrawableRes.banner_check);
        } else {
            dot.setBackgroundResource(DrawableRes.button_bg_red);
        }
        return dot;
    }


    //方法描述：对List进行分组
    public <T> List<List<T>> partition(List<T> list, int pageSize) {
        List<List<T>> partition = new ArrayList<>();

        // Returns null, not an empty list, for null or empty input; buildGrid only calls this with
        // a non-empty list.
        if (list == null || list.size() == 0) {
            return null;
        }

        // Number of pages. A list no longer than pageSize makes one page; otherwise it is size
        // divided by pageSize, rounded up. For 10 items and pageSize 4, 10 % 4 is 2, so the count
        // is 1 + 2 = 3; for 8 items it is 2.
        int count = list.size() > pageSize ? (list.size() % pageSize) == 0 ? (list.size() / pageSize) : (1 + list.size() / pageSize) : 1;

        // Length of the short last page, or 0 when the size divides evenly. For 3 items with
        // pageSize 4, count is 1 and offset is 3, which gives subList(0, 3).
        int offset = list.size() % pageSize;//超出分页数
        int size = pageSize;

        for (int i = 0; i < count; i++) { //遍历循环切片
            List<T> subList;

            if (i == (count - 1) && offset > 0) {//最后一页的数量不足pageSize
                // For 10 items, the last page is i = 2, which gives subList(8, 10).
                subList = (list.subList(i * size, (i * size) + offset));

            } else {//其他页的数量为pageSize
                // Full page. For a list exactly pageSize long, offset is 0, so this branch gives
                // subList(0, pageSize).
                subList = (list.subList(i * size, (i + 1) * size));

            }

            // subList returns a view backed by the input list rather than a copy.
            partition.add(subList);
        }


        return partition;
    }

    /**
     * A null entity returns early; otherwise the image is loaded and the click routes this advert.
     */
    public final void loadAdvert(final Context context, ImageView imageView, final AdvertEntity entity) {
        if (entity == null) {
            return;
        }
        ImageLoader.loadBitmapDisplay(context, entity.getImage(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertRouter.openAdvert(context, entity);
            }
        });
    }

}
