/*
 * Shows a pull-to-refresh list of businesses near the user, filtered by three drop-down tabs
 * (category, area, sort order) and an optional keyword. Once permissions are granted, the Baidu
 * LocationClient supplies a position. The city name it reports is looked up in the local City
 * table, and setCityAndReload builds a presenter that answers through the MallHomeView callbacks
 * with tab options, businesses and an advert. Tab picks, results from the city, map and search
 * screens, and pull to refresh all end in presenter.showLocation with the current categoryId,
 * areaName, sortType, location and keyword. selectedTab records which tab's popup is open, and
 * both openSortPopup and the popup's item clicks read it.
 */
package com.quanovio.app.mall;

import android.Manifest;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.mall.adapter.ShopListNewAdapter;
import com.quanovio.app.mall.bean.BusinessBean;
import com.quanovio.app.mall.bean.POPBean;
import com.quanovio.app.mall.db.City;
import com.quanovio.app.mall.db.CityImpl;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.DrawableRes;
import app.res.StringRes;
import app.res.StyleRes;
import app.ui.dialog.LoadingDialog;
import app.util.AdvertRouter;
import app.util.ImageLoader;
import app.base.fragment.PermissionCallback;
import app.mall.shop.LocationView;
import app.mall.shop.MallHomeView;
import app.mall.shop.ShopListPresenterImpl;
import app.mall.adapter2.ShopPopAdapter;
import lib.shop.app.common.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view; the presenter pushes data back through the MallHomeView methods
 * below.
 */
public class ShopList extends BaseActivity implements View.OnClickListener, MallHomeView {

    public PullToRefreshLayout refreshLayout;

    public ListView listView;

    public ShopListNewAdapter shopAdapter;

    public List<POPBean> firstTabOptions = new ArrayList<POPBean>();//综合，附近，风景区
    public List<POPBean> secondTabOptions = new ArrayList<POPBean>();//全城
    public List<POPBean> thirdTabOptions = new ArrayList<POPBean>();//智能排序

    /**
     * Replaced as a whole by each showBusinesses call; the code never appends to it.
     */
    public List<BusinessBean.ListBean.DataBean> businessList = new ArrayList<>();
    public ShopPopAdapter popAdapter;
    public TextView firstTabText, secondTabText, thirdTabText;
    public TextView cityText, addressText, refreshAddressText, keywordText;
    public LinearLayout firstTabLayout, secondTabLayout, thirdTabLayout;
    public ImageView firstTabMark, secondTabMark, thirdTabMark, advertImage;
    public PopupWindow popupWindow;
    public Intent intent;
    /**
     * Stays null until setCityAndReload or a city-screen result creates a ShopListPresenterImpl;
     * each city change swaps in a new instance.
     */
    public LocationView presenter;
    public LocationClient locationClient;

    /**
     * Stays null until a location fix with a city name or a map pick arrives, and is passed to the
     * presenter as it is, so earlier requests carry null.
     */
    public LatLng location;

    public LoadingDialog loadingDialog;

    public View emptyView;

    /**
     * 10000 means no tab popup is open; 0, 1 and 2 select the first, second and third tab.
     */
    public int selectedTab = 10000;//记录哪个tab被点击过

    public String categoryId = "";//类型，综合，附近，风景区ID
    public String areaName = "";//区域名称，全城
    public String sortType = "";//排序类型：智能排序
    public String keyword = "";//关键字



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());
        loadingDialog = new LoadingDialog(this, "数据加载中...");
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, so keyword can become null
            // here instead of keeping its empty default.
            keyword = getIntent().getStringExtra("keyword");
        }
        setContentLayout(LayoutRes.activity_shoplist);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            // Removing the listener before stopping keeps late location callbacks from reaching a
            // destroyed activity's views.
            locationClient.unRegisterLocationListener(locationReceiver);
            locationClient.stop();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void initData() {
        super.initData();
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Mode 2 makes showBusinesses and hideLoading close the refresh header rather than
                // the load-more footer.
                refreshMode = 2;
                // A pull reloads with the same filters and position currently held in the fields.
                presenter.showLocation(categoryId,areaName,sortType,location,keyword);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Mode 1 makes the result callbacks finish the load-more footer.
                refreshMode = 1;
                presenter.showEmpty();
            }
        });

        shopAdapter = new ShopListNewAdapter(this);
        listView.setAdapter(shopAdapter);
        firstTabLayout.setOnClickListener(this);
        secondTabLayout.setOnClickListener(this);
        thirdTabLayout.setOnClickListener(this);

        // Location work starts only after all three permissions are granted; otherwise the page
        // loads for the default city string without a position.
        requestPermissionsWithCallback(new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.ACCESS_COARSE_LOCATION
                ,Manifest.permission.ACCESS_FINE_LOCATION},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startLocation();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        ToastUtils.show(getString(StringRes.mall_192));
                        // The list is still loaded, using the fallback city name with location
                        // still null, so the page is not left empty.
                        setCityAndReload(getString(StringRes.mall_193));
                        cityText.setText(getString(StringRes.mall_193));
                        addressText.setText(getString(StringRes.mall_195));
                    }
                });
    }

    @Override
    public void initViews() {
        super.initViews();
        findViewById(IdRes.back).setOnClickListener(this);
        refreshLayout = (PullToRefreshLayout) findViewById(IdRes.refresh_view);
        listView = (ListView) findViewById(IdRes.list_view);
        firstTabText = (TextView) findViewById(IdRes.textpop);
        secondTabText = (TextView) findViewById(IdRes.textpop1);
        thirdTabText = (TextView) findViewById(IdRes.textpop2);
        cityText = (TextView) findViewById(IdRes.city_user);
        addressText = (TextView) findViewById(IdRes.address_user);
        refreshAddressText = (TextView) findViewById(IdRes.refresh_address);
        keywordText = (TextView) findViewById(IdRes.seach_text);
        firstTabLayout = (LinearLayout) findViewById(IdRes.textpop_lin);
        secondTabLayout = (LinearLayout) findViewById(IdRes.textpop1_lin);
        thirdTabLayout = (LinearLayout) findViewById(IdRes.textpop2_lin);
        firstTabMark = (ImageView) findViewById(IdRes.textpop_mark);
        secondTabMark = (ImageView) findViewById(IdRes.textpop1_mark);
        thirdTabMark = (ImageView) findViewById(IdRes.textpop2_mark);
        advertImage = (ImageView) findViewById(IdRes.business_adver);
        emptyView = findViewById(IdRes.nodata);
        findViewById(IdRes.search).setOnClickListener(this);
        cityText.setOnClickListener(this);
        refreshAddressText.setOnClickListener(this);
        findViewById(IdRes.change_address).setOnClickListener(this);

        //实例化大的悬浮弹出层
        setupPopupWindow();
    }

    @Override
    public void showBusinesses(List<BusinessBean.ListBean.DataBean> dataList) {
        businessList = dataList;
        // A null or empty result hides the list and shows the no-data view. The adapter keeps its
        // old rows in that case, because setDataList is called only for a non-empty list.
        if (businessList != null && businessList.size() > 0) {
            shopAdapter.setDataList(businessList);
            refreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        shopAdapter.notifyDataSetChanged();

        // refreshMode is never reset after a pull, so later results from tab or screen changes
        // also call finishLoadMore or finishRefresh for the last gesture.
        if (refreshMode == 1) {
            refreshLayout.finishLoadMore(0);
        } else if (refreshMode == 2) {
            refreshLayout.finishRefresh(0);
        }
    }

    /**
     * 0 until the first pull gesture, then 1 for load more or 2 for refresh.
     */
    public int refreshMode = 0;

    @Override
    public void hideLoading() {
        // Passes 1 to the finish methods where showBusinesses passes 0, so the two paths end the
        // gesture differently.
        if (refreshMode == 1) {
            refreshLayout.finishLoadMore(1);
        } else if (refreshMode == 2) {
            refreshLayout.finishRefresh(1);
        }
    }

    @Override
    public void showPops(List<POPBean> reuslts) {
        // Feeds the second tab (area); openSortPopup reads the list only when that tab is opened,
        // so a list arriving later shows on the next open.
        secondTabOptions = reuslts;

    }

    @Override
    public void showPopLists(List<POPBean> results, List<POPBean> reuslts) {
        // The first list fills the category tab.
        firstTabOptions = results;
        //排序,智能排序
        thirdTabOptions = reuslts;
    }

    public final void openSortPopup() {
        // The popup is shown only once; switching from one tab to another while it is open just
        // swaps the adapter's list below.
        if (!popupWindow.isShowing()) {
            // Below API 24 the popup drops down under the first tab's text. From 24 on, it is
            // placed at the screen y of that text's bottom edge, e.g. a text top at 300 px and a
            // height of 40 px puts the popup at y = 340.
            if (Build.VERSION.SDK_INT < 24) {
                popupWindow.showAsDropDown(firstTabText);
            } else {
                //适配 android 7.0
                int[] locationOnScreen = new int[2];
                firstTabText.getLocationOnScreen(locationOnScreen);
                popupWindow.showAtLocation(firstTabText, Gravity.NO_GRAVITY, 0, locationOnScreen[1] + firstTabText.getHeight());
                popupWindow.update();
            }
        }

        // The open tab gets the highlight colour and an up arrow, the other two are reset, and the
        // adapter is given that tab's options.
        if (selectedTab == 0) {
            firstTabText.setTextColor(Color.parseColor("#63ccfa"));
            firstTabMark.setImageResource(DrawableRes.sort_up);
            secondTabText.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
            secondTabMark.setImageResource(DrawableRes.sort_down);
            thirdTabText.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
            thirdTabMark.setImageResource(DrawableRes.sort_down);
            popAdapter.setPops(firstTabOptions);

        } else if (selectedTab == 1) {
            secondTabText.setTextColor(Color.parseColor("#63ccfa"));
            secondTabMark.setImageResource(DrawableRes.sort_up);
            firstTabText.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
            firstTabMark.setImageResource(DrawableRes.sort_down);
            thirdTabText.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
            thirdTabMark.setImageResource(DrawableRes.sort_down);
            popAdapter.setPops(secondTabOptions);

        } else if (selectedTab == 2) {
            thirdTabText.setTextColor(Color.parseColor("#63ccfa"));
            thirdTabMark.setImageResource(DrawableRes.sort_up);
            secondTabText.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
            secondTabMark.setImageResource(DrawableRes.sort_down);
            firstTabText.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
            firstTabMark.setImageResource(DrawableRes.sort_down);
            popAdapter.setPops(thirdTabOptions);

        } else {
            thirdTabText.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
            thirdTabMark.setImageResource(DrawableRes.sort_down);
            secondTabText.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
            secondTabMark.setImageResource(DrawableRes.sort_down);
            firstTabText.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
            firstTabMark.setImageResource(DrawableRes.sort_down);
            popupWindow.dismiss();
        }
        popAdapter.notifyDataSetChanged();
    }

    /**
     * 开始定位
     */
    public final void startLocation() {
        // The dialog opened here is closed by showRefreshComplete when the first location callback
        // arrives.
        showLoading();
        // The client and its options are created once and then reused by later calls and by the
        // change-address button.
        if (locationClient == null) {
            locationClient = new LocationClient(this);
            locationClient.registerLocationListener(locationReceiver);
            LocationClientOption locationClientOption = new LocationClientOption();
            locationClientOption.setAddrType("all");//设置是否需要地址信息，默认无地址信息
            locationClientOption.setOpenGps(true);
            locationClientOption.setCoorType("bd09ll");
            // With a 30000 ms span the client keeps reporting every 30 s until the receiver stops
            // it after a fix that has a city name.
            locationClientOption.setScanSpan(30000);//设置发起定位请求的间隔时间，int类型，单位ms
            //设置扫描间隔，单位是毫秒 当<1000(1s)时，定时定位无效
            locationClient.setLocOption(locationClientOption);
        }
        locationClient.start();
        // requestLocation asks for an immediate fix instead of waiting for the first periodic one.
        locationClient.requestLocation();
    }

    /**
     * Created with the activity so the same instance is registered in startLocation and
     * unregistered in onDestroy.
     */
    public LocationReceiver locationReceiver = new LocationReceiver();

    /**
     * 初始化popupWindow
     */
    public final void setupPopupWindow() {
        View pop = LayoutInflater.from(this).inflate(LayoutRes.shoplist_pop, null);
        popAdapter = new ShopPopAdapter(this);
        ListView listView = (ListView) pop.findViewById(IdRes.listview);
        listView.setAdapter(popAdapter);
        // Full width and content height, so the popup spans the screen under the tab row.
        popupWindow = new PopupWindow(pop,
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(StyleRes.POPAnimationPreview);
        // The popup background is a translucent dark colour.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
        // Not focusable and not closed by outside touches, so the popup closes only through a tab
        // tap or an item pick.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectedTab tells which option list the position indexes. Exactly one entry is
                // marked chosen (1) and all others cleared (0), so the adapter can show the
                // current pick.
                if (selectedTab == 0) {
                    for (int i = 0; i < firstTabOptions.size(); i++) {
                        firstTabOptions.get(i).setChose(0);
                        if (position == i) {
                            firstTabOptions.get(i).setChose(1);
                        }
                    }
                    // Appending "" turns the numeric id into the string the presenter expects.
                    categoryId = firstTabOptions.get(position).getId() + "";
                    firstTabText.setText(firstTabOptions.get(position).getName());
                    popAdapter.notifyDataSetChanged();

                } else if (selectedTab == 1) {
                    for (int i = 0; i < secondTabOptions.size(); i++) {
                        secondTabOptions.get(i).setChose(0);
                        if (position == i) {
                            secondTabOptions.get(i).setChose(1);
                        }
                    }
                    areaName = secondTabOptions.get(position).getName() + "";
                    // The first area entry means the whole city, so it clears the area filter
                    // instead of sending its name.
                    if(position == 0){
                        areaName = "";
                    }

                    secondTabText.setText(secondTabOptions.get(position).getName());
                    popAdapter.notifyDataSetChanged();

                } else if (selectedTab == 2) {
                    for (int i = 0; i < thirdTabOptions.size(); i++) {
                        thirdTabOptions.get(i).setChose(0);
                        if (position == i) {
                            thirdTabOptions.get(i).setChose(1);
                        }

                    }
                    // Positions map to sort keys: 0 gives null (default order), 1 gives "eva", and
                    // any later position gives "distance". Note that null replaces the initial
                    // empty string here.
                    if (position == 0) {
                        sortType = null;
                    } else if (position == 1) {
                        sortType = "eva";
                    } else {
                        sortType = "distance";
                    }
                    thirdTabText.setText(thirdTabOptions.get(position).getName());
                    popAdapter.notifyDataSetChanged();
                }
                // Reloads with the new filter, then sets selectedTab to 10000 so that
                // openSortPopup resets the tab styling and dismisses the popup.
                presenter.showLocation(categoryId,areaName,sortType,location,keyword);
                selectedTab = 10000;
                openSortPopup();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without data leave every filter unchanged.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        // Without a presenter there is nothing to reload, so any result arriving before the city
        // was resolved closes this screen.
        if (presenter == null) {
            finish();
            return;
        }

        switch (requestCode) {
            case 1000:
                cityText.setText(data.getExtras().getString("cityName"));
                String cityId = data.getExtras().getString("cityId");
                // A picked city gets a fresh presenter bound to its id and name, while the current
                // location is kept.
                presenter = new ShopListPresenterImpl(this, this,
                        cityId, data.getExtras().getString("cityName"), location);
                // An area belongs to the old city, so the area tab label and filter are reset.
                secondTabText.setText(getString(StringRes.mall_197));
                areaName = "";

                presenter.hideKeyboard();
                presenter.showLocation(categoryId, areaName, sortType, location, keyword);
                break;

            case 1001:
                addressText.setText(data.getExtras().getString("city"));
                // The map screen returns coordinates, which become the position sent with every
                // later request.
                location = new LatLng(data.getExtras().getDouble("latitude")
                        , data.getExtras().getDouble("longitude"));
                presenter.showLocation(categoryId, areaName, sortType, location, keyword);
                break;
            case 1002:
                keyword = data.getStringExtra("keyword");
                // A null or empty keyword shows placeholder text instead of a blank search bar.
                if (keyword != null && keyword.length() > 0) {
                    keywordText.setText(keyword);
                } else {
                    keywordText.setText(getString(StringRes.mall_198));
                }
                presenter.showLocation(categoryId, areaName, sortType, location, keyword);
                break;

        }


    }

    @Override
    public void showAdvert(final AdvertEntity advert) {
        // Clicking the banner hands this same advert to AdvertRouter, so the target always matches
        // the image shown.
        ImageLoader.loadBitmapDisplay(this,advert.getImage(),advertImage);
        advertImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertRouter.openAdvert(ShopList.this, advert);
            }
        });
    }

    @Override
    public void showRefreshComplete() {
        loadingDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.back) {
            finish();

        } else if (v.getId() == IdRes.change_address) {
            // Only restarts an existing client; before permissions are granted the button does
            // nothing.
            if (locationClient != null) {
                locationClient.start();
            }


        } else if (v.getId() == IdRes.city_user) {
            intent = new Intent(ShopList.this, ChooseCityActivity.class);
            // Passes the city name and code found by the last location lookup; both are empty
            // strings if none succeeded.
            intent.putExtra("LocationCity", cityName);
            intent.putExtra("LocationCityId", cityCode);
            startActivityForResult(intent, 1000);


        } else if (v.getId() == IdRes.refresh_address) {
            intent = new Intent(ShopList.this, MapActivity.class);
            startActivityForResult(intent, 1001);


        } else if (v.getId() == IdRes.textpop_lin) {
            // Tapping the open tab closes it and resets only that tab's style; tapping any other
            // tab selects it and lets openSortPopup restyle all three.
            if (selectedTab == 0) {
                selectedTab = 10000;
                popupWindow.dismiss();
                firstTabText.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
                firstTabMark.setImageResource(DrawableRes.sort_down);
            } else {
                selectedTab = 0;
                openSortPopup();
            }

        } else if (v.getId() == IdRes.textpop1_lin) {
            if (selectedTab == 1) {
                selectedTab = 10000;
                popupWindow.dismiss();
                secondTabText.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
                secondTabMark.setImageResource(DrawableRes.sort_down);
            } else {
                selectedTab = 1;
                openSortPopup();
            }

        } else if (v.getId() == IdRes.textpop2_lin) {
            if (selectedTab == 2) {
                selectedTab = 10000;
                popupWindow.dismiss();
                thirdTabText.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
                thirdTabMark.setImageResource(DrawableRes.sort_down);
            } else {
                selectedTab = 2;
                openSortPopup();
            }

        } else if (v.getId() == IdRes.search) {
            intent = new Intent(ShopList.this, Search.class);
            intent.putExtra("type", "shop");
            // The current text is sent as the search key unless it equals the placeholder string.
            if (!getString(StringRes.mall_196).equals(keywordText.getText().toString())) {
                intent.putExtra("key", keywordText.getText().toString());
            }
            startActivityForResult(intent, 1002);

        }
    }

    /**
     * Filled by location handling: cityCode by setCityAndReload, cityName only after a successful
     * fix.
     */
    public String cityCode = "";
    public String cityName = "";


    /**
     * Handles every periodic fix from the LocationClient until one with a city name stops it.
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The loading dialog is dismissed before the result is checked, so a failed fix also
            // clears it.
            showRefreshComplete();
            if (location != null) {
                // A fix counts only if it names a city; with a null or empty city the page reloads
                // for the fallback city, and the client keeps polling.
                if (location.getCity() != null && !"".equals(location.getCity())) {
                    ShopList.this.location = new LatLng(location.getLatitude(), location.getLongitude());
                    cityText.setText(location.getCity());
                    addressText.setText("当前位置:" + location.getCity() + location.getDistrict() + location.getStreet());
                    //获取到城市id,再进行重新加载
                    String city = location.getCity().substring(0, location.getCity().length() - 1);
                    cityName = city;
                    setCityAndReload(city);
                    // Stopping here ends the 30 s polling, so the list is not reloaded each time a
                    // fix arrives.
                    locationClient.stop();
                } else {
                    setCityAndReload(getString(StringRes.mall_193));
                }
            } else {
                setCityAndReload(getString(StringRes.mall_193));
            }
        }
    }

    public final void setCityAndReload(String city) {
        // Takes the first matching row's code; with no match, cityCode is "" and the presenter
        // still receives the city name.
        List<City> cityList = new CityImpl().queryCityId(city);
        if (cityList != null && cityList.size() > 0) {
            cityCode = cityList.get(0).getCode() + "";
        } else {
            cityCode = "";
        }
        // Each call replaces the presenter and calls start before loading the list with the
        // current filters.
        presenter = new ShopListPresenterImpl(this, this, cityCode, city, location);
        presenter.start();
        presenter.showLocation(categoryId, areaName, sortType, location, keyword);
    }

}
