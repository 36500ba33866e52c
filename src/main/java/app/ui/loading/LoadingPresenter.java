/*
 * Presenter contract for a loading screen: load content and refresh it.
 */
package app.ui.loading;

import app.base.fragment.BasePresenter;

public interface LoadingPresenter extends BasePresenter {
    public void loadContent();
    public void refresh(String data);
}
