/*
 * Backs the registration screen. Each method builds a BaseSubscriber that forwards a repository
 * result to the view, starts the repository call, and adds the subscriber to a CompositeDisposable
 * that detach clears. register chains into loginAfterRegister, so a new account is signed in with
 * the username the server returns and the password the user typed. Only that login decides between
 * onRegisterSuccess and onRegisterFailed.
 */
package app.register.presenter;

import android.text.TextUtils;

import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.pojo.RegisterInfo;
import com.quanovio.app.pojo.RegisterResultBean;
import com.zalralia.app.R;

import presenter.base.BaseSubscriber;
import app.login.LoginDataRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RegisterPresenterImpl  implements RegisterPresenter {
    public RegisterView view;
    public LoginDataRepository repository;
    public CompositeDisposable disposables;

    public RegisterPresenterImpl(RegisterView view) {
        this.view = view;
        view.setPresenter(this);
        repository = LoginDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void detach() {
        if (disposables != null) {
            disposables.dispose();
        }
        view = null;
    }

    @Override
    public void fetchRegisterInfo() {
        String mTips = view.getContext().getString(R.string.hold_on);
        BaseSubscriber<RegisterInfo> subscriber = new BaseSubscriber<RegisterInfo>(view, mTips) {
            @Override
            public void handleData(RegisterInfo registerInfo) {
                view.showRegisterInfo(registerInfo);
            }
        };
        repository.fetchRegisterInfo(subscriber);
        disposables.add(subscriber);
    }

    @Override
    public void verifyPhone(String phone) {
        BaseSubscriber<Boolean> subscriber = new BaseSubscriber<Boolean>() {
            @Override
            public void handleData(Boolean data) {
                // A false result reports a code error with no message text. A failed request
                // reaches onVerifyError through showError instead.
                if (data) {
                    view.onVerifySuccess();
                }
                else {
                    view.showCodeError(null);
                }
            }

            @Override
            public void showError(Throwable e) {
                // The base error handling runs first, then the view is told that verification
                // failed.
                super.showError(e);
                view.onVerifyError();
            }
        };
        repository.verifyCode(phone, 1, subscriber);
        disposables.add(subscriber);
    }

    @Override
    public void loadRegions(String p, String c, String a, String t) {
        String mTips = view.getContext().getString(R.string.hold_on);
        // A TreeMap keeps the four keys in sorted order: city, county, province, town.
        Map<String, String> params = new TreeMap<>();
        params.put("province", p);
        params.put("city", c);
        params.put("county", a);
        params.put("town", t);
        BaseSubscriber<List<String>> subscriber = new BaseSubscriber<List<String>>(view, mTips) {
            @Override
            public void handleData(List<String> data) {
                view.showRegions(data);
            }
        };
        repository.fetchAccountNames(params, subscriber);
        disposables.add(subscriber);
    }

    @Override
    public void register(Map parmas, String code, String password) {
        // This method reads the tip through getActivity rather than getContext, so the view must
        // have an activity attached.
        String mTips = view.getActivity().getString(R.string.reg_loading);
        BaseSubscriber<RegisterResultBean> subscriber = new BaseSubscriber<RegisterResultBean>(view, mTips) {
            @Override
            public void onError(Throwable e) {
                // An error and a null result both end in onRegisterFailed, so the view gets the
                // same callback either way.
                super.onError(e);
                view.onRegisterFailed();
            }

            @Override
            public void handleData(RegisterResultBean value) {
                if (value != null) {
                    // The login uses the username from the server's result, not any value from
                    // parmas.
                    loginAfterRegister(value.username, password);
                }
                else {
                    view.onRegisterFailed();
                }
            }
        };
        repository.registerWithParams(parmas, subscriber);
        disposables.add(subscriber);
    }

    public final void loginAfterRegister(String account, String password) {
        String mTips = view.getActivity().getString(R.string.register_success_login);
        BaseSubscriber<Account> moniSub = new BaseSubscriber<Account>(view, mTips) {
            @Override
            public void handleData(Account value) {
                if (value != null && !TextUtils.isEmpty(value.innerAccount)) {
                    view.onRegisterSuccess();
                }
                else {
                    // A failed follow-up login both shows login_false and calls onRegisterFailed,
                    // so the view sees a failure even though the register call itself returned a
                    // result.
                    view.showMsg(R.string.login_false);
                    view.onRegisterFailed();
                }
            }
        };
        repository.loginWithCredentials(account, password, "", "", "", moniSub);
        disposables.add(moniSub);
    }
}
