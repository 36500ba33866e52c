/*
 * Builds the mall home screen: a header (menu pager, banner, notice flipper, horizontal new-goods
 * list, four advert images, category list and product counts) sits above a list of products shown
 * two per row. MallPresenterImpl is created in initViews and drives the screen by calling the
 * MallView show methods back on this fragment. pageState records whether the pending request came
 * from a pull refresh (1) or a load-more (2), so showYouLike and showLoadError end the matching
 * indicator, while loadingFinished and hasMore gate further page requests. rootView is cleared in
 * onDestroy, and most show methods skip view work when it is null.
 */
package com.quanovio.app.base.fragment.mall;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.base.fragment.mall.model.MallBean;
import com.quanovio.app.base.fragment.mall.model.NavBean;
import com.quanovio.app.base.fragment.mall.model.NoticeBean;
import com.quanovio.app.base.fragment.mall.model.ProductCountBean;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.base.view.bannervew.ImageCycleView;
import com.quanovio.app.base.view.bannervew.MenuPageView;
import com.quanovio.app.mall.CommodityList;
import com.quanovio.app.mall.GongGaoListActivity;
import com.quanovio.app.mall.Search;
import com.quanovio.app.mall.adapter.MallFragmentAdapter;
import com.quanovio.app.mall.adapter.ShoppingGridViewAdapter;
import com.quanovio.app.mall.bean.MallDataListBean;
import com.quanovio.app.mall.shoppingcart.ShoppingCartFragment;
import com.quanovio.app.ui.view.NoScrollListView;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableListView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.util.AdvertRouter;
import app.util.ImageLoader;
import app.util.LogUtil;
import app.base.fragment.BaseFragment;
import app.mall.MallPresenter;
import app.mall.MallView;
import app.mall.MallPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class MallFragment extends BaseFragment<MallPresenter> implements View.OnClickListener, MallView {
    @BindView(3782)
    public PullToRefreshLayout ptrl;
    @BindView(3024)
    public PullableListView listView;

    @BindView(3903)
    public ImageView mShopingCarImg;

    @BindView(4061)
    public LinearLayout topLin;
    @BindView(3204)
    public ImageView gotop;
    @BindView(4082)
    public View topview;

    @BindView(3461)
    public ImageView logoMobile;

    @BindView(3837)
    public ImageView saoyisao;

    public RecyclerView newGoodsRecycler;
    public NewGoodsAdapter newGoodsAdapter;
    public ImageCycleView cycleBanner;
    public TextView productSumView;
    public TextView todayAddView;
    public ShoppingGridViewAdapter gridAdapter;
    public MallPresenter presenter;

    public NoScrollListView categoryListView;
    public MallFragmentAdapter mallAdapter;
    public View headerView, rootView;
    public ViewFlipper noticeFlipper;
    public MenuPageView menuPageView;

    /**
     * Rows for gridAdapter, each pairing up to two products; showYouLike refills it in place and
     * the adapter reads it directly.
     */
    public List<MallDataListBean> productList = new ArrayList<>();
    public List<NoticeBean.DataBean> noticeList = new ArrayList<>();
    public LinearLayout newGoodsLayout;
    /**
     * 0 before any gesture, 1 after a pull refresh, 2 after a load-more request; it is not reset
     * when the response arrives.
     */
    public int pageState = 0;
    /**
     * False from requestNextPage until showYouLike or showLoadError answers a load-more, so only
     * one page request is pending at a time.
     */
    public boolean loadingFinished = true;
    /**
     * Set false by showNoMore and back to true on each pull refresh.
     */
    public boolean hasMore = true;
    public Intent intent;

    public ImageView gridImageOne;
    public ImageView gridImageTwo;
    public ImageView productImageOne;
    public ImageView productImageTwo;

    public Unbinder unbinder;

    public MallFragment() {
    }

    @Override
    public void showNewProducts(List<ProductEntity> products) {
        // Null or empty input hides the whole new-goods section instead of showing an empty strip.
        if (products == null || products.size() < 1) {
            newGoodsRecycler.setVisibility(View.GONE);
            newGoodsLayout.setVisibility(View.GONE);
            return;
        }

        newGoodsRecycler.setVisibility(View.VISIBLE);
        newGoodsLayout.setVisibility(View.VISIBLE);

        // Visibility is set even when rootView is gone, but the adapter is only fed while the view
        // exists.
        if (rootView != null) {
            newGoodsAdapter.setProducts(products);
            newGoodsRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void showNotices(List<NoticeBean.DataBean> noticeListBean) {
        this.noticeList = noticeListBean;

        // For null or empty input or a destroyed view the field becomes a fresh empty list, so it
        // is never left null.
        if (noticeList == null || noticeList.size() < 1 || rootView == null) {
            noticeList = new ArrayList<>();
            return;
        }

        LogUtil.logInfo("log", "" + noticeList.size());
        noticeFlipper.removeAllViews();
        // each flipper page shows two notices
        for (int i = 0; i < noticeList.size(); i++) {
            View view = View.inflate(getActivity(), LayoutRes.item_notify, null);
            TextView notify = (TextView) view.findViewById(IdRes.notify);
            TextView notify2 = (TextView) view.findViewById(IdRes.notify2);
            notify.setText(noticeList.get(i).getTitle());

            if (++i < noticeList.size()) {
                notify2.setVisibility(View.VISIBLE);
                notify2.setText(noticeList.get(i).getTitle());
            } else {
                notify2.setVisibility(View.GONE);
            }

            noticeFlipper.addView(view);
        }
        // Flipping runs only with more than two notices, which is when there is more than one
        // page; 2 notices make a single page and the flipper stops.
        if (noticeList.size() > 2) {
            noticeFlipper.setAutoStart(true);
            noticeFlipper.startFlipping();

        } else {
            noticeFlipper.setAutoStart(false);
            noticeFlipper.stopFlipping();
        }
    }

    @Override
    public void showNoMore() {
        hasMore = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.shoping_car) {
            startActivity(ShoppingCartFragment.getIntent(getActivity()));
        } else if (id == IdRes.gotop) {
            // setSelection jumps to the top at once; the button stays hidden until the scroll
            // listener shows it again.
            listView.setSelection(0);
            listView.smoothScrollToPosition(0);
            gotop.setVisibility(View.GONE);
        } else if (id == IdRes.saoyisao) {
            // The target fragment is named by a class name string handed to ActivityRouter.
            ActivityRouter.startEmptyContentActivity(mActivity, "com.quanovio.app.im.ui.fragment.qrcode.QRCodeFragment");
        } else if (id == IdRes.news_goods_more) {
            intent = new Intent(getActivity(), CommodityList.class);
            intent.putExtra("fromActivity", "productlists");
            // The product list receives a JSON filter string, passed as is.
            intent.putExtra("params", "{\"recommend\":\"4\"}");
            getActivity().startActivity(intent);
        } else if (id == IdRes.marquee_view) {
            intent = new Intent(getActivity(), GongGaoListActivity.class);
            getActivity().startActivity(intent);
        } else if (id == IdRes.search) {
            intent = new Intent(getActivity(), Search.class);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.fragment_mall, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // topview is shown only on SDK 19 or later, except SDK 22, where it keeps its layout
        // visibility.
        if (Build.VERSION.SDK_INT != 22) {
            if (Build.VERSION.SDK_INT >= 19) {
                topview.setVisibility(View.VISIBLE);
            }
        }
        // Runs after binding because initListeners uses ptrl and listView set by ButterKnife.bind.
        initViews(rootView, inflater);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so presenter callbacks arriving after destruction skip their view updates.
        rootView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound fields; rootView itself stays set until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void showLoadError() {
        // ptrl is null once the view is unbound, so a late error response does nothing.
        if (ptrl == null) {
            return;
        }
        // Finishes with 1, where showYouLike passes 0; with pageState 0 nothing is finished.
        if (pageState == 1) {
            ptrl.refreshFinish(1);
        } else if (pageState == 2) {
            loadingFinished = true;
            ptrl.loadMoreFinish(1);
        }
    }

    @Override
    public void showYouLike(List<ProductEntity> products) {
        if (products != null && rootView != null) { // rootView 为空时未初始化封装数据
            // A null list leaves productList as it was; a non-null list, even an empty one,
            // replaces it.
            productList.clear();
            if (products.size() > 0) {
                if (products.size() == 1) {
                    MallDataListBean mallProduct = new MallDataListBean();
                    mallProduct.setYouLikeList(products.get(0));
                    mallProduct.setYouLikeList1(null);
                    productList.add(mallProduct);
                } else {
                    boolean even = products.size() % 2 == 0;// 偶数

                    // Example with 5 products: count is 2, giving rows (0,1) and (2,3), and
                    // because 5 is odd a last row holds product 4 with an empty second slot.
                    int count = products.size() / 2;
                    for (int i = 0; i < count; i++) {
                        int nextFor = i * 2;
                        MallDataListBean mallProduct = new MallDataListBean();
                        mallProduct.setYouLikeList(products.get(nextFor));
                        mallProduct.setYouLikeList1(products.get(nextFor + 1));
                        productList.add(mallProduct);
                    }
                    if (!even) {
                        MallDataListBean mallProduct = new MallDataListBean();
                        mallProduct.setYouLikeList(products.get(products.size() - 1));
                        mallProduct.setYouLikeList1(null);
                        productList.add(mallProduct);
                    }
                }
            }
            gridAdapter.notifyDataSetChanged();
        }
        // The indicator is finished even when the list was skipped, so a pending refresh or
        // load-more does not stay open.
        if (ptrl != null) {
            if (pageState == 1) {
                ptrl.refreshFinish(0);
            } else if (pageState == 2) {
                loadingFinished = true;
                ptrl.loadMoreFinish(0);
            }
        }
    }

    /**
     * Asks the presenter for the next product page unless one is pending; the flag is cleared here
     * and set again when showYouLike or showLoadError handles pageState 2.
     */
    public final void requestNextPage() {

        if (loadingFinished) {
            pageState = 2;
            presenter.loadProducts();
            loadingFinished = false;
        }
    }

    /**
     * Finds the header's views, sets click handlers and creates the presenter before
     * initListeners, which needs it because it ends by loading home data.
     */
    public final void initViews(View rootView1, LayoutInflater inflater) {

        rootView1.findViewById(IdRes.search).setOnClickListener(this);

        rootView1.findViewById(IdRes.saoyisao).setOnClickListener(this);

        // Inflated without a parent because initListeners adds it to listView as a header view.
        headerView = inflater.inflate(LayoutRes.haned_lstv, null);

        // The shopping cart image and, below, gotop are set again to the views the binding found
        // under the same ids.
        mShopingCarImg = (ImageView) rootView1.findViewById(IdRes.shoping_car);
        mShopingCarImg.setOnClickListener(this);

        menuPageView = (MenuPageView) headerView.findViewById(IdRes.mall_menu_viewpage);
        cycleBanner = (ImageCycleView) headerView.findViewById(IdRes.view_pager);
        categoryListView = (NoScrollListView) headerView.findViewById(IdRes.fenleiListview);

        noticeFlipper = (ViewFlipper) headerView.findViewById(IdRes.marquee_view);
        newGoodsLayout = (LinearLayout) headerView.findViewById(IdRes.news_goodslin);
        newGoodsRecycler = (RecyclerView) headerView.findViewById(IdRes.news_goodslist);
        productSumView = (TextView) headerView.findViewById(IdRes.product_sum);
        todayAddView = (TextView) headerView.findViewById(IdRes.today_add);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        newGoodsRecycler.setLayoutManager(linearLayoutManager);
        newGoodsAdapter = new NewGoodsAdapter(getActivity());
        newGoodsRecycler.setAdapter(newGoodsAdapter);

        gotop = (ImageView) rootView1.findViewById(IdRes.gotop);

        gridImageOne = (ImageView) headerView.findViewById(IdRes.gridviewdata);
        gridImageTwo = (ImageView) headerView.findViewById(IdRes.gridviewdata1);
        productImageOne = (ImageView) headerView.findViewById(IdRes.chanpin);
        productImageTwo = (ImageView) headerView.findViewById(IdRes.chanpin1);

        noticeFlipper.setOnClickListener(this);
        presenter = new MallPresenterImpl(getActivity(), this);
        headerView.findViewById(IdRes.news_goods_more).setOnClickListener(this);
        initListeners();
    }

    public final void initListeners() {
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (hasMore) {
                    requestNextPage();
                } else {
                    // With no more pages the indicator closes at once with the same code
                    // showLoadError uses, and a toast says there is no more data.
                    ptrl.loadMoreFinish(1);
                    Toast.makeText(getActivity(), "没有更多数据了！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh reopens paging and reloads every home section, not only the product
                // list.
                hasMore = true;
                pageState = 1;
                presenter.loadHomeData();
            }
        });

        // Added before the adapter is set, so the header is item 0 of the list.
        listView.addHeaderView(headerView);
        gridAdapter = new ShoppingGridViewAdapter(getActivity(), productList);
        listView.setAdapter(gridAdapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes the header: with 10 rows the count is 11 and a page is
                // requested once position 10, the last row, is visible; requestNextPage drops
                // repeats while a page is pending.
                if (listView.getLastVisiblePosition() > (listView.getCount() - 2) && hasMore) {
                    requestNextPage();
                }
                if (scrollState == SCROLL_STATE_IDLE) {
                    // When scrolling stops, the top button shows unless the header is the last
                    // visible item.
                    if (listView.getLastVisiblePosition() > 0) {
                        gotop.setVisibility(View.VISIBLE);
                    } else {
                        gotop.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        gotop.setOnClickListener(this);
        // First load of all sections, made once the listeners and adapters exist to receive the
        // callbacks.
        presenter.loadHomeData();
    }

    @Override
    public void showMenu(List<NavBean> menus) {
        if (menus != null && rootView != null) {
            menuPageView.setImageResources(menus);
        }
    }

    @Override
    public void showBanner(List<AdvertEntity> adverts) {
        // Null or empty input keeps the banner set before; this method does not check rootView.
        if (adverts == null || adverts.size() < 1) {
            return;
        }
        cycleBanner.setAdverts(adverts, new ImageCycleView.BannerListener() {

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                ImageLoader.loadBitmapDisplay(getActivity(), imageURL, imageView);
            }

            @Override
            public void onImageClick(AdvertEntity content, int position, View imageView) {
                AdvertRouter.openAdvert(getActivity(), content);
            }
        });
    }

    @Override
    public void showAdvertSlot(List<AdvertEntity> advertList, int slot) {
        // Only the first advert of a list is used, and slots 6 to 9 each map to one of four header
        // images; any other slot is ignored.
        if (advertList == null || advertList.size() == 0 || rootView == null) {
            return;
        }
        if (slot == 6) {
            bindAdvert(gridImageOne, advertList.get(0));
        } else if (slot == 7) {
            bindAdvert(gridImageTwo, advertList.get(0));
        } else if (slot == 8) {
            bindAdvert(productImageOne, advertList.get(0));
        } else if (slot == 9) {
            bindAdvert(productImageTwo, advertList.get(0));
        }
    }

    public final void bindAdvert(ImageView imageView, final AdvertEntity advert) {
        // Each call replaces the image's click listener, so a later advert for the same slot
        // replaces the earlier target.
        ImageLoader.loadBitmapDisplay(getActivity(), advert.getImage(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdvertRouter.openAdvert(getActivity(), advert);
            }
        });
    }

    @Override
    public void showCategories(List<MallBean> categories, ProductCountBean countBean) {
        // A new adapter is built on each call instead of updating the old one.
        if (categories != null && rootView != null) {
            mallAdapter = new MallFragmentAdapter(getActivity(), categories);
            categoryListView.setAdapter(mallAdapter);
        }

        // The counts are written even when categories is null or rootView is gone.
        productSumView.setText(countBean.getProduct_total() + "");
        todayAddView.setText(countBean.getProduct_new_total() + "");
    }
}
