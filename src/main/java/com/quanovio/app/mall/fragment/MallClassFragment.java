/*
 * A fragment that shows a paged two-column grid of products for one category type, with
 * pull-to-refresh and load-more. loadData resets to page 1, first shows any cached first page,
 * then subscribes the listener to the view model's results and requests the page. On success the
 * listener caches page 1 and clears items before handleResult appends the new page; on failure it
 * steps a load-more page back. Scroll position and pull-down gestures post IntBox 15 or 16 events
 * on RxEventBus. The type and header image come from newInstance's arguments, read in onCreate.
 */
package com.quanovio.app.mall.fragment;

import androidx.lifecycle.Observer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanovio.app.base.fragment.mall.adapter.MallYouLikeGoodsAdapter;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.zalralia.app.R;
import com.zalralia.app.R2;
import app.core.RxEventBus;
import app.mall.core.module.net.ApiResult;
import lib.shared.base.core.http.request.config.ApiConfig;
import app.viewmodel.shop.ShopViewModel;
import app.common.ui.IntBox;
import lib.shop.app.ui.base.BaseFragment;
import app.util.CacheManager;
import app.util.DensityUtil;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MallClassFragment extends BaseFragment<ShopViewModel> {

    @BindView(R2.id.youlike_product_list)
    public PullableRecyclerView productsList;
    @BindView(R2.id.like_goods_body)
    public View likeGoodsBody;
    @BindView(R2.id.nodata)
    public LinearLayout nodata;
    @BindView(R2.id.loading)
    public View loading;

    @BindView(R2.id.refresh_view)
    public PullToRefreshLayout refreshView;

    public MallYouLikeGoodsAdapter adapter;

    public List<ProductEntity> items = new ArrayList<>();
    /**
     * Number of the last page requested; it is incremented before load-more and stepped back when
     * that page fails or comes back empty.
     */
    public int page = 1;
    public String type = "";
    /**
     * Written by the scroll listener and read by the pull-down listener to decide whether to post
     * event 15.
     */
    public boolean atTop;
    public Unbinder unbinder;

    /**
     * Header image URL; the header row is added only when this is non-empty.
     */
    public String image = "";

    public Observer<ApiResult> listener = new Observer<ApiResult>() {
        @Override
        public void onChanged(ApiResult apiResult) {
            loading.setVisibility(View.GONE);
            // Status 1 is treated as success, the same value loadCache uses for cached data.
            if (apiResult.status == 1) {
                if (page == 1) {
                    // The cache key is the result key plus type; loadCache reads
                    // "mallviewpageproduct" + type, so only results with that key are found again.
                    CacheManager.getInstance(context).put(apiResult.key + type, gson.toJson(apiResult.data));
                    // Clearing here replaces the cached items shown by loadCache with the fresh
                    // first page instead of appending to them.
                    items.clear();
                    // The success path passes 0 to refreshFinish and loadMoreFinish, the failure
                    // path 1.
                    refreshView.refreshFinish(0);
                } else {
                    refreshView.loadMoreFinish(0);
                }
                handleResult(apiResult);
            } else {
                if (page == 1) {
                    refreshView.refreshFinish(1);
                } else {
                    // Undoes the increment made in onLoadMore, so the next load-more asks for the
                    // same page again.
                    page--;
                    refreshView.loadMoreFinish(1);
                }
            }
        }
    };

    @Override
    public int getLayoutId(LayoutInflater layoutInflater, ViewGroup group, Bundle savedInstanceState) {
        return R.layout.mall_youlike_product_fragment;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Two columns; each product takes one span.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        refreshView.setup();
        productsList.setLayoutManager(layoutManager);
        productsList.setNestedScrollingEnabled(true);
        adapter = new MallYouLikeGoodsAdapter(getActivity());
        adapter.setProducts(items);
        productsList.setAdapter(adapter);
        // The header is inflated every time but added only when an image URL was supplied.
        View header = LayoutInflater.from(context).inflate(R.layout.home_head, productsList, false);
        ImageView image_category = header.findViewById(R.id.category_img);
        if (!TextUtils.isEmpty(image)) {
            // the header spans the whole row
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 2, position 0 (the header) takes both spans and every
                    // product takes 1.
                    return (position == 0) ? layoutManager.getSpanCount() : 1;
                }
            });
            // A 5 dp corner radius, converted to pixels for the current screen density.
            ImageLoader.loadRounded(getActivity(), image, image_category, DensityUtil.dip2px(context, 5));
            productsList.addHeaderView(header);
        }
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                page++;
                MallClassFragment.this.requestData();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                MallClassFragment.this.requestData();
            }
        });

        refreshView.setOnDownListener(new PullToRefreshLayout.OnDownListener() {
            @Override
            public void onDown(int i) {
                // Calls with a value below 1 are ignored.
                if (i < 1) return;
                // Event 15 is posted only when the grid is at its top or has no items.
                if (atTop || items.size() < 1) {
                    RxEventBus.getInstance().post(new IntBox(15));
                }
            }
        });

        productsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // An empty list counts as being at the top and posts event 15 on every scroll.
                if (items == null || items.size() < 1) {
                    RxEventBus.getInstance().post(new IntBox(15));
                } else if (layoutManager.findFirstVisibleItemPosition() == 0 && layoutManager.getChildAt(0).getTop() == 0) {
                    atTop = true;
                } else {
                    atTop = false;
                    RxEventBus.getInstance().post(new IntBox(16));
                }
            }
        });
    }

    /**
     * The same Gson instance writes the cache in the listener and reads it back in loadCache.
     */
    public Gson gson = ApiConfig.getInstance().getGson();

    /**
     * The arguments stored here are the only source of type and image; onCreate reads them back.
     */
    public static MallClassFragment newInstance(String type, String image) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("image", image);
        MallClassFragment fragment = new MallClassFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void handleResult(ApiResult result) {
        // Only results keyed "mallviewpageproduct" are handled; any other key leaves the view
        // unchanged.
        if (result.key.equals("mallviewpageproduct")) {
            List<ProductEntity> list = (List<ProductEntity>) result.data;
            if (list == null || list.size() < 1) {
                // no more data: step the page back
                if (page > 1) {
                    // An empty page ends paging: with page 3 empty, page drops to 2, so the next
                    // load-more requests 3 again.
                    page--;
                }
            }

            //添加集合
            if (list != null) {
                // Items are only ever appended here; the clear for a fresh first page happens in
                // the listener.
                items.addAll(list);
            }
            //判空

            if (items == null || items.size() == 0) {
                nodata.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                refreshView.setVisibility(View.VISIBLE);
            } else {
                nodata.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The fragment must be created through newInstance, or getArguments returns null and this
        // line throws.
        type = bundle.getString("type");
        image = bundle.getString("image");
        viewModel = getViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer is detached after unbinding and kept, so loadData attaches it again for
        // a new view.
        unbinder.unbind();
        viewModel.getResults().removeObserver(listener);
    }

    @Override
    public void loadData() {
        page = 1;
        // The cached page is shown before the request, so the grid is not empty while loading.
        loadCache();
        viewModel.getResults().observe(this, listener);
        viewModel.loadProducts(page, type);
    }

    public final void loadCache() {
        String json = CacheManager.getInstance(context)
                .get("mallviewpageproduct" + type);
        if (TextUtils.isEmpty(json)) return;
        List<ProductEntity> list = (List<ProductEntity>) gson.fromJson(json, new TypeToken<List<ProductEntity>>() {
        }.getType());

        // Cached data is wrapped as a successful result so it goes through the same handleResult
        // path as network data.
        ApiResult result = new ApiResult("mallviewpageproduct", 1, list);
        handleResult(result);
    }

    public void requestData() {
        // Requests whatever page the caller has just set.
        getViewModel().loadProducts(page, type);
    }
}
