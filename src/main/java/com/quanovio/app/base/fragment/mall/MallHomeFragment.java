/*
 * Builds the mall home screen as one vertical RecyclerView whose rows are fixed sections, each an
 * ItemWrapper keyed by a type from sectionIds. initView creates the rows and the adapter. initData
 * then replays cached JSON, subscribes to the view model's results and requests fresh data; both
 * paths end in handleEvent, which routes each result by its key to setItemData to fill the
 * matching row. Successful network results are written back to CacheManager under the same key, so
 * the next start can replay them. Pull-to-refresh repeats the request, scrolling fades in the
 * title bar, and EventMessage values 15 and 16 unlock or lock scrolling.
 */
package com.quanovio.app.base.fragment.mall;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.fragment.mall.adapter.bean.BaseCategoryBean;
import com.quanovio.app.base.fragment.mall.adapter.bean.BaseMallNewProductBean;
import com.quanovio.app.base.fragment.mall.adapter.manager.CustomLinearLayoutManager;
import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.base.fragment.mall.model.HomeMallNum;
import com.quanovio.app.base.fragment.mall.model.NavBean;
import com.quanovio.app.base.fragment.mall.model.NoticeBean;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.mall.bean.BaseAdverEntity;
import com.quanovio.app.mall.bean.CategoryBean;
import com.quanovio.app.mall.bean.LicenInfo;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.mall.adapter.HomeRecycleViewAdapter;
import app.mall.decor.SpacingItemDecoration;
import app.mall.holder.MallTabCategoryHolder;
import app.mall.adapter.holder.ItemWrapper;
import app.viewmodel.shop.ShopViewModel;
import app.mall.core.module.net.ApiResult;
import lib.shared.base.core.http.request.config.ApiConfig;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import lib.shop.app.common.toast.ToastUtils;
import lib.shop.app.ui.base.BaseFragment;
import app.util.CacheManager;
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.LogUtil;
import lib.shop.app.widget.EventMessage;
import com.quanovio.app.mall.Search;
import com.quanovio.app.mall.shoppingcart.ShoppingCartFragment;
import app.common.ui.pager.BaseFragmentPagerAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MallHomeFragment extends BaseFragment<ShopViewModel> implements BaseFragmentPagerAdapter.CollectionView {

    @BindView(4082)
    View topview;
    @BindView(4061)
    View top;
    @BindView(2839)
    PullableRecyclerView mRvContent;
    @BindView(3204)
    TextView gotop;
    @BindView(3782)
    PullToRefreshLayout refreshView;
    @BindView(3461)
    ImageView logoMobile;
    @BindView(4264)
    LinearLayout xuanfuLin;
    @BindView(3400)
    LinearLayout lin_gl;

    Unbinder unbinder;


    /**
     * Shared with homeAdapter and SpacingItemDecoration; rows are created once in initView and
     * afterwards only their data fields change, so row positions stay fixed.
     */
    List<ItemWrapper> items = new ArrayList<>();
    HomeRecycleViewAdapter homeAdapter;

    private String logoUrl;
    private CustomLinearLayoutManager layoutManager;

    /**
     * Category list last built from a malloneclass result; its first entry is added locally and
     * its picture follows bannerImageUrl. Null until that result arrives, which handleEvent checks
     * before patching the picture.
     */
    private List<CategoryBean> categories;



    /**
     * Set from sectionIds in initView; setItemData dereferences it, so no result may be handled
     * before initView has run.
     */
    List<Integer> sectionTypes;

    /**
     * Order of section types in the home list; items[i] is built from sectionIds[i], and
     * setItemData finds its slot by indexOf on this order, so a type not listed here is dropped.
     */
    Integer[] sectionIds = new Integer[]{
            13,//首页图片  广告图片
            15,
            2,//导航菜单
            14,//公告
            16,
            162,
    };
    /**
     * One wrapper object per product section, kept across refreshes: each result replaces its list
     * and stores the same object back into the row.
     */
    private BaseMallNewProductBean fareProducts = new BaseMallNewProductBean();
    private BaseMallNewProductBean vipProducts = new BaseMallNewProductBean();
    /**
     * First mobile_index_like image from the latest banner result; cleared on pull-to-refresh and
     * used as the picture of the leading category entry.
     */
    private String bannerImageUrl = "";


    @OnClick({3204, 3866, 3837, 3903})
    public void onViewClicked(View view) {
        // The id is compared to IdRes constants, so each of the four clickable views routes to one
        // branch; any other id does nothing.
        int id = view.getId();
        if (id == IdRes.search) {
            Intent intent = new Intent(getActivity(), Search.class);
            getActivity().startActivity(intent);
        } else if (id == IdRes.saoyisao) {
            ActivityRouter.startEmptyContentActivity(getActivity(), "com.quanovio.app.im.ui.fragment.qrcode.QRCodeFragment");
        } else if (id == IdRes.shoping_car) {
            //购物车
            startActivity(ShoppingCartFragment.getIntent(getActivity()));
        } else if (id == IdRes.gotop) {
            // Jumps to the first section without animation.
            mRvContent.scrollToPosition(0);
        }
    }

    @Override
    public void succeed(Object object) {
        // Only values 15 and 16 act: 16 turns off layout scrolling and pull-to-refresh, and 15
        // restores both and also turns nested scrolling on.
        if (object instanceof EventMessage) {
            EventMessage commodityNum = (EventMessage) object;
            if (commodityNum.value == 15) {
                CustomLinearLayoutManager layoutManager = (CustomLinearLayoutManager) mRvContent.getLayoutManager();
                layoutManager.setScrollEnabled(true);
                mRvContent.setNestedScrollingEnabled(true);
                refreshView.enablePull();

            } else if (commodityNum.value == 16) {
                //禁止滑动
                CustomLinearLayoutManager layoutManager = (CustomLinearLayoutManager) mRvContent.getLayoutManager();
                layoutManager.setScrollEnabled(false);
                refreshView.disablePull();


            }

        }
    }

    @Override
    public void initData() {
        super.initData();
        // Cached sections are replayed synchronously before the observer is attached, so the
        // screen can be filled from disk before the network answers; later results overwrite the
        // same rows.
        loadCachedData();
        getViewModel().getResults().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {

                // Code 1 is the success path; a success with null data is dropped without ending
                // the refresh indicator.
                if (apiResult.code == 1) {
                    if (apiResult.data == null)
                        return;
                    // The data is serialized back to JSON with the shared Gson and stored under
                    // the result key, the same keys loadCachedData reads, so each successful
                    // response becomes the next start-up cache.
                    String data = gson.toJson(apiResult.data);
                    CacheManager.getInstance(context).put(apiResult.key, data);
                    handleEvent(apiResult);

                } else {
                    // Any other code ends the pull-to-refresh with state 1 and shows the server
                    // message.
                    refreshView.refreshFinish(1);
                    ToastUtils.show(apiResult.message);
                }
            }
        });

        // 请求首页数据
        viewModel.loadMallHome();
    }

    /**
     * Reads six cached sections and replays them only when all six are present; if any one is
     * empty, nothing is replayed and the screen waits for the network. Each JSON string is parsed
     * to the type the network path delivers for that key, because handleEvent casts by key. Banner
     * is replayed before malloneclass, so bannerImageUrl is already set when the category list is
     * built.
     */
    private void loadCachedData() {
        String banner = CacheManager.getInstance(context).get("banner");
        String menu = CacheManager.getInstance(context).get("mallmenu");
        String notice = CacheManager.getInstance(context).get("mallnotice");
        String num = CacheManager.getInstance(context).get("mallnum");
        String mallnew = CacheManager.getInstance(context).get("mallnew");
        String oneclass = CacheManager.getInstance(context).get("malloneclass");
        if (TextUtils.isEmpty(banner) ||
                TextUtils.isEmpty(menu) ||
                TextUtils.isEmpty(notice) ||
                TextUtils.isEmpty(num) ||
                TextUtils.isEmpty(mallnew) ||
                TextUtils.isEmpty(oneclass)) {
            // 不存在缓存
        }
        else {
            BaseAdverEntity bannerEntity = gson.fromJson(banner,BaseAdverEntity.class);
            handleEvent(new ApiResult("banner", 1 ,bannerEntity));
            // The TypeToken keeps the generic element type, so Gson builds NavBean objects rather
            // than maps.
            Type type = new TypeToken<List<NavBean>>() {
            }.getType();
            List<NavBean> menuList = gson.fromJson(menu, type);
            handleEvent(new ApiResult("mallmenu", 1 ,menuList));

            type = new TypeToken<List<NoticeBean.DataBean>>() {
            }.getType();
            List<NoticeBean.DataBean> noticeList = gson.fromJson(notice, type);
            handleEvent(new ApiResult("mallnotice", 1 ,noticeList));
            HomeMallNum homeMallNum = gson.fromJson(num, HomeMallNum.class);
            handleEvent(new ApiResult("mallnum", 1 ,homeMallNum));
            type = new TypeToken<List<ProductEntity>>() {
            }.getType();
            List<ProductEntity> mallnewList = gson.fromJson(mallnew, type);
            handleEvent(new ApiResult("mallnew", 1 ,mallnewList));
            type = new TypeToken<List<CategoryBean>>() {
            }.getType();
            List<CategoryBean> typesList = gson.fromJson(oneclass, type);
            handleEvent(new ApiResult("malloneclass", 1 ,typesList));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in initView, setting the bound view fields to null; a second
        // unbind throws.
        unbinder.unbind();
    }

    /**
     * Field initializers run at construction, so this Gson is ready before initData uses it; the
     * same instance writes and reads the cache, so both sides share one configuration.
     */
    private Gson gson = ApiConfig.getInstance().getGson();

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        return LayoutRes.fragment_mall_home;
    }

    /**
     * Routes a result by its key to the row it fills. The data is cast to the type that key
     * carries, so a mismatched payload fails with ClassCastException. Keys with no branch fall
     * through without effect.
     */
    private void handleEvent(ApiResult result) {

        if (result.key.equals("banner")) {
            BaseAdverEntity banner = (BaseAdverEntity) result.data;
            // mobile_index_slide feeds section 13; the whole entity also goes to section 15 below.
            setAdvertList(banner.getMobile_index_slide());
            if (banner.getMobile_index_like() != null && banner.getMobile_index_like().size() > 0) {
                bannerImageUrl = banner.getMobile_index_like().get(0).getImage();
                // A non-empty categories list means the banner arrived after it: the leading
                // category's picture is patched and the list is re-sent with mustChange false,
                // marking a picture-only change.
                if (categories != null && categories.size() > 0) {
                    categories.get(0).setPic(bannerImageUrl);
                    setCategoryList(categories, false);
                }
            }

            setBannerList(banner);
        } else if (result.key.equals("mallmenu")) {
            List<NavBean> navs = (List<NavBean>) result.data;
            setMenuList(navs);

        } else if (result.key.equals("mallnotice")) {
            List<NoticeBean.DataBean> dataBeans = (List<NoticeBean.DataBean>) result.data;
            setNoticeList(dataBeans);

        } else if (result.key.equals("glurl")) {
            // The guide result does not fill a row; it opens ImgActivity with the returned image
            // URL and a fixed title.
            LicenInfo info = (LicenInfo) result.data;
            Intent intent = new Intent(getContext(), ImgActivity.class);
            intent.putExtra("url",info.img);
            intent.putExtra("title","攻略");
            startActivity(intent);
        } else if (result.key.equals("mallviplist")) {
            List<ProductEntity> products = (List<ProductEntity>) result.data;
            vipProducts.setList(products);
            setItemData(162, vipProducts);
        } else if (result.key.equals("mallfarelist")) {
            List<ProductEntity> products = (List<ProductEntity>) result.data;
            fareProducts.setList(products);
            setItemData(16, fareProducts);
        } else if (result.key.equals("malloneclass")) {
            // Rebuilt on every category result: a local first entry (string resource label, value
            // 1, current bannerImageUrl) followed by the server list.
            categories = new ArrayList<>();
            categories.add(new CategoryBean(getString(StringRes.shop_string_37), 1, bannerImageUrl));
            categories.addAll((List<CategoryBean>) result.data);
            setCategoryList(categories, true);
            // A successful pull-to-refresh is ended here, with state 0, when the categories
            // arrive.
            refreshView.refreshFinish(0);

        }
    }

    @Override
    public void initView(View view) {
        // Binding must come first, because every view field used below stays null until then.
        unbinder = ButterKnife.bind(this, view);

        // Runs once after the first layout, then removes itself, to publish the list's measured
        // height to MallTabCategoryHolder.
        mRvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRvContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                MallTabCategoryHolder.tabContentHeight = mRvContent.getHeight();
            }
        });

        // The title bar starts fully transparent; updateTitleAlpha raises its alpha as the list
        // scrolls.
        top.getBackground().setAlpha(0);
        items.clear();
        refreshView.enablePull();
        // One row per entry in sectionIds, all with data unset, so row positions match
        // sectionTypes indexes for setItemData.
        sectionTypes = Arrays.asList(sectionIds);
        if (sectionTypes != null && sectionTypes.size() > 0) {
            for (int i = 0; i < sectionTypes.size(); i++) {
                int type = sectionTypes.get(i);
                items.add(new ItemWrapper(type, 0));
            }
        }

        homeAdapter = new HomeRecycleViewAdapter(getActivity(), items);
        layoutManager = new CustomLinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Sets how many rows this layout manager prefetches when its RecyclerView is nested inside
        // another one.
        layoutManager.setInitialPrefetchItemCount(4);
        mRvContent.setLayoutManager(layoutManager);
        mRvContent.setNestedScrollingEnabled(true);
        mRvContent.setAdapter(homeAdapter);
        mRvContent.addItemDecoration(new SpacingItemDecoration(items));
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // bannerImageUrl is cleared before reloading, so a category result that arrives
                // before the new banner gets an empty picture for its leading entry.
                bannerImageUrl = "";
                viewModel.loadMallHome();
            }
        });

        lin_gl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide result comes back through the same observer under the glurl key.
                getViewModel().loadGuide();
            }
        });

        // View.setOnScrollChangeListener exists only from API 23, so older devices keep a static
        // title bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mRvContent.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvContent.getLayoutManager();
                // Only the first attached child is measured, and it is cast to LinearLayout; a
                // null child (empty list) ends the callback early.
                LinearLayout linearLayout = (LinearLayout) layoutManager.getChildAt(0);
                if (linearLayout == null) {
                    return;
                }

                int top01 = linearLayout.getTop();
                // The child's top goes from 0 to negative as the list scrolls up, and positive
                // tops are ignored.
                if (top01 <= 0) {
                    updateTitleAlpha(top01);
                }

            });
        }
        //顶部loco
        ImageLoader.loadImage(context, logoUrl, logoMobile);

    }

    /**
     * Maps the first row's top offset to the title bar's background alpha, linearly over 180dp. On
     * a screen where 180dp is 540px, scroll -100 gives 100/540*255 = 47, and any scroll below -198
     * gives 255. The listener passes only values of 0 or less, so for it the first branch always
     * runs.
     */
    public void updateTitleAlpha(int scroll) {
        //当滚动的比较小时，alpha值也比较小，随着滚动距离的增大，alpha的值也逐渐增大。
        // 跟运动的距离有关系
        int over = DensityUtil.dip2px(getActivity(), 180.0F);
        if (scroll <= over) {
            if (scroll < -198) {
                // mutate() keeps this alpha change from reaching other drawables that share the
                // same state.
                top.getBackground().mutate().setAlpha(255);
            } else {
                float precent = 1 / (float) over;
                Drawable background = top.getBackground();
                // scroll is negative here, so -scroll makes alpha positive; the float result is
                // truncated by the cast.
                int alpha = (int) (-scroll * precent * 255);
                background.mutate().setAlpha(alpha);
                LogUtil.logError("changeTitle", scroll + "----" + alpha + "----" + over);


            }
        } else {
            top.getBackground().mutate().setAlpha(255);
        }
    }


    private void setBannerList(BaseAdverEntity entity) {
        setItemData(15, entity);
    }


    private void setAdvertList(List<AdvertEntity> news) {
        // Logs the count, so news must be non-null; the list becomes the data of section 13.
        LogUtil.logInfo("logN", news.size() + "图片赋值的总数");
        setItemData(13, news);

    }


    /**
     * 设置导航菜单
     */
    private void setMenuList(List<NavBean> navs) {
        setItemData(2, navs);
    }

    /**
     * 设置分类导航菜单
     */
    private void setCategoryList(List<CategoryBean> categorys, Boolean isMustChange) {
        // Wraps the list with a mustChange flag so the row can tell a new list from a picture-only
        // update; type 20 then goes through setItemData like the other sections.
        BaseCategoryBean categoryBean = new BaseCategoryBean();
        categoryBean.setMustChange(isMustChange);
        categoryBean.setList(categorys);
        setItemData(20, categoryBean);
    }

    /**
     * 设置公告
     */
    private void setNoticeList(List<NoticeBean.DataBean> dataBeans) {
        setItemData(14, dataBeans);

    }

    private void setItemData(int sectionType, Object data) {
        // Finds the row by the section's position in sectionTypes and replaces its data; unknown
        // types and out-of-range indexes return without change. notifyDataSetChanged rebinds every
        // row, not only this one.
        int index = sectionTypes.indexOf(sectionType);
        if (index == -1 || index >= items.size()) {
            return;
        }
        if (items.get(index) == null) {
            return;
        }
        items.get(index).data = data;
        if (homeAdapter != null) {
            homeAdapter.notifyDataSetChanged();
        }
    }
}
