/*
 * Shows the shops of one industry as markers on a Baidu map around the user. onCreate checks the
 * industry extras, sets up the map and a marker-click listener, then calls onLayoutReady.
 * onLayoutReady builds the info window, registers a map-status callback and starts locating the
 * user. A location fix, or a map-status update with reason 3, calls loadShops with a center point.
 * loadShops asks the server for the first page of shops and redraws the markers. A marker click
 * stores its shop in the shop field, which the "go shop" button then reads.
 */
package com.quanovio.app.offlineshop.markmap;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.mall.PaymentOptions;
import com.quanovio.app.my.Web;
import com.quanovio.app.offlineshop.bean.BaseOfflineShopBean;
import com.quanovio.app.offlineshop.bean.FilterBean;
import com.quanovio.app.offlineshop.bean.OfflineShopBean;

import com.google.gson.Gson;
import app.supply.api.SupplyRepository;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.DrawableRes;
import app.res.StringRes;
import lib.shared.base.core.http.request.config.ApiConfig;
import app.util.DensityUtil;
import app.util.LocationPrefs;
import app.util.MapManager;
import app.base.fragment.PermissionCallback;
import app.common.net.callback.ErrorObserver;
import lib.shop.app.common.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

//标注地图上展示店铺
public class MarkMapActivity extends BaseActivity {
    /**
     * Used both to turn the request parameters into JSON and to convert the response data.
     */
    public Gson                gson       = new Gson();
    public SupplyRepository   api        = new SupplyRepository();
    // 地图相关
    @BindView(3470)
    public MapView            mMapView;
    @BindView(4020) public TextView titleBar;
    /**
     * Read from the intent in onCreate and used as the page title.
     */
    public String             industryName;
    /**
     * Taken from the "mIndustryId" extra and sent with every shop request.
     */
    public String             industryId;
    public BaiduMap           baiduMap;
    @BindView(3288) public TextView imgBack;

    /**
     * Set by the most recent marker click. Stays null until the first click.
     */
    public OfflineShopBean shop;

    /**
     * Inflated once in onLayoutReady and reused as the info window for every marker.
     */
    public View detailView;

    /**
     * Lives inside detailView and is rewritten with each clicked shop's name.
     */
    public TextView businessNameView;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because the layout holds a MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(LayoutRes.activity_markmap);
        industryId = getIntent().getStringExtra("mIndustryId");
        industryName = getIntent().getStringExtra("mIndustryName");
        // Rejects a missing id, an empty id, and the literal string "null". The activity finishes
        // before binding or map setup, so the map fields stay null.
        if (industryId == null || "null".equals(industryId) || "".equals(industryId)) {
            ToastUtils.show(getString(StringRes.mall_524));
            finish();
            return;
        }
        // Binds only after the id check has passed.
        ButterKnife.bind(this);
        titleBar.setText(industryName);
        // 初始化地图以及一些配置
        mMapView = (MapView) findViewById(IdRes.main_bdmap);
        baiduMap = mMapView.getMap();
        baiduMap.showMapPoi(true); //显示地图自带的标注
        mMapView.showZoomControls(false);
        baiduMap.setMyLocationEnabled(true); //开启定位图层
        baiduMap.setMyLocationConfigeration(
                new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override public boolean onMarkerClick(Marker marker) {
                // Reads back the shop that loadShops attached to the marker under the key "mark".
                shop = (OfflineShopBean) marker.getExtraInfo().getSerializable("mark");
                businessNameView.setText(shop.getName());
                // Opens the shared detail view at the shop's position, offset by minus 30 dp.
                MapManager.showInfoWindow(baiduMap, new LatLng(shop.getLatitude(), shop.getLongitude()), detailView,
                        -DensityUtil.dpToPx(MarkMapActivity.this, 30.0F));
                return false;
            }
        });

        // Called directly, so detailView exists before any marker can be clicked.
        onLayoutReady();
    }

    /**
     * The null checks matter when onCreate finished early, because the map was never set up then.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // Only drops the shared static client reference held by MapManager.
        if (MapManager.locationClient != null) {
            // 释放定位客户端
            MapManager.locationClient = null;
        }
        mMapView = null;
    }

    /**
     * Passes the pause on to the map view, which must follow the activity's lifecycle.
     */
    @Override public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    /**
     * Wires up the info window and back button, then registers the map callback before locating
     * the user, so later map moves also reload shops.
     */
    @Override public void onLayoutReady() {
        // 详情窗口
        detailView = LayoutInflater.from(this).inflate(LayoutRes.map_detail_view, null);
        TextView goShop = detailView.findViewById(IdRes.go_shop);
        businessNameView=detailView.findViewById(IdRes.business_name);
        goShop.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Map<String,String> params=new HashMap<>();
                params.put("from", PaymentOptions.PAGE_OFFLINE);
                // Opens the shop's web detail page by its user id, using the shop from the last
                // marker click and tagging the visit as coming from the offline page.
                Web.open(MarkMapActivity.this, ApiConfig.BASE_URL
                        + "/wap/#/offline/supplydetail/" + shop.getUser_id(),shop.getName(),params);
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        // 地图事件回调
        MapManager.setMapStatusCallback(
                new MapManager.MapStatusCallback() {
                    @Override public void onStatusUpdate(MapStatus status, int reason) {
                        // Only reason 3 reloads shops around the new map center. Every other
                        // reason is ignored.
                        switch (reason) {
                            case 3:
                                LatLng target = status.target;
                                loadShops(target);
                                break;
                        }
                    }

                }, baiduMap);

        locateUser();
    }



    public final void locateUser() {
        // Asks for phone state and both location permissions. Refusing any of them closes the
        // screen with a message.
        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionCallback() {
            @Override public void onGranted() {
                MapManager.init(new MapManager.LocationCallback() {
                    // Each fix moves the map to the user at zoom 16 and loads shops there.
                    @Override public void onLocation(BDLocation location) {
                        LatLng target = new LatLng(location.getLatitude(), location.getLongitude());
                        MapManager.animateToLocationZoom(baiduMap, target, 16);
                        loadShops(target);
                    }
                }, MarkMapActivity.this, true);
            }

            @Override public void onDenied(List<String> deniedPermissions) {
                ToastUtils.show(MarkMapActivity.this.getString(StringRes.mall_525));
                finish();
            }
        });
    }

    public final void loadShops(LatLng target) {
        // A TreeMap keeps the parameters sorted by key.
        Map<String, Object> params = new TreeMap<>();
        params.put("keyword", "");
        params.put("industry", "" + industryId);
        // The city comes from the saved address, not from the map center.
        params.put("city",  LocationPrefs.getAddress(this));
        // The center is sent as the Gson JSON of the LatLng.
        params.put("user_position", "" + gson.toJson(target));

        // A fixed filter: no category, area argument "5", sorter "1".
        FilterBean filter = new FilterBean(new FilterBean.Category(null), new FilterBean.Area(null, null, "5"),
                new FilterBean.Sorter("1"));

        params.put("filter", "" + gson.toJson(filter));
        // Only the first page is requested, so the map shows just that page's shops.
        params.put("page", "1");
        // The dialog is dismissed on both the error path and the response path.
        loadingDialog.show();

        api.getSupplyLists(params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this) {
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        loadingDialog.dismiss();
                    }

                    @Override public void handleNext(BaseEntity response) {
                        loadingDialog.dismiss();
                        // Status 1 means success. Any other status shows the server's info text.
                        if (response.getStatus() == 1) {
                            // Round-trips the data through JSON to turn the untyped data into
                            // BaseOfflineShopBean.
                            String json = gson.toJson(response.getData());
                            BaseOfflineShopBean result = gson.fromJson(json, BaseOfflineShopBean.class);
                            List<OfflineShopBean> lists = result.getList().getData();
                            // 根据列表更新地图上的店铺标注
                            baiduMap.clear();
                            for (int i = 0; i < lists.size(); i++) {
                                OfflineShopBean mapMark = lists.get(i);
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.businessmark);
                                // Attaches the shop to its marker so the click listener can read
                                // it back.
                                MapManager.addMarker(baiduMap,
                                        new LatLng(mapMark.getLatitude(), mapMark.getLongitude()), bitmap, mapMark);
                            }
                        } else {
                            ToastUtils.show(response.getInfo());
                        }
                    }
                });
    }
}
