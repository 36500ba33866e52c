/*
 * Runs the startup login check and reports its end to a LoginView. onAttach fails straight away
 * when there is no network; otherwise it asks the shared LoginDataRepository to auto-login and
 * treats a non-empty result string as success. finishCheck delays the outcome by two seconds,
 * drops the global account on failure, and calls onLogoutFinished for either outcome. All
 * subscriptions go into one CompositeDisposable that onDetach disposes before nulling the view,
 * which is why both callbacks check the view for null.
 */
package app.login.presenter3;

import android.text.TextUtils;

import com.quanovio.app.lg4e.entity.Account;

import app.core.AppContext;
import app.login.LoginDataRepository;
import app.util.NetworkUtils;
import app.util.RxUtils;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import presenter.base.BaseSubscriber;

public class LoginPresenterImpl implements LoginPresenter {

    public LoginView view;
    public CompositeDisposable disposables;
    public LoginDataRepository accountRepository;

    public LoginPresenterImpl(LoginView view) {
        this.view = view;
        // Hands this presenter to the view before any other setup runs.
        view.setPresenter(this);
        disposables = new CompositeDisposable();
        accountRepository = LoginDataRepository.getInstance();
    }

    @Override
    public void onAttach() {
        if (!NetworkUtils.isNetworkConnected(view.getContext())) {
            finishCheck(false);
        } else {
            BaseSubscriber<String> subscriber = new BaseSubscriber<String>() {

                @Override
                public void onError(Throwable t) {
                    finishCheck(false);
                }


                @Override
                public void handleData(String result) {

                    // A result that arrives after onDetach is dropped here.
                    if (view == null) return;

                    if (!TextUtils.isEmpty(result)) {
                        finishCheck(true);
                    } else {
                        // An empty result counts as a failed auto-login, so the stored token is
                        // blanked before the failure is reported.
                        clearAccessToken();
                        finishCheck(false);
                    }
                }
            };

            accountRepository.autoLogin(subscriber);
            // Tracked so that onDetach can dispose a pending auto-login.
            disposables.add(subscriber);
        }
    }

    @Override
    public void onDetach() {
        disposables.dispose();
        view = null;
    }


    @Override
    public void checkLogin() {

    }

    //清空本地数据中的accessToken
    public final void clearAccessToken() {
        Account account = AppContext.getInstance().getAccount();
        // Only an account that has a user name is rewritten and saved, and the save result is
        // ignored.
        if (account != null && !TextUtils.isEmpty(account.getUserName())) {
            account.accessToken = "";
            accountRepository.saveLocalAccount(account, new BaseSubscriber<Boolean>() {
                @Override
                public void handleData(Boolean result) {
                }
            });
        }
    }

    public final void finishCheck(boolean success) {
        Disposable disposable = Observable.just(success)
                .doOnNext(b -> {
                    //延迟2秒
                    try {
                        // The delay sits before the scheduler transform, so it runs upstream of
                        // whatever schedulers RxUtils applies.
                        Thread.sleep(2000L);
                    } catch (InterruptedException e) {
                    }
                })
                .compose(RxUtils.applySchedulers())
                .doOnNext(b -> {
                    // The global account is cleared even when the view is already gone.
                    if (!success) {
                        AppContext.getInstance().setAccount(null);
                    }
                    if (view == null) return;

                    view.onLogoutFinished();
                })
                .subscribe();
        // Once onDetach has disposed the composite, RxJava disposes anything added to it at once.
        disposables.add(disposable);
    }
}
