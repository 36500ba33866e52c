/*
 * Screen listing offline shops for a city, with a header holding an industry menu, a banner
 * carousel and an advert grid above a pull-to-refresh shop list. It acts as the ShopListView for a
 * ShopListPresenterImpl: initViews builds the views and a presenter for the saved city, loadData
 * starts it, and the presenter reports back through showShops, showIndustries, showBanners,
 * showAdverts and showError. On each resume it asks for location permission and starts location
 * updates; the first fix can switch the city and rebuild the presenter unless a city was picked by
 * hand first. Location updates stop in onPause and onDestroy.
 */
package com.quanovio.app.offlineshop.business;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.base.view.bannervew.ImageCycleView;
import com.quanovio.app.im.ui.view.RoundNumber;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.mall.ChooseCityActivity;
import com.quanovio.app.mall.Search;
import com.quanovio.app.mall.db.City;
import com.quanovio.app.mall.db.CityImpl;
import com.quanovio.app.my.Web;
import com.quanovio.app.offlineshop.bean.AllIndustryBean;
import com.quanovio.app.offlineshop.bean.OfflineShopBean;
import com.quanovio.app.offlineshop.view.OffLineMenuPageView;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableListView;

import app.shop.list.ShopListPresenter;
import app.shop.list.ShopListPresenterImpl;
import app.shop.list.ShopListView;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.util.ImageLoader;
import app.util.LocationPrefs;
import app.util.MapManager;
import app.base.fragment.PermissionCallback;
import lib.shop.app.common.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BusinessActivity extends BaseActivity implements View.OnClickListener, ShopListView {

    public TextView qrImage;   //二维码
    public TextView newsImage; //消息
    public TextView addressText; //地址
    public LinearLayout searchLayout;
    public RoundNumber tabNumber;
    public Intent intent;

    public PullToRefreshLayout refreshLayout;
    public PullableListView listView;

    public View headerView;
    public OffLineMenuPageView menuPageView;

    public ImageCycleView bannerView;
    public NoScrollGridView adGridView;

    public TextView gotopButton; //回顶部

    public BusinessAdapter businessAdapter;
    public BusinessADAdapter adAdapter;

    public List<AllIndustryBean> industryList = new ArrayList<AllIndustryBean>();
    public List<AdvertEntity> advertList = new ArrayList<AdvertEntity>();
    public List<OfflineShopBean> shopList = new ArrayList<OfflineShopBean>();

    public ShopListPresenter presenter;
    /**
     * Which gesture is in progress: 0 none yet, 1 pull-to-refresh, 2 load-more; showShops and
     * showError use it to finish the matching indicator, and it is not reset after a load.
     */
    public int refreshMode = 0;

    /**
     * City name and code used for the presenter and passed to the city picker; the code is "" when
     * the local city table has no match.
     */
    public String locationCityId = "";
    public String locationCity = "";
    /**
     * Only the first location fix may replace the city and rebuild the presenter, and only while no
     * city has been chosen by hand. Later fixes update only the stored coordinates.
     */
    public boolean firstLocate = true;

    @Override
    public void initViews() {
        super.initViews();

        // Starts from the last saved address so the list can load before any location fix arrives;
        // the derived code is saved back at once.
        locationCity = LocationPrefs.getAddress(this);
        locationCityId = findCityCode(locationCity);
        LocationPrefs.saveCityId(this, locationCityId);

        SDKInitializer.initialize(getApplicationContext());

        qrImage = findViewById(IdRes.business_qr);
        newsImage = findViewById(IdRes.business_news);
        addressText = findViewById(IdRes.business_address);
        searchLayout = findViewById(IdRes.search_lin);
        tabNumber = findViewById(IdRes.tab_number);
        tabNumber.setMessage("");

        qrImage.setOnClickListener(this);
        newsImage.setOnClickListener(this);
        addressText.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        findViewById(IdRes.imgBack).setOnClickListener(this);

        refreshLayout = (PullToRefreshLayout) findViewById(IdRes.refresh_view);
        listView = (PullableListView) findViewById(IdRes.content_view);

        headerView = getLayoutInflater().inflate(LayoutRes.business_hared, null);
        menuPageView = headerView.findViewById(IdRes.business_menu);

        bannerView = headerView.findViewById(IdRes.view_pager);

        new BusinessMenuAdapter(this);

        adGridView = headerView.findViewById(IdRes.business_ad);
        adAdapter = new BusinessADAdapter(this, advertList);
        adGridView.setAdapter(adAdapter);

        gotopButton = findViewById(IdRes.gotop);

        addressText.setText(locationCity);
        presenter = new ShopListPresenterImpl(this, this, locationCity);

        // The header is added before setAdapter, since older Android versions do not allow
        // addHeaderView after an adapter is set.
        listView.addHeaderView(headerView);
        businessAdapter = new BusinessAdapter(this);
        listView.setAdapter(businessAdapter);

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more calls loadShops, while pull-to-refresh below calls start again, the
                // same entry point loadData uses.
                refreshMode = 2;
                presenter.loadShops();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refreshMode = 1;
                presenter.start();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // State 0 is SCROLL_STATE_IDLE, so the button is judged only when scrolling stops.
                // Positions count the header as 0: with positions 3 to 8 visible the button shows,
                // and it hides whenever the header is visible at the top, even if the last visible
                // position is above 6.
                if (i == 0) {
                    if (listView.getLastVisiblePosition() > 6) {
                        gotopButton.setVisibility(View.VISIBLE);
                    } else {
                        gotopButton.setVisibility(View.GONE);
                    }
                    if (listView.getFirstVisiblePosition() == 0) {
                        gotopButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });

        gotopButton.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        presenter.start();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hindeLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.fragment_business);
    }

    @Override
    public void showShops(List<OfflineShopBean> shops) {

        // A null result keeps the current shops, but the indicator below is still finished. The
        // activity's own list is handed to the adapter, so both share one list.
        if (shops != null) {
            shopList.clear();
            shopList.addAll(shops);
            businessAdapter.setShopList(shopList);
            businessAdapter.notifyDataSetChanged();
        }

        if (refreshLayout != null) {
            // Passing 0 ends the indicator as a success; the initial load in mode 0 has no
            // indicator to finish.
            if (refreshMode == 1) {
                refreshLayout.refreshFinish(0);
            } else if (refreshMode == 2) {
                refreshLayout.loadMoreFinish(0);
            }
        }
    }

    @Override
    public void showError() {
        // Passing 1 ends the indicator as a failure; an error during the initial load in mode 0
        // leaves nothing to close.
        if (refreshMode == 1) {
            refreshLayout.refreshFinish(1);
        } else if (refreshMode == 2) {
            refreshLayout.loadMoreFinish(1);
        }
    }

    @Override
    public void showIndustries(List<AllIndustryBean> industries) {
        if (industries == null) {
            return;
        }

        industryList.clear();
        industryList.addAll(industries);
        menuPageView.setImageResources(industryList);
    }

    @Override
    public void showBanners(List<AdvertEntity> adverts) {
        // The carousel is hidden for a null or empty list; a tap on a banner opens its link the
        // same way as a tap on the advert grid.
        if (adverts != null && adverts.size() >= 1) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setImageResources(adverts, new ImageCycleView.BannerListener() {
                @Override
                public void displayImage(String imageURL, ImageView imageView) {
                    ImageLoader.loadBitmapDisplay(BusinessActivity.this, imageURL, imageView);
                }

                @Override
                public void onImageClick(final AdvertEntity advert, int position, View v) {
                    Web.open(BusinessActivity.this, ImageLoader.toFullUrl(advert.getUrl()),
                            advert.getName(), null);
                }
            });
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAdverts(List<AdvertEntity> adverts) {
        // The list is cleared first so a null or empty result empties the grid as well as hiding
        // it; the adapter shares this list, so notifyDataSetChanged is enough to redraw.
        advertList.clear();
        if (adverts != null && adverts.size() >= 1) {
            adGridView.setVisibility(View.VISIBLE);
        } else {
            adGridView.setVisibility(View.GONE);
        }
        if (adverts != null) {
            advertList.addAll(adverts);
        }
        adAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.imgBack) {
            finish();
        } else if (id == IdRes.gotop) {
            listView.setSelection(0);
            listView.smoothScrollToPosition(0);
            gotopButton.setVisibility(View.GONE);
        } else if (id == IdRes.business_address) {
            intent = new Intent(BusinessActivity.this, ChooseCityActivity.class);
            intent.putExtra("LocationCity", locationCity);
            intent.putExtra("LocationCityId", locationCityId);
            // Request code 1000 is the one onActivityResult checks for the picked city.
            startActivityForResult(intent, 1000);
        } else if (id == IdRes.search_lin) {
            intent = new Intent(BusinessActivity.this, Search.class);
            // Opens search in offline-shop mode with an empty industry id.
            intent.putExtra("type", "offline");
            intent.putExtra("mIndustryId", "");
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Permission is requested on every resume because onPause stops and clears the location
        // client, so location has to be started again each time the screen returns.
        requestPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission
                .ACCESS_FINE_LOCATION}, new PermissionCallback() {
            @Override
            public void onGranted() {
                MapManager.init(new MapManager.LocationCallback() {
                    @Override
                    public void onLocation(BDLocation location) {
                        // Coordinates are saved on every fix; BusinessAdapter reads them only in
                        // its constructor.
                        LocationPrefs.saveLatLng(BusinessActivity.this, new LatLng(location
                                .getLatitude(), location.getLongitude()));
                        // The first fix wins unless a city was chosen by hand before it. Later
                        // fixes only update the saved coordinates, so a chosen city is kept.
                        if (firstLocate) {

                            locationCity = location.getCity();

                            // Three configured strings are removed from the reported city name
                            // before findCityCode matches it against the city table.
                            locationCity = locationCity.replace(getString(StringRes.shop_string_50), "");
                            locationCity = locationCity.replace(getString(StringRes.shop_string_51), "");
                            locationCity = locationCity.replace(getString(StringRes.shop_string_52), "");

                            locationCityId = findCityCode(locationCity);

                            LocationPrefs.saveAddress(BusinessActivity.this, locationCity);
                            LocationPrefs.saveCityId(BusinessActivity.this, locationCityId);
                            firstLocate = false;
                            addressText.setText(locationCity);
                            // A new presenter is built because here the city reaches it only
                            // through the constructor, and start runs it for the new city.
                            presenter =
                                    new ShopListPresenterImpl(BusinessActivity.this, BusinessActivity.this, locationCity);
                            presenter.start();
                        }
                    }
                }, BusinessActivity.this, false);
            }

            @Override
            public void onDenied(List<String> list) {
                // On denial a message is shown and the screen closes.
                ToastUtils.show(getString(StringRes.mall_525));
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data returns here before getExtras is reached.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 1000) {
            // The picked city is shown and saved, and the existing presenter is switched with
            // changeCity instead of being rebuilt. locationCity and locationCityId keep their
            // earlier values, so the next picker launch still receives those.
            addressText.setText(data.getExtras().getString("cityName"));
            LocationPrefs.saveCityId(BusinessActivity.this, data.getExtras().getString("cityId"));
            LocationPrefs.saveAddress(BusinessActivity.this, data.getExtras().getString("cityName"));
            presenter.changeCity(data.getExtras().getString("cityName"));
            firstLocate = false;
        }
    }

    /**
     * Looks the name up in the local city table and returns the first match's code as text; a null
     * or empty query result gives "", for example when the name is not in the table.
     */
    public final String findCityCode(String name) {
        CityImpl cityImpl = new CityImpl();
        List<City> cities = cityImpl.queryCityId(name);

        if (cities != null && cities.size() >= 1) {
            City city = cities.get(0);
            return city.getCode() + "";
        }
        return "";
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapManager keeps the client in a static field; stopping and clearing it here ends
        // location updates while the screen is hidden, and onResume starts them again.
        if (MapManager.locationClient != null) {
            MapManager.locationClient.stop();
            MapManager.locationClient = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onPause normally runs first and has cleared the client already, in which case the null
        // check makes this a no-op.
        if (MapManager.locationClient != null) {
            MapManager.locationClient.stop();
            MapManager.locationClient = null;
        }
    }
}
