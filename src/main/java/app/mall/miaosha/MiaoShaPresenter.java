package app.mall.miaosha;

import app.base.fragment.BasePresenter;

/**
 * 秒杀Presenter
 */
public interface MiaoShaPresenter extends BasePresenter {

    /**
     * 加载秒杀商品列表
     *
     * @param page 页码
     */
    void loadPage(int page);
}
