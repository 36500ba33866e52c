/*
 * Defers subclass data loading until the fragment is visible and its view exists. onCreateView
 * inflates the layout from getLayoutId, binds it and sets isViewCreated; onActivityCreated and
 * setUserVisibleHint then set isDataLoaded and call lazyLoad, which forwards to the subclass's
 * loadData2.
 */
package app.ui.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseLazyFragment extends Fragment {
    public View rootView;
    public boolean isViewCreated; // 界面是否已创建完成
    public boolean isDataLoaded; // 数据是否已请求
    public Unbinder unbinder;

    public BaseLazyFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            isDataLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused when the view is recreated, so
        // inflation happens once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        isViewCreated = true;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the kept rootView from its old parent lets onCreateView return it again for a
        // new container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This handles a visibility hint that arrives after the view exists; a hint that arrives
        // earlier is picked up by onActivityCreated instead.
        if (isVisibleToUser && isViewCreated && !isDataLoaded) {
            isDataLoaded = true;
            lazyLoad();
        }
    }

    public final void lazyLoad() {
        Log.e("BaseFragment", "loadData()");
        loadData2();
    }

    // 首次对用户可见时调用一次
    public abstract void loadData2();

}
