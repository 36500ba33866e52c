/*
 * Screen contract for the mall home: calls that show business lists, POPBean lists, an advert, the
 * end of a refresh, and a loading indicator. It extends Marker2 parameterized by LocationView.
 */
package app.mall.shop;

import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.mall.bean.BusinessBean;
import com.quanovio.app.mall.bean.POPBean;

import app.base.fragment.Marker2;

import java.util.List;

public interface MallHomeView extends Marker2<LocationView> {

    void showBusinesses(List<BusinessBean.ListBean.DataBean> data);

    void showPops(List<POPBean> firstList);
    void showRefreshComplete();

    void showAdvert(AdvertEntity advert);

    void showPopLists(List<POPBean> advertList, List<POPBean> pops);

    void showLoading();

    void hideLoading();
}
