/*
 * Ends the session in two ways, one calling UserApi.cancelAccount and one calling UserApi.logout,
 * and after either succeeds wipes the local session: the current account rows in the database, the
 * in-memory account and the ApiConfig store. logout reports through clearResult and logoutAll
 * through logoutResult, each posting true when its steps run or false if one of them throws.
 */
package app.session;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.quanovio.app.im.model.db.dao.AccountDao;
import com.quanovio.app.lg4e.entity.Account;

import app.core.AppContext;
import app.core.AppHooks;
import app.api2.UserApi;
import app.shop.core.net.http.request.callback.ApiCallback;
import lib.shared.base.core.http.request.config.ApiConfig;
import app.client.core.base.model.db.DaoManager;
import app.base.BaseViewModel;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;
import java.util.TreeMap;

public class LogoutViewModel extends BaseViewModel {

    public app.api2.UserApi accountRepository = UserApi.getInstance();

    public MutableLiveData<Boolean> logoutResult = new MutableLiveData<>();

    public MutableLiveData<Boolean> clearResult = new MutableLiveData<>();

    public LogoutViewModel(Application application) {
        super(application);
    }

    public void logout() {
        accountRepository.cancelAccount(new TreeMap<>(), new ApiCallback<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean data) {
                // clearCurrentAccount runs before AppHooks.onAppStart, so the hook sees no current
                // account; the store is cleared and synced only after the result has been posted.
                try {
                    LogoutViewModel.this.clearCurrentAccount();
                    AppHooks.getInstance().onAppStart();
                    clearResult.setValue(true);
                    ApiConfig.getInstance().getStore().clear();
                    ApiConfig.getInstance().getStore().sync();
                } catch (Exception e) {
                    clearResult.setValue(false);
                }
            }
        });
    }

    public void logoutAll() {

        accountRepository.logout(new TreeMap<>(), new ApiCallback<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean data) {
                try {
                    LogoutViewModel.this.clearCurrentAccount();
                    AppHooks.getInstance().onAppStart();
                    logoutResult.setValue(true);
                    ApiConfig.getInstance().getStore().clear();
                    ApiConfig.getInstance().getStore().sync();
                } catch (Exception e) {
                    logoutResult.setValue(false);
                }
            }
        });
    }

    /**
     * Finds every account row flagged Current = "1", sets its flag to 0 and its access token to an
     * empty string, and writes them back in one updateInTx transaction. With no matching rows the
     * database is untouched, but AppContext still clears its in-memory account.
     */
    public final void clearCurrentAccount() {

        AbstractDao accountDao = DaoManager.getInstance().getAccountDao();
        QueryBuilder<Account> qb = accountDao.queryBuilder();

        qb.where(AccountDao.Properties.Current.eq("1"));
        List<Account> list = qb.build().forCurrentThread().list();
        if(list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCurrent(0);
                list.get(i).setAccessToken("");
            }
            accountDao.updateInTx(list);
        }
        AppContext.getInstance().clearAccount();
    }
}
