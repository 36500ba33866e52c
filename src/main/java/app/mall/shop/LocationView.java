/*
 * Callbacks that show a resolved location or an empty state and hide the keyboard.
 */
package app.mall.shop;

import com.baidu.mapapi.model.LatLng;

import app.base.fragment.BasePresenter;

public interface LocationView extends BasePresenter {

    void showLocation(String province, String city, String area, LatLng latLng, String address);

    void showEmpty();

    void hideKeyboard();
}
