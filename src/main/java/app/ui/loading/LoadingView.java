/*
 * View contract for the loading screen, which only needs to show loading.
 */
package app.ui.loading;

import app.base.fragment.BaseView;

public interface LoadingView extends BaseView<LoadingPresenter> {

    public void showLoading();

}
