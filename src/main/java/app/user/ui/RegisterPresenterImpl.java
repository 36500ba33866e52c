/*
 * Presenter for the register screen. It attaches itself to its RegisterView, sends each action to
 * the shared LoginDataRepository and adds every subscriber it creates to one CompositeDisposable.
 * detachView disposes that container, which disposes each subscriber, and then clears the view.
 * After disposal, RxJava disposes anything newly added to the container at once.
 */
package app.user.ui;

import android.text.TextUtils;

import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.pojo.RegisterInfo;
import com.quanovio.app.my.beans.BindBean;
import com.zalralia.app.R;

import presenter.base.BaseSubscriber;

import app.login.LoginDataRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RegisterPresenterImpl implements RegisterPresenter {
    public RegisterView view;
    public LoginDataRepository api;
    /**
     * Created once per presenter, and it holds every subscriber from the action methods until
     * detachView.
     */
    public CompositeDisposable disposables;

    public RegisterPresenterImpl(RegisterView view) {
        this.view = view;
        this.view.setPresenter(this);

        api = LoginDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void fetchRegisterInfo() {
        String content = view.getContext().getString(R.string.hold_on);
        BaseSubscriber<RegisterInfo> subscriber = new BaseSubscriber<RegisterInfo>(view, content) {
            @Override
            public void handleData(RegisterInfo data) {
                view.showRegisterInfo(data);
            }
        };
        api.fetchRegisterInfo(subscriber);
        disposables.add(subscriber);
    }

    @Override
    public void loadAreas(String province, String city, String county, String town) {
        String content = view.getContext().getString(R.string.hold_on);
        // A TreeMap keeps the keys sorted as city, county, province, town for any code that
        // iterates the map.
        Map<String, String> params = new TreeMap<>();
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("town", town);

        BaseSubscriber<List<String>> subscriber = new BaseSubscriber<List<String>>(view, content) {

            @Override
            public void handleData(List<String> list) {
                view.showAreas(list);
            }
        };

        api.fetchAccountNames(params, subscriber);
        disposables.add(subscriber);
    }

    @Override
    public void detachView() {
        if (disposables != null) {
            disposables.dispose();
        }
        this.view = null;
    }

    @Override
    public void checkBindAccount(Map<String, String> params) {
        // The subscriber gets an empty loading text because loading is shown here, so both
        // handleData and showError hide it by hand.
        view.showLoading();
        BaseSubscriber<BindBean> subscriber = new BaseSubscriber<BindBean>(view, "") {
            @Override
            public void handleData(BindBean bindBean) {
                view.hindeLoading();
                view.showBindInfo(bindBean);
            }

            @Override
            public void showError(Throwable e) {
                // The base error handling runs before the indicator is hidden.
                super.showError(e);
                view.hindeLoading();
            }
        };
        api.bindAccount(params, subscriber);
        disposables.add(subscriber);
    }

    @Override
    public void registerAccount(Map<String, String> params) {
        view.showLoading();
        BaseSubscriber<Account> subscriber = new BaseSubscriber<Account>(view, "") {
            @Override
            public void handleData(Account account) {
                // The loading indicator is hidden; with no innerAccount a failure message is shown.
                view.hindeLoading();
                if (account != null && !TextUtils.isEmpty(account.innerAccount)) {
                    view.onRegisterSuccess();
                } else {
                    view.showMsg(R.string.login_false);
                }
            }

            @Override
            public void showError(Throwable e) {
                super.showError(e);
                view.hindeLoading();
            }
        };
        // Success is judged by innerAccount, the same way as in LoginPresenterImpl.login.
        api.loginByInnerAccount(params, subscriber);
        disposables.add(subscriber);
    }

    @Override
    public void sendVerifyCode(String mobile, int type) {
        BaseSubscriber<Boolean> subscriber = new BaseSubscriber<Boolean>() {
            @Override
            public void handleData(Boolean bol) {
                if (bol) {
                    view.onVerifySent();
                } else {
                    // A false result reaches the view as a null error string, so the view decides
                    // what text to show.
                    view.showError((String) null);
                }
            }

            @Override
            public void showError(Throwable e) {
                // A failed request takes the base error path and then onVerifyError, apart from
                // the false-result path.
                super.showError(e);
                view.onVerifyError();
            }
        };
        api.verifyCode(mobile, type, subscriber);
        disposables.add(subscriber);
    }
}
