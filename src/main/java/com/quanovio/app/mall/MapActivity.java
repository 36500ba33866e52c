package com.quanovio.app.mall;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import com.quanovio.app.base.base.BaseActivity;

import app.base.fragment.PermissionCallback;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.mall.shop.PoiListAdapter;
import app.mall.shop.PoiSearchAdapter;
import lib.shop.app.common.toast.ToastUtils;
import app.util.LogUtil;
import app.util.MapManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图
 */
public class MapActivity extends BaseActivity {
	/**
	 * Lets the user pick a place on the map. It is returned through setResult: the chosen name
	 * goes in "city" and "address", the city in "uid", plus "latitude" and "longitude".
	 */
	public MapView mapView;

	// 百度地图
	public BaiduMap mapInstance = null;

	public double latitude;
	public double longitude;
	public String cityName;
	public String address;
    /**当前位置的poi*/
	public PoiInfo selectedPoi;
    /**不显示位置的poi*/
	public PoiInfo currentPoi;
    /**选择搜索列表的poi*/
	public PoiInfo searchSelectedPoi;
	public List<PoiInfo> poiList = new ArrayList<PoiInfo>();
	public List<PoiInfo> searchPoiList = new ArrayList<PoiInfo>();
	public PoiListAdapter poiAdapter;
	public PoiSearchAdapter searchPoiAdapter;

	public ListView poiListView;
	public ListView searchPoiListView;

	public EditText searchEdit;

	public ImageView backImage;

    /**
     * 请求权限后开启定位
     */
	public final void requestLocation() {
        LogUtil.logInfo("log",getString(StringRes.common_string_30));
		String[] permissions = new String[]{
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION
		};

		requestPermissionsWithCallback(permissions, new PermissionCallback() {
			@Override
			public void onGranted() {
				MapManager.init(new MapManager.LocationCallback() {
					@Override
					public void onLocation(BDLocation location) {
						// A null fix still sets cityName to a fallback string, so a later
						// searchPoi has a city to search in.
						if (location == null) {
							ToastUtils.show("定位失败，请打开GPS定位功能");
                            LogUtil.logInfo("log",getString(StringRes.common_string_31));
							cityName= getString(StringRes.common_string_32);
							return;
						}
						// A cityName passed in through the Intent takes priority over the city
						// from the fix.
						if (cityName == null) {
							cityName = location.getCity();
						}
						longitude = location.getLongitude();
						latitude = location.getLatitude();

						MapManager.moveToLocation(mapInstance, new LatLng(latitude, longitude));
						reverseGeocode(new LatLng(latitude, longitude));
					}
				}, MapActivity.this, true);
			}

			@Override
			public void onDenied(List<String> deniedPermissions) {
				ToastUtils.show(getString(StringRes.common_string_33));
				finish();
			}
		});
	}

	/**
	 * 逆地理编码，获取指定的坐标的地址，周围的地址列表poi点
	 *
	 * @param center 经纬度
	 */
	public void reverseGeocode(LatLng center) {
		// Nothing is changed when the result is missing, failed or has no POI list, so the
		// previous list stays on screen.
		MapManager.reverseGeocode(new MapManager.ReverseGeoCodeCallback() {
			@Override
			public void onReverseGeocoded(ReverseGeoCodeResult result) {
				try {
					if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR
							|| result.getPoiList() == null) {
						return;
					}
					// poi点列表
					poiList.clear();
					// 第一项为不显示位置
					currentPoi = new PoiInfo();
					currentPoi.name = "不显示位置";
					currentPoi.address = "";
					currentPoi.city = "";
					// The placeholder uses (0, 0), so picking it returns 0.0 for latitude and
					// longitude.
					currentPoi.location = new LatLng(0, 0);
					poiList.add(currentPoi);
					List<PoiInfo> pois = result.getPoiList();
					// 第二项为当前位置
					if (selectedPoi == null) {
						selectedPoi = new PoiInfo();
						if (pois != null && pois.size() >= 1) {
							PoiInfo info = pois.get(0);
							selectedPoi.name = info.name + getString(StringRes.common_string_34);
							selectedPoi.address = "(当前位置)";
							selectedPoi.city = info.city;
							selectedPoi.location = result.getLocation();
						} else {
							// 周围没有poi点时使用逆地理编码得到的地址
							selectedPoi.name = result.getAddress();
							selectedPoi.address = result.getAddress();
							selectedPoi.city = result.getAddressDetail().city;
							selectedPoi.location = result.getLocation();
						}
					}
					poiList.add(selectedPoi);
					// 第三项为搜索定位点
					if (searchSelectedPoi != null) {
						poiList.add(searchSelectedPoi);
					}
					// 最后添加周围的地址列表poi点到地址列表中
					poiList.addAll(pois);
					// Called through runOnUiThread because the adapter must be notified on the UI
					// thread.
					runOnUiThread(() -> poiAdapter.notifyDataSetChanged());
				} catch (Exception e) {
					LogUtil.logInfo("log", e.toString());
				}
			}
		}, center);
	}

	/**
	 * 显示搜索结果的poi列表
	 *
	 * @param keyName 搜索关键字
	 */
	public final void searchPoi(final String keyName) {
		// Falls back to a default city when neither the Intent nor a location fix gave one.
		if (cityName == null) {
			cityName = getString(StringRes.common_string_35);
		}

		// 获取兴趣点poi
		MapManager.searchPoi(new MapManager.PoiResultCallback() {
			@Override
			public void onPoiFound(List<PoiInfo> searchPois) {
				if (searchPois != null && searchPois.size() > 0) {
					searchPoiListView.setVisibility(View.VISIBLE);
					searchPoiList.clear();
					searchPoiList.addAll(searchPois);
					runOnUiThread(() -> searchPoiAdapter.notifyDataSetChanged());
				} else {
					searchPoiListView.setVisibility(View.GONE);
					// The "not found" message names both the city and the keyword that were
					// searched.
					ToastUtils.show("很抱歉,在"+cityName+getString(StringRes.common_string_36)
							+keyName+getString(StringRes.common_string_37));
				}
			}
		}, cityName, keyName);
	}

	/**
	 * peekDecorView returns null when the window has no decor yet. In that case there is nothing
	 * to hide.
	 */
	public final void hideKeyboard() {
		View view = MapActivity.this.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Must run before any reverseGeocode or searchPoi callback, because those use the adapters and
	 * list views created here.
	 */
	public final void initViews2() {
		backImage = findViewById(IdRes.img_back);
		backImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back icon first closes an open search list. Unlike onBackPressed, it keeps
				// searchSelectedPoi.
				if (searchPoiListView.getVisibility() == View.GONE) {
					finish();
				} else {
					searchPoiListView.setVisibility(View.GONE);
					searchEdit.setText("");
				}
			}
		});
		poiListView = findViewById(IdRes.main_pois);
		searchPoiListView = findViewById(IdRes.main_search_pois);
		searchEdit = findViewById(IdRes.main_search_address);
		poiAdapter = new PoiListAdapter(this, poiList);
		searchPoiAdapter = new PoiSearchAdapter(this, searchPoiList);
		poiListView.setAdapter(poiAdapter);
		searchPoiListView.setAdapter(searchPoiAdapter);
        // 点击列表中的地址后，传递地址数据并关闭当前activity
		poiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PoiInfo info = poiList.get(position);
				// Choosing "no location" blanks the name and address. This changes the shared
				// currentPoi object itself.
				if (position == 0) {
					info.address = "";
					info.name = "";
				}
				Intent intent = new Intent();
				intent.putExtra("city", info.name);
				// If the POI has no city, the cityName of the activity is sent instead.
				if(info.city==null||"".equals(info.city)){
					intent.putExtra("uid", cityName);
				}else{
					intent.putExtra("uid", info.city);
				}
				intent.putExtra("latitude",info.location.latitude);
				intent.putExtra("longitude",info.location.longitude);
				intent.putExtra("address", "" + info.name);
				MapActivity.this.setResult(RESULT_OK,intent);
				finish();
			}
		});

        // 点击地址搜索列表的兴趣点后在地图上移动到该地址
		searchPoiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The chosen result is remembered so the next reverse geocode inserts it at index
				// 2.
				searchSelectedPoi = searchPoiList.get(position);
				MapManager.moveToLocation(mapInstance, new LatLng(searchSelectedPoi.location.latitude,
						searchSelectedPoi.location.longitude));
				searchPoiListView.setVisibility(View.GONE);
			}
		});

		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action starts a search. Other actions are left to the
				// default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchPoi(searchEdit.getText().toString());
					return true;
				} else {
					return false;
				}
			}
		});

		searchEdit.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				return false;
			}
		});

        // 搜索文本框文字变换监听器，清除搜索列表
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String tmp = searchEdit.getText().toString();
				// Clearing the text hides the search results. Typing alone never starts a search.
				if (TextUtils.isEmpty(tmp)) {
					searchPoiListView.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onBackPressed() {
		if (searchPoiListView.getVisibility() == View.VISIBLE) {
			searchPoiListView.setVisibility(View.GONE);
			// Leaving search mode also forgets the chosen search result, so the next list rebuild
			// no longer includes it.
			searchSelectedPoi = null;
			searchEdit.setText("");
		} else {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, because the layout inflates the MapView.
		SDKInitializer.initialize(getApplicationContext());

		// requestWindowFeature only takes effect when called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutRes.activity_map);
		mapView = findViewById(IdRes.main_bdmap);
		mapInstance = mapView.getMap();
        // 显示地图的标注：兴趣点
		mapInstance.showMapPoi(true);
        // 隐藏缩放控件
		mapView.showZoomControls(false);

        // 开启定位图层，可识别用户当前位置
		mapInstance.setMyLocationEnabled(true);
		mapInstance.setMyLocationConfigeration(new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true, null));

		MapManager.setMapStatusCallback(new MapManager.MapStatusCallback() {
			@Override
			public void onStatusUpdate(MapStatus status, int position) {
				// Only status updates with position 3 reload the POI list for the new map centre.
				if (position == 3) {
                    // 按地图中心点重新获取地址列表
					LatLng mapCenterPos = status.target;
					reverseGeocode(mapCenterPos);
				}
			}
		},mapInstance);

		try {
            // 读取传入的Extra数据
			cityName = getIntent().getStringExtra("cityName");
			address = getIntent().getStringExtra("address");
			latitude = getIntent().getDoubleExtra("latitude", 0.0);
			longitude = getIntent().getDoubleExtra("longitude", 0.0);
			initViews2();
            // 如果有经纬度信息，就用经纬度
			if (latitude > 0 && longitude > 0) {
                //如果传入了经纬度数据，就在地图中显示指定位置
				LogUtil.logInfo("log", latitude + "||" + longitude+getString(StringRes.common_string_27));
				MapManager.moveToLocation(mapInstance, new LatLng(latitude, longitude));
				reverseGeocode(new LatLng(latitude, longitude));
			}else{
                // 没有经纬度信息，就用城市名字和街道地址
				if (cityName != null&&address!=null&&!TextUtils.isEmpty(cityName)&&!TextUtils.isEmpty(address)) {
					LogUtil.logInfo("log", latitude + "||" + longitude+getString(StringRes.common_string_28));
					MapManager.searchPoi(new MapManager.PoiResultCallback() {
						@Override
						public void onPoiFound(List<PoiInfo> searchPois) {
                            // 在地图中搜索出来的poi点，默认用第一个地址点
                            if (searchPois!=null&&searchPois.size()>0){
								latitude=searchPois.get(0).location.latitude;
								longitude=searchPois.get(0).location.longitude;
								MapManager.moveToLocation(mapInstance, new LatLng(latitude, longitude));
								reverseGeocode(new LatLng(latitude, longitude));
							}else{
                                // 没有查询到对应的地址点，就定位用户当前位置
                                requestLocation();
							}
						}
					},cityName,address);
				}else{
					//以上条件都没有，则显示定位
					requestLocation();
				}
			}
		} catch (Exception e) {
			// Any failure while reading the extras or setting up falls back to locating the
			// device.
			LogUtil.logInfo("log", getString(StringRes.common_string_29)+ e.toString());
            // 发生异常时定位
			requestLocation();
		}


	}

	@Override
	public void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		hideKeyboard();
		mapView.onDestroy();
		// 关闭地图组件，这里是反向地址编码的服务
		if (MapManager.geoCoder != null) {
			MapManager.geoCoder.destroy();
		}

		if (MapManager.locationClient != null) {
			MapManager.locationClient = null;
		} 
		mapView = null;
	}

}
