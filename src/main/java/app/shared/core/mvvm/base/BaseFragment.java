/*
 * Creates the fragment's view model in onCreate from the concrete subclass's type argument,
 * through the application's AndroidViewModelFactory, and links a BaseViewModel back to the
 * fragment through owner.
 */
package app.shared.core.mvvm.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.base.BaseViewModel;

/** A fragment with a view model of the type argument, made in onCreate (before its views). */
public abstract class BaseFragment<VM extends ViewModel> extends Fragment {

    public VM viewModel;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the immediate superclass is read; if it is not parameterized, or its first argument
        // is not a plain class, viewModel stays null.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                // The provider is scoped to this fragment, so the view model lives as long as the
                // fragment, not the activity.
                viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory
                        .getInstance(requireActivity().getApplication())).get((Class<VM>) arg);
                if (viewModel instanceof BaseViewModel) {
                    ((BaseViewModel) viewModel).owner = this;
                }
            }
        }
    }

    public VM getViewModel() {
        return viewModel;
    }
}
