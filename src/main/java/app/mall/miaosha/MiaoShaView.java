/*
 * Callbacks a flash-sale screen implements for its presenter: receiving a product page with its
 * page number, showing and hiding a loading indicator, showing an error, and resetting the refresh
 * or load-more state.
 */
package app.mall.miaosha;

import com.quanovio.app.mall.miaosha.bean.MiaoShaProductBean;

import app.base.fragment.BaseView;

import java.util.List;

public interface MiaoShaView extends BaseView<MiaoShaPresenter> {
    /**
     * 显示数据
     *
     * @param productList
     * @param page        页码
     */
    void showProducts(List<MiaoShaProductBean> productList, int page);

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 隐藏加载中等待条
     */
    void hideLoading();

    /**
     * 显示错误
     */
    void showError();

    /**
     * 执行加载更多或者刷新之后的清除状态动作
     */
    void onLoadFinished();
}
