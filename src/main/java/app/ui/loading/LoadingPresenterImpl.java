/*
 * Presenter for the loading screen: loadContent() only asks the view to show its loading state,
 * and refresh() ignores its argument and calls loadContent().
 */
package app.ui.loading;

import android.app.Activity;

import app.mall.api.ShopRepository;
import app.util.CacheManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LoadingPresenterImpl implements LoadingPresenter {
    private LoadingView view;
    private ShopRepository model;
    private Gson gson;
    private List<Object> items;

    public LoadingPresenterImpl(Activity context, LoadingView view, String shareKey){
        this.model = new ShopRepository();
        this.gson = new Gson();
        this.items = new ArrayList<>();
        this.view = view;
        CacheManager.getInstance(context);
    }

    @Override public void detach() {
        this.view = null;
    }

    @Override public void refresh(String url) {
        loadContent();
    }

    @Override public void loadContent() {
        // Uses the view without a null check, so it must not be called after detach().
        view.showLoading();
    }
}
