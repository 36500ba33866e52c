/*
 * Shows a MapInfo on a Baidu map. getBundleData takes the info from the fragment's parameter data,
 * onCreateView finds the views, initViews centres the map on the point and drops a marker there,
 * and initEvents wires the back button. initViews reads both info and mapView, so it relies on
 * getBundleData and onCreateView having run first. The MapView's own lifecycle is forwarded from
 * onResume, onPause and onDestroyView.
 */
package com.quanovio.app.im.ui.fragment.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.quanovio.app.im.pojo.MapInfo;
import com.quanovio.app.ui.view.TitleBarView;

import app.base.fragment.BaseFragment;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;

/**
 * A place on the map, handed a MapInfo (an offline shop's point and address): the map is centred
 * on the point with a marker there, and the address is written under it.
 */
public class MapFragment extends BaseFragment {

    public TitleBarView titleBar;
    public MapView mapView;
    public BaiduMap baiduMap;
    public TextView addressView;
    public MapInfo info;

    @Override
    public void getBundleData(boolean savedState) {
        super.getBundleData(savedState);
        // The cast fails at once if the parameter data is not a MapInfo. A null simply leaves info
        // null, and initViews then throws when it reads info.mLatLng.
        info = (MapInfo) mParamData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_map, container, false);
        titleBar = view.findViewById(IdRes.title_bar);
        mapView = view.findViewById(IdRes.map_view);
        addressView = view.findViewById(IdRes.address);
        return view;
    }

    @Override
    public void initViews() {
        baiduMap = mapView.getMap();
        // Centring and marking use the same point, so the marker sits in the middle of the view,
        // at zoom level 17.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(info.mLatLng, 17));
        baiduMap.addOverlay(new MarkerOptions().position(info.mLatLng)
                .icon(BitmapDescriptorFactory.fromResource(DrawableRes.icon_openmap_focuse_mark)));
        addressView.setText(info.address);
    }

    @Override
    public void initEvents() {
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                mActivity.finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the host's resume, pause and destroy calls forwarded to it. Each forward
        // comes after the fragment's own super call.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is released together with the view, matching onCreateView, which inflates a
        // fresh MapView each time.
        mapView.onDestroy();
    }
}
