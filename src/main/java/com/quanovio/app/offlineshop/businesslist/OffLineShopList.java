/*
 * Shows a pull-to-refresh list of offline shops that the user narrows with three popup filters: an
 * industry/sort popup, a district popup and a screening popup. The fields hold the current filter
 * state, and every filter change passes all of it to the presenter's search. The presenter answers
 * through the show* callbacks, which fill the banner, popups and list. The filter bar exists
 * twice, once inside the list header and once as a pinned bar that appears after the header
 * scrolls away; updateSortTabs keeps both copies styled alike through sortType. initView must run
 * before initData, because initData uses the presenter, adapter target and header views that
 * initView creates.
 */
package com.quanovio.app.offlineshop.businesslist;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.base.view.bannervew.ImageCycleView;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.mall.Search;
import com.quanovio.app.mall.bean.POPBean;
import com.quanovio.app.my.Web;
import com.quanovio.app.offlineshop.bean.IndustryBean;
import com.quanovio.app.offlineshop.bean.OfflineShopBean;
import com.quanovio.app.offlineshop.bean.ScreenBean;
import com.quanovio.app.offlineshop.business.BusinessAdapter;
import com.quanovio.app.offlineshop.markmap.MarkMapActivity;
import com.quanovio.app.offlineshop.view.OffLine2MenuPageView;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableListView;

import com.zalralia.app.R;
import app.base.fragment.PermissionCallback;
import app.shop.search.SearchPresenter;
import app.shop.search.SearchPresenterImpl;
import app.shop.search.SearchView;
import app.mall.popup.CityPopup;
import app.shop.popup.IndustryPopup;
import app.shop.popup.SorterPopup;
import app.ui.dialog.LoadingDialog;
import app.util.ImageLoader;
import app.util.LogUtil;
import app.util.MapManager;

import java.util.ArrayList;
import java.util.List;

public class OffLineShopList extends BaseActivity implements View.OnClickListener, SearchView {
    /**
     * Header row inflated in initView and added as list position 0; getListScrollY measures
     * scrolling against it.
     */
    public View headerLayout;
    @BindView(R.id.pull_to_refresh)
    public PullToRefreshLayout ptrl;
    @BindView(R.id.list)
    public PullableListView mList;
    public BusinessAdapter adapter;
    public SearchPresenter presenter;
    public Intent intent;
    /**
     * Which filter tab is highlighted: 0 industry, 1 district, 2 screen; 10000 and any other value
     * mean none.
     */
    public int sortType = 10000;
    public String industryId = "";
    public String industryName = "";
    /**
     * Holds the id picked in the industry popup and is sent as the second search argument.
     */
    public String orderBy = "0";

    public String districtId = "";
    public String districtName = "";
    public String areaId = "";

    /**
     * String form of the chosen sorter's value, or empty when no screen option has been picked.
     */
    public String screenValue = "";
    public String keyword = "";
    public int loadMode = 0; // 加载模式, 0=初次加载 1=下拉刷新加载 2=上拉加载
    /**
     * Read from the launching intent and handed to the presenter's constructor.
     */
    public int type = 0;


    @BindView(R.id.back)
    public TextView back;
    @BindView(R.id.address_user)
    public TextView addressUser;
    @BindView(R.id.change_address)
    public TextView changeAddress;
    // 主要菜单
    @BindView(R.id.top_shaixun_main)
    public LinearLayout topShaixunMain;

    @BindView(R.id.search_text)
    public TextView seachText;
    @BindView(R.id.search)
    public LinearLayout search;
    @BindView(R.id.business_map)
    public ImageView businessMap;
    // 菜单
    public LinearLayout headerView;
    /**
     * Views inside the list header that mirror the pinned filter bar; updateSortTabs and the
     * select listeners write to both copies.
     */
    public OffLine2MenuPageView headerMenuPage;
    public ImageCycleView headerBanner;
    public TextView headerTextpop;
    public ImageView headerTextpopMark;
    public LinearLayout headerTextpopLin;
    public TextView headerTextpop1;
    public ImageView headerTextpop1Mark;
    public LinearLayout headerTextpop1Lin;
    public TextView headerTextpop2;
    public ImageView headerTextpop2Mark;
    public LinearLayout headerTextpop2Lin;
    public TextView headerAddressUser;
    public TextView headerChangeAddress;

    @BindView(R.id.textpop)
    public TextView textpop;
    @BindView(R.id.textpop_mark)
    public ImageView textpopMark;
    @BindView(R.id.textpop_lin)
    public LinearLayout textpopLin;

    @BindView(R.id.textpop1)
    public TextView textpop1;
    @BindView(R.id.textpop1_mark)
    public ImageView textpop1Mark;
    @BindView(R.id.textpop1_lin)
    public LinearLayout textpop1Lin;

    @BindView(R.id.textpop2)
    public TextView textpop2;
    @BindView(R.id.textpop2_mark)
    public ImageView textpop2Mark;
    @BindView(R.id.textpop2_lin)
    public LinearLayout textpop2Lin;
    // 行业类型
    public IndustryPopup sorterPopup;
    // 区域popup
    public CityPopup districtPopup;
    // 筛选条件popup
    public SorterPopup screenPopup;
    // 筛选条件
    public List<ScreenBean.SorterBean> sorters = new ArrayList<ScreenBean.SorterBean>();

    /**
     * Reads the launch extras and builds the three popups before setView, because initView
     * attaches listeners to them and builds the presenter from keyword, industryId and type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        industryName = getString(R.string.me_corder_all);
        // loadingDialog is inherited; showLoading and hideLoading drive it.
        loadingDialog = new LoadingDialog(this, "数据加载中...");
        if (getIntent() != null) {
            industryId = getIntent().getStringExtra("mIndustryId");
            // getStringExtra returns null when the extra is absent, so this can replace the
            // default label set above with null.
            industryName = getIntent().getStringExtra("mIndustryName");
            keyword = getIntent().getStringExtra("keyword");
            type = getIntent().getIntExtra("type", 0);
            // Missing values and any value ending in "null" become empty, so a value such as
            // "12null" is sent as "".
            if (keyword == null || keyword.endsWith("null")) {
                keyword = "";
            }
            if (industryId == null || industryId.endsWith("null")) {
                industryId = "";
            }
        }
        // 行业分类
        sorterPopup = new IndustryPopup(this);
        // 区域
        districtPopup = new CityPopup(this);
        // 筛选条件
        screenPopup = new SorterPopup(this);
        setView(R.layout.activity_offline_shoplist);
    }

    /**
     * The presenter may be null if the activity closes before initView runs, hence the check
     * before detaching.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    /**
     * Each filter has two click targets, the header copy (list_* ids) and the pinned bar, and both
     * route to the same toggle with the clicked container as the popup anchor.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.search) {
            // The search screen is told it was opened from the offline list and which industry is
            // active.
            intent = new Intent(this, Search.class);
            intent.putExtra("type", "offline");
            intent.putExtra("mIndustryId", industryId);
            startActivity(intent);
        } else if (id == R.id.business_map) {
            intent = new Intent(this, MarkMapActivity.class);
            intent.putExtra("mIndustryId", industryId);
            intent.putExtra("mIndustryName", industryName);
            startActivity(intent);
        } else if (id == R.id.list_textpop_lin) {
            //行业分类
            menuSorterPopupToggle(headerTextpopLin);
        } else if (id == R.id.textpop_lin) {
            menuSorterPopupToggle(textpopLin);
        } else if (id == R.id.list_textpop1_lin) {
            //区域
            menuDistrictPopupToggle(headerTextpop1Lin);
        } else if (id == R.id.textpop1_lin) {
            menuDistrictPopupToggle(textpop1Lin);
        } else if (id == R.id.list_textpop2_lin) {
            //筛选
            menuScreenPopupToggle(headerTextpop2Lin);
        } else if (id == R.id.textpop2_lin) {
            menuScreenPopupToggle(textpop2Lin);
        } else if (id == R.id.change_address || id == R.id.list_change_address) { //重新定位
            locateUser();
        }
    }

    /**
     * Wires the pull gestures, scroll tracking and click handlers, then locates the user, starts
     * the presenter and runs the first search with the filters read in onCreate.
     */
    @Override
    public void initData() {
        super.initData();
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 上拉加载更多
                loadMode = 2;
                presenter.loadPage();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down reruns the search with every current filter rather than loading a
                // next page.
                loadMode = 1;
                presenter.search(industryId, orderBy, districtId, districtName, areaId, screenValue);
            }

        });
        // 监听滑动
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Every scroll callback recomputes whether the pinned filter bar should show.
                updateTopBarVisibility(getListScrollY());
            }
        });
        // 数据
        {
            adapter = new BusinessAdapter(this);
            mList.setAdapter(adapter);
            // 设置监听
            textpopLin.setOnClickListener(this);
            textpop1Lin.setOnClickListener(this);
            textpop2Lin.setOnClickListener(this);

            headerTextpopLin.setOnClickListener(this);
            headerTextpop1Lin.setOnClickListener(this);
            headerTextpop2Lin.setOnClickListener(this);

            changeAddress.setOnClickListener(this);
            headerChangeAddress.setOnClickListener(this);

            search.setOnClickListener(this);
            businessMap.setOnClickListener(this);
            back.setOnClickListener(this);
            // 位置信息
            locateUser();
            presenter.start();
            // 检索分类
            presenter.search(industryId, orderBy, districtId, districtName, areaId, screenValue);

        }
    }

    /**
     * Binds views and must run before the presenter or header are used; the presenter takes
     * keyword, industryId and type, so onCreate's intent parsing must already be done.
     */
    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);

        findViewById(R.id.nodata);
        presenter = new SearchPresenterImpl(this, this, keyword, industryId, type);

        // Inflated without a parent so addHeaderView can place it as the first list row.
        headerLayout = getLayoutInflater().inflate(R.layout.business_list_hared, null);
        // 菜单
        headerView = (LinearLayout) headerLayout.findViewById(R.id.heardview);
        headerMenuPage = (OffLine2MenuPageView) headerLayout.findViewById(R.id.business_menu);
        // 图片
        headerBanner = (ImageCycleView) headerLayout.findViewById(R.id.view_pager);
        // 主要菜单
        headerTextpop = (TextView) headerLayout.findViewById(R.id.list_textpop);
        headerTextpopMark = (ImageView) headerLayout.findViewById(R.id.list_textpop_mark);
        headerTextpopLin = (LinearLayout) headerLayout.findViewById(R.id.list_textpop_lin);

        headerTextpop1 = (TextView) headerLayout.findViewById(R.id.list_textpop1);
        headerTextpop1Mark = (ImageView) headerLayout.findViewById(R.id.list_textpop1_mark);
        headerTextpop1Lin = (LinearLayout) headerLayout.findViewById(R.id.list_textpop1_lin);

        headerTextpop2 = (TextView) headerLayout.findViewById(R.id.list_textpop2);
        headerTextpop2Mark = (ImageView) headerLayout.findViewById(R.id.list_textpop2_mark);
        headerTextpop2Lin = (LinearLayout) headerLayout.findViewById(R.id.list_textpop2_lin);

        headerAddressUser = (TextView) headerLayout.findViewById(R.id.list_address_user);
        headerChangeAddress = (TextView) headerLayout.findViewById(R.id.list_change_address);

        LinearLayout addressLin = (LinearLayout) headerLayout.findViewById(R.id.address_lin);

        mList.addHeaderView(headerLayout);
        // 行业分类菜单
        sorterPopup.setItemListener(new IndustryPopup.OnIndustrySelectListener() {
            // An industry pick clears the tab highlight, stores the id in orderBy, updates both
            // labels, searches again and closes the popup.
            @Override
            public void onSelect(String id, String level) {
                sortType = 10000;
                updateSortTabs();
                orderBy = id;
                textpop.setText(level);
                headerTextpop.setText(level);
                presenter.search(industryId, orderBy, districtId, districtName, areaId, screenValue);
                sorterPopup.dismiss();
            }
        });
        // Each dismiss listener clears the highlight, so closing a popup by any route, including
        // after a pick, leaves no tab marked.
        sorterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortType = 10000;
                updateSortTabs();
            }
        });
        // 筛选条件
        screenPopup.setItemListener(new SorterPopup.OnSorterSelectListener() {

            // Only currentPosition is used; the label and value come from sorters, so it must
            // match the list the popup was last given.
            @Override
            public void onSelect(int currentPosition, String name) {
                textpop2.setText(sorters.get(currentPosition).getName());
                headerTextpop2.setText(sorters.get(currentPosition).getName());
                // Concatenating with "" turns the sorter value into the string the search expects.
                screenValue = "" + sorters.get(currentPosition).getValue();
                presenter.search(industryId, orderBy, districtId, districtName, areaId, screenValue);
                sortType = 10000;
                screenPopup.dismiss();
                updateSortTabs();
            }
        });
        screenPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortType = 10000;
                updateSortTabs();
            }
        });
        // 区域选择
        districtPopup.setItemListener(new CityPopup.OnCitySelectListener() {

            // value must not be null because its length is read; an empty value clears districtId
            // so the search is not limited to a district.
            @Override
            public void onSelect(String areaId, String value, String parentValue, String Firstparentid, String Secondparentid) {
                sortType = 10000;
                updateSortTabs();
                if (value.length() > 0) {
                    districtId = Firstparentid;
                } else {
                    districtId = "";
                }

                // Can be null; the label below then falls back to Firstparentid.
                districtName = Secondparentid;

                // The parameter shadows the field, so the field is set explicitly; the search call
                // below reads the parameter, which holds the same value.
                OffLineShopList.this.areaId = areaId;
                if (Secondparentid == null) {
                    textpop1.setText(Firstparentid);
                    headerTextpop1.setText(Firstparentid);
                } else {
                    textpop1.setText(Secondparentid);
                    headerTextpop1.setText(Secondparentid);
                }
                presenter.search(industryId, orderBy, districtId, districtName, areaId, screenValue);
                districtPopup.dismiss();
            }
        });
        districtPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortType = 10000;
                updateSortTabs();
            }
        });
        // 消费点击事件
        topShaixunMain.setOnClickListener(view -> {

        });
        //定位
        locateUser();
    }


    /**
     * A null or empty list hides the banner; otherwise a tap opens the advert's full URL in the
     * web screen with the advert name as title.
     */
    @Override
    public void showBanners(List<AdvertEntity> advertList) {
        if (advertList == null || advertList.size() < 1) {
            headerBanner.setVisibility(View.GONE);

        } else {
            headerBanner.setVisibility(View.VISIBLE);
            headerBanner.setImageResources(advertList, new ImageCycleView.BannerListener() {

                @Override
                public void onImageClick(AdvertEntity info, int position, View imageView) {
                    Web.open(OffLineShopList.this, ImageLoader.toFullUrl(info.getUrl()),
                            info.getName(), null);
                }

                @Override
                public void displayImage(String imageURL, ImageView imageView) {
                    ImageLoader.loadBitmapDisplay(OffLineShopList.this, imageURL, imageView);
                }
            });
        }
    }

    /**
     * The sub list always goes to the industry popup, even when null; the menu page is hidden for
     * an empty primary list but still receives it. Only the pinned bar's label gets industryName.
     */
    @Override
    public void showIndustries(List<IndustryBean> geneIndustryList, List<IndustryBean> subIndustryList,
                               String industryName) {
        sorterPopup.updateIndustries(subIndustryList);
        if (geneIndustryList == null || geneIndustryList.size() < 1) {
            headerMenuPage.setVisibility(View.GONE);
        } else {
            headerMenuPage.setVisibility(View.VISIBLE);
        }
        headerMenuPage.setImageResources(geneIndustryList);
        textpop.setText(industryName);
    }

    /**
     * Shows the industry popup, closes the other two and flips sortType between 0 and 10000. From
     * 1 the result is always 0: if the district popup's dismiss listener fires it first sets
     * 10000, which is not 0, and without it 1 is not 0 either.
     */
    public final void menuSorterPopupToggle(View view) {
        sorterPopup.showPopup(view);
        districtPopup.dismiss();
        screenPopup.dismiss();
        if (sortType == 0) {
            sortType = 10000;
        } else {
            sortType = 0;
        }
        updateSortTabs();
    }

    /**
     * Same toggle for the district popup, flipping sortType between 1 and 10000.
     */
    public final void menuDistrictPopupToggle(View view) {
        sorterPopup.dismiss();
        districtPopup.showPopup(view);
        screenPopup.dismiss();
        if (sortType == 1) {
            sortType = 10000;
        } else {
            sortType = 1;
        }
        updateSortTabs();
    }

    /**
     * Same toggle for the screen popup, flipping sortType between 2 and 10000.
     */
    public final void menuScreenPopupToggle(View view) {
        sorterPopup.dismiss();
        districtPopup.dismiss();
        screenPopup.showPopup(view);
        if (sortType == 2) {
            sortType = 10000;
        } else {
            sortType = 2;
        }
        updateSortTabs();
    }

    /**
     * The selected tab gets the button color and an up arrow and the other two get the plain text
     * color and a down arrow; each branch sets all six views in both bars so the header and pinned
     * copies never differ.
     */
    public final void updateSortTabs() {
        if (sortType == 0) {
            textpop.setTextColor(getResources().getColor(R.color.default_button_color));
            textpopMark.setImageResource(R.drawable.sort_up);
            textpop1.setTextColor(getResources().getColor(R.color.default_text_three_color));
            textpop1Mark.setImageResource(R.drawable.sort_down);
            textpop2.setTextColor(getResources().getColor(R.color.default_text_three_color));
            textpop2Mark.setImageResource(R.drawable.sort_down);

            headerTextpop.setTextColor(getResources().getColor(R.color.default_button_color));
            headerTextpopMark.setImageResource(R.drawable.sort_up);
            headerTextpop1.setTextColor(getResources().getColor(R.color.default_text_three_color));
            headerTextpop1Mark.setImageResource(R.drawable.sort_down);
            headerTextpop2.setTextColor(getResources().getColor(R.color.default_text_three_color));
            headerTextpop2Mark.setImageResource(R.drawable.sort_down);

        } else if (sortType == 1) {
            textpop1.setTextColor(getResources().getColor(R.color.default_button_color));
            textpop1Mark.setImageResource(R.drawable.sort_up);
            textpop.setTextColor(getResources().getColor(R.color.default_text_three_color));
            textpopMark.setImageResource(R.drawable.sort_down);
            textpop2.setTextColor(getResources().getColor(R.color.default_text_three_color));
            textpop2Mark.setImageResource(R.drawable.sort_down);

            headerTextpop1.setTextColor(getResources().getColor(R.color.default_button_color));
            headerTextpop1Mark.setImageResource(R.drawable.sort_up);
            headerTextpop.setTextColor(getResources().getColor(R.color.default_text_three_color));
            headerTextpopMark.setImageResource(R.drawable.sort_down);
            headerTextpop2.setTextColor(getResources().getColor(R.color.default_text_three_color));
            headerTextpop2Mark.setImageResource(R.drawable.sort_down);

        } else if (sortType == 2) {
            textpop2.setTextColor(getResources().getColor(R.color.default_button_color));
            textpop2Mark.setImageResource(R.drawable.sort_up);
            textpop1.setTextColor(getResources().getColor(R.color.default_text_three_color));
            textpop1Mark.setImageResource(R.drawable.sort_down);
            textpop.setTextColor(getResources().getColor(R.color.default_text_three_color));
            textpopMark.setImageResource(R.drawable.sort_down);

            headerTextpop2.setTextColor(getResources().getColor(R.color.default_button_color));
            headerTextpop2Mark.setImageResource(R.drawable.sort_up);
            headerTextpop1.setTextColor(getResources().getColor(R.color.default_text_three_color));
            headerTextpop1Mark.setImageResource(R.drawable.sort_down);
            headerTextpop.setTextColor(getResources().getColor(R.color.default_text_three_color));
            headerTextpopMark.setImageResource(R.drawable.sort_down);

        } else {
            textpop2.setTextColor(getResources().getColor(R.color.default_text_three_color));
            textpop2Mark.setImageResource(R.drawable.sort_down);
            textpop1.setTextColor(getResources().getColor(R.color.default_text_three_color));
            textpop1Mark.setImageResource(R.drawable.sort_down);
            textpop.setTextColor(getResources().getColor(R.color.default_text_three_color));
            textpopMark.setImageResource(R.drawable.sort_down);

            headerTextpop2.setTextColor(getResources().getColor(R.color.default_text_three_color));
            headerTextpop2Mark.setImageResource(R.drawable.sort_down);
            headerTextpop1.setTextColor(getResources().getColor(R.color.default_text_three_color));
            headerTextpop1Mark.setImageResource(R.drawable.sort_down);
            headerTextpop.setTextColor(getResources().getColor(R.color.default_text_three_color));
            headerTextpopMark.setImageResource(R.drawable.sort_down);
        }
    }

    /**
     * The field and the popup are updated together so a popup position and sorters.get(position)
     * refer to the same entry.
     */
    @Override
    public void showSorters(List<ScreenBean.SorterBean> sorters) {
        this.sorters = sorters;
        screenPopup.updateSorters(sorters);
    }

    @Override
    public void showPopMenu(List<POPBean> cityList) {
        // A null list is ignored and the popup keeps its previous levels; the current areaId is
        // passed along with the levels.
        if (cityList != null) {
            districtPopup.updateLevels(cityList, areaId);
        }
    }

    @Override
    public void showShops(List<OfflineShopBean> shopList) {
        // A null or empty result clears the rows on screen. The list is refreshed and the pull is
        // finished either way.
        if (shopList == null) {
            shopList = new ArrayList<OfflineShopBean>();
        }
        adapter.setShopList(shopList);
        adapter.notifyDataSetChanged();
        // loadMode 0 finishes nothing, since no pull gesture is in progress on the first load.
        if (loadMode == 1) {
            ptrl.refreshFinish(0);
        } else if (loadMode == 2) {
            ptrl.loadMoreFinish(0);
        }
    }

    /**
     * Finishes the running pull with code 1, against 0 on success; on a first load (mode 0)
     * nothing is finished.
     */
    @Override
    public void showError() {
        if (loadMode == 1) {
            ptrl.refreshFinish(1);
        } else if (loadMode == 2) {
            ptrl.loadMoreFinish(1);
        }
    }

    /**
     * Shows the inherited loading dialog; hideLoading closes it.
     */
    @Override
    public void showLoading() {
        loadingDialog.showDialog();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismissDialog();
    }

    /**
     * Asks for coarse and fine location; when granted, MapManager reports a location whose city,
     * district and street are written to both address labels, and when denied both labels show the
     * failure text.
     */
    public final void locateUser() {
        requestPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionCallback() {
            @Override
            public void onGranted() {
                MapManager.init(new MapManager.LocationCallback() {
                    @Override
                    public void onLocation(BDLocation location) {
                        addressUser.setText("当前位置:" + location.getCity() + location.getDistrict() + location.getStreet());
                        headerAddressUser.setText("当前位置:" + location.getCity() + location.getDistrict() + location.getStreet());

                    }
                }, OffLineShopList.this, true);
            }

            @Override
            public void onDenied(List<String> permissions) {
                addressUser.setText("定位失败！请开启定位权限");
                headerAddressUser.setText("定位失败！请开启定位权限");
            }
        });

    }

    /**
     * Returns how far the header row has scrolled. With no rows it returns 0. Once any row past
     * the header is first visible it returns a fixed 10000. Otherwise the position is 0, so the
     * result is minus the header's top, e.g. a top of -150 gives 150.
     */
    public int getListScrollY() {
        View c = mList.getChildAt(0); //this is the first visible row
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = mList.getFirstVisiblePosition();
        if (firstVisiblePosition > 0) {
            return 10000;
        } else {
            int scrollY = -c.getTop() + firstVisiblePosition * c.getHeight();
            return scrollY;
        }
    }

    /**
     * Shows the pinned bar once the scroll reaches the height of headerView, the menu part of the
     * header. With a height of 400, 150 hides the bar and 10000 shows it; before layout the height
     * is 0, so even a scroll of 0 shows it.
     */
    public void updateTopBarVisibility(int scrollHeightPX) {
        int topHeightPX = headerView.getHeight();
        LogUtil.logInfo("dev", scrollHeightPX + "|||||" + topHeightPX);
        if (scrollHeightPX < topHeightPX) {
            topShaixunMain.setVisibility(View.GONE);
        } else {
            topShaixunMain.setVisibility(View.VISIBLE);
        }
    }
}
