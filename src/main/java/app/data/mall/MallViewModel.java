/*
 * Exposes one PendingLiveData shared by every load method. Each method asks the MallRepository
 * singleton to write its keyed result into that object, so a single observer receives order
 * counts, banners, user info, login status and categories.
 */
package app.data.mall;

import android.app.Application;

import app.mall.core.module.net.ApiResult;
import app.base.BaseViewModel;

public class MallViewModel extends BaseViewModel {

    public PendingLiveData<ApiResult> state = new PendingLiveData<>();

    public MallViewModel(Application application) {
        super(application);
    }

    // 获取订单中的状态数量
    public void loadOrderCount(String state) {
        // The parameter shadows the field, hence this.state for the LiveData.
        MallRepository.getInstance().fetchOrderCount(this.state,state);
    }

    public PendingLiveData<ApiResult> getState() {
        return state;
    }

    // 获取轮播图数据
    public void loadBanners() {
        MallRepository.getInstance().fetchBanners(state);
    }

    public void loadUserInfo() {
        MallRepository.getInstance().fetchUserInfo(state);
    }

    public void loadLoginStatus() {
        MallRepository.getInstance().fetchLoginStatus(state);
    }
    public void loadCategories() {
        MallRepository.getInstance().fetchCategories(state);
    }
}
