/*
 * Base for MVVM fragments. onCreateView inflates the layout from getLayoutId, and onViewCreated
 * then builds the view model from the subclass's generic type argument, subscribes to RxEventBus
 * on the main thread, binds the ButterKnife views and calls the subclass hooks in a fixed order.
 * The bus subscription lasts from onViewCreated until onDestroyView disposes of it, so succeed
 * only runs while a view exists. Every hook is empty by default, and subclasses override only the
 * ones they need.
 */
package lib.shop.app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.base.BaseViewModel;
import butterknife.ButterKnife;
import app.core.AppContext;
import app.core.RxEventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * MVVM page of the main screen's tabs: inflates getLayoutId, makes the view model named by the
 * type argument, binds the views (ButterKnife), then runs initView/initViews, observeViewModel, initData and loadData. Bus events
 * (RxEventBus) reach succeed while the view exists.
 */
public abstract class BaseFragment<VM extends ViewModel> extends Fragment {

    public VM viewModel;
    public Context context;
    public Disposable busDisposable;

    /** The page's layout; pages that inflate their own in onCreateView leave it 0. */
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With the default id of 0 the inflate call cannot find a layout, so a subclass must
        // either return a real id or override onCreateView.
        return inflater.inflate(getLayoutId(inflater, container, savedInstanceState), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The superclass is parameterized only for a direct subclass such as Page extends
        // BaseFragment<PageViewModel>. A raw subclass, or a class one level further down, gets no
        // view model, and viewModel stays null.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Class<VM> cls = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[0];
            // AndroidViewModelFactory builds a model that extends AndroidViewModel through its
            // single Application constructor, as ZitiViewModel has. Because the provider is scoped
            // to this fragment, the same instance comes back while the fragment lives.
            viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory
                    .getInstance(requireActivity().getApplication())).get(cls);
            // getViewLifecycleOwner is valid here because onCreateView has already returned a
            // view.
            if (viewModel instanceof BaseViewModel) {
                ((BaseViewModel) viewModel).owner = getViewLifecycleOwner();
            }
        }
        busDisposable = RxEventBus.getInstance().asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::succeed, e -> { });
        // Views are bound before any hook runs, so every hook can use the bound fields.
        ButterKnife.bind(this, view);
        initView(view);
        initViews(view);
        bindViews(view);
        setListeners();
        setupViews();
        // observeViewModel runs before initData and loadData, so the answers to the first requests
        // already have an observer.
        observeViewModel();
        initData();
        loadData();
    }

    public void initView(View view) {
    }

    public void initViews(View view) {
    }

    public void observeViewModel() {
    }

    /** Looks up the page's views (also named initView). */
    public void bindViews(View view) {
    }

    /** Sets the page's listeners, after bindViews. */
    public void setListeners() {
    }

    /** Sets the page's listeners, as some pages name it. */
    public void setupViews() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    /** A bus event while the page is shown. */
    public void succeed(Object object) {
    }

    public VM getViewModel() {
        return viewModel;
    }

    public boolean isLogined() {
        return AppContext.getInstance().getAccount() != null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is null only if onViewCreated never reached the subscribe step.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
    }
}
