/*
 * Declares the screen callbacks the mall presenter drives: one per home section, plus paging
 * signals for no more products and load errors. The presenter numbers advert slots 6 for left-up,
 * 7 for left-down, 8 for right-up and 9 for right-down. showNewProducts receives null when loading
 * new products fails or returns a non-success status.
 */
package app.mall;

import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.base.fragment.mall.model.MallBean;
import com.quanovio.app.base.fragment.mall.model.NavBean;
import com.quanovio.app.base.fragment.mall.model.NoticeBean;
import com.quanovio.app.base.fragment.mall.model.ProductCountBean;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;

import app.base.fragment.BaseView;

import java.util.List;

public interface MallView extends BaseView<MallPresenter> {
    //显示商城的类别
    void showCategories(List<MallBean> datas, ProductCountBean count);
    //显示广告位置
    void showBanner(List<AdvertEntity> adverts);
    //slot 6,7,8,9
    void showAdvertSlot(List<AdvertEntity> adverts,int slot);

    //显示菜单
    void showMenu(List<NavBean> menu);
    //显示推荐的商品
    void showYouLike(List<ProductEntity> products);
    //最新商品
    void showNewProducts(List<ProductEntity> newProducts);
    //商城最新的公告
    void showNotices(List<NoticeBean.DataBean> noticees);
    //没有更多商品了
    void showNoMore();
    //加载出错
    void showLoadError();
}
