package app.ui.loading;

import app.base.fragment.BasePresenterView;

/**
 * View bound to a LoadingPresenter; it only has to show the loading state.
 */
public interface LoadingView extends BasePresenterView<LoadingPresenter> {

    public void showLoading();

}
