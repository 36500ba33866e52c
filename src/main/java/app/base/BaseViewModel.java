/*
 * Gives view models the screen's LifecycleOwner and a toast helper. Observers added through
 * observe or onResult follow the screen's lifecycle and are removed when it is destroyed.
 */
package app.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import lib.shop.app.common.toast.ToastUtils;

/**
 * View model of an MVVM screen; the screen (com.quanovio.app.mvvm.base.BaseActivity) hands in its
 * lifecycle owner, so that observe ties an observer to the screen.
 */
public class BaseViewModel extends AndroidViewModel {

    /**
     * Must be set before the first observe call, since LiveData.observe needs a non-null owner.
     */
    public LifecycleOwner owner;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public <T> void observe(LiveData<T> data, Observer<T> observer) {
        data.observe(owner, observer);
    }

    /** Same as observe (the address and city pickers' name). */
    public <T> void onResult(LiveData<T> data, Observer<T> observer) {
        observe(data, observer);
    }

    /** A short message for the user of the screen. */
    public void showMessage(String message) {
        ToastUtils.show(message);
    }
}
