package app.session;

import a.m.o_2;

import android.app.Application;

import com.quanovio.app.im.model.db.dao.AccountDao;
import com.quanovio.app.lg4e.entity.Account;

import app.core.AppContext;
import app.core.AppHooks;
import app.api2.UserApi;
import app.base.model.http.callback.ApiCallback;
import app.base.model.http.config.ApiConfig;
import app.client.core.base.model.db.DaoManager;
import app.mvvm.base.BaseViewModel;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;
import java.util.TreeMap;

public class LogoutViewModel extends BaseViewModel {

    public app.api2.UserApi accountRepository = UserApi.getInstance();

    public o_2<Boolean> logoutResult = new o_2<>();

    public o_2<Boolean> clearResult = new o_2<>();

    public LogoutViewModel(Application application) {
        super(application);
    }

    /**
     * Whichever call succeeds, the local account is cleared before the result is posted. Only then
     * are the stored settings wiped and synced.
     */
    public void logout() {
        accountRepository.cancelAccount(new TreeMap<>(), new ApiCallback<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean data) {
                try {
                    LogoutViewModel.this.clearCurrentAccount();
                    AppHooks.getInstance().onAppStart();
                    clearResult.b(true);
                    ApiConfig.getInstance().getStore().clear();
                    ApiConfig.getInstance().getStore().sync();
                } catch (Exception e) {
                    // Any exception in the steps above posts false, so observers may see false
                    // even after true was posted.
                    clearResult.b(false);
                }
            }
        });
    }

    public void logoutAll() {

        // Same steps as logout but posts to logoutResult. Keep both bodies in the same order,
        // because observers react to the posted value before the store is cleared.
        accountRepository.logout(new TreeMap<>(), new ApiCallback<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean data) {
                try {
                    LogoutViewModel.this.clearCurrentAccount();
                    AppHooks.getInstance().onAppStart();
                    logoutResult.b(true);
                    ApiConfig.getInstance().getStore().clear();
                    ApiConfig.getInstance().getStore().sync();
                } catch (Exception e) {
                    logoutResult.b(false);
                }
            }
        });
    }

    /**
     * Marks every stored account with Current "1" as not current and blanks its token in one
     * transaction. Then it clears the in-memory account even when no row matched.
     */
    public final void clearCurrentAccount() {

        AbstractDao accountDao = DaoManager.getInstance().getAccountDao();
        QueryBuilder<Account> qb = accountDao.queryBuilder();

        qb.where(AccountDao.Properties.Current.a("1"));
        List<Account> list = qb.a().b().c();
        // An empty or null result skips the update, but the in-memory clear below still runs.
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
