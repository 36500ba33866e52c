/*
 * Singleton that fronts the remote user service and the local account store for login,
 * registration, verification and password flows, each handing results to a caller-supplied
 * BaseSubscriber. Every public method builds a remote or local Observable and passes it through
 * applySchedulers, so work is subscribed on the io scheduler and results arrive on the Android
 * main thread. Login-type methods add a doOnNext step that runs before the item reaches the
 * subscriber. That step puts the returned account into the shared AppContext and persists it
 * locally, and persistence errors are only logged. autoLogin and refreshAccessToken start from a
 * stored account and write back whatever token the server returns.
 */
package app.login;

import android.text.TextUtils;
import android.util.Log;

import com.quanovio.app.im.model.db.dao.AccountDao;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.pojo.RegisterInfo;
import com.quanovio.app.my.beans.BindBean;
import com.quanovio.app.pojo.RegisterResultBean;

import app.core.AppContext;
import app.util.LogUtil;
import app.login.local.AccountDaoImpl;
import app.login.local.AccountDataSource;
import app.user.api.UserService;
import app.user.api.UserServiceImpl;
import presenter.base.BaseSubscriber;
import app.client.core.base.model.db.DaoManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

import org.json.JSONObject;

public class LoginDataRepository implements LoginRepository {
    private static final String TAG = "LoginDataRepository";
    /**
     * Queried directly only by saveAccount; every other local write goes through localSource.
     */
    private AccountDao accountDao;
    /**
     * Shared in-memory holder of the signed-in account; the login paths overwrite it when the
     * server returns a usable account.
     */
    private AppContext userStore;
    private UserService remoteSource;
    private AccountDataSource localSource;
    private static LoginDataRepository instance = null;

    /**
     * Lazily creates the single shared instance, checking again inside the class lock so two
     * threads arriving together build only one.
     */
    public static LoginDataRepository getInstance() {
        if (instance == null) {
            synchronized (LoginDataRepository.class) {
                if (instance == null) {
                    instance = new LoginDataRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Wires the collaborators once; the DAO here is obtained from DaoManager the same way
     * AccountDaoImpl obtains its own.
     */
    private LoginDataRepository() {
        accountDao = DaoManager.getInstance().getAccountDao();
        userStore = AppContext.getInstance();
        remoteSource = new UserServiceImpl();
        localSource = new AccountDaoImpl();
    }

    /**
     * Marks the given account as the only current row, using direct greenDAO queries instead of
     * localSource; a null account is ignored.
     */
    private void saveAccount(final Account account) {
        if (account == null) {
            return;
        }
        // The work runs on the io scheduler and this method returns at once, so login's subscriber
        // can receive its result before the row is written.
        Observable.fromArray(account)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Account>() {
                    @Override
                    public void accept(Account account) throws Exception {

                        List<Account> dbAccountList;
                        // Finds existing rows for this exact pair of inner account and account;
                        // the size of this list decides insert, update or replace below.
                        QueryBuilder<Account> accountQueryBuilder = accountDao.queryBuilder();
                        accountQueryBuilder.where(
                                AccountDao.Properties.InnerAccount.eq(account.getInnerAccount()),
                                AccountDao.Properties.Account.eq(account.getAccount()));
                        dbAccountList = accountQueryBuilder.build().forCurrentThread().list();

                        // 更新当前账号
                        accountQueryBuilder = accountDao.queryBuilder();
                        // Clears the current flag on every row marked current; this happens before
                        // the completeness check, so those rows lose the flag even if this account
                        // is then skipped.
                        accountQueryBuilder.where(AccountDao.Properties.Current.eq("1"));
                        List<Account> accounts = accountQueryBuilder.build().forCurrentThread().list();
                        if (accounts != null && accounts.size() > 0) {
                            for (int i = 0; i < accounts.size(); i++) {
                                final Account ac = accounts.get(i);
                                ac.setCurrent(0);
                            }
                            accountDao.updateInTx(accounts);
                        }

                        // Stamps the creation time in seconds; it must be set before
                        // isAccountComplete, which rejects a null creation time.
                        account.setCreateTime(System.currentTimeMillis() / 1000);
                        if (!isAccountComplete(account)) {
                            return;
                        }

                        account.setCurrent(1);
                        AppContext.getInstance().setAccount(account);
                        // No matching row means a first save, so the account is inserted as new.
                        if (dbAccountList == null || dbAccountList.size() == 0) {
                            LogUtil.logInfo("log", "insert account");
                            accountDao.insert(account);
                            return;
                        }

                        LogUtil.logInfo("log", "update account");
                        // Exactly one match lends its database id so that row is updated in place;
                        // two or more matches, for example two duplicate rows, are all deleted and
                        // one fresh row is inserted.
                        if (dbAccountList.size() == 1) {
                            account.setId(dbAccountList.get(0).getId());
                            accountDao.update(account);
                        } else {
                            accountDao.deleteInTx(dbAccountList);
                            accountDao.insert(account);
                        }
                    }
                });

    }

    /**
     * Requires the access token, inner account, account, nick name and creation time to be
     * non-null; empty strings still pass because only null is checked.
     */
    private boolean isAccountComplete(Account account) {
        if (account == null) {
            return false;
        }
        if (account.getAccessToken() == null) {
            return false;
        }
        if (account.getInnerAccount() == null) {
            return false;
        }
        if (account.getAccount() == null) {
            return false;
        }
        if (account.getNickName() == null) {
            return false;
        }
        if (account.getCreateTime() == null) {
            return false;
        }
        return true;
    }

    /**
     * Shared by every public method: subscribes upstream on the io scheduler and delivers items,
     * errors and completion on the Android main thread, so side effects placed before compose run
     * before that hand-off.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Social or bind login; the account is adopted only under the condition in the doOnNext below,
     * but the subscriber receives it either way.
     */
    public void login(Map params, BaseSubscriber<Account> subscriber) {
        remoteSource.getBindOrSocialInfo(params)
                .doOnNext(new Consumer<Account>() {
                    @Override
                    public void accept(Account account) throws Exception {
                        Account acc = userStore.getAccount();
                        // Adopts the account only when its status is 1 and no different user is
                        // already held: with user A stored, a reply for user A is adopted and one
                        // for user B is not; an absent or empty stored name accepts any user.
                        if ( account.status == 1
                                && (acc == null || TextUtils.isEmpty(acc.userName) || acc.userName.equals(account.userName))
                        ) {
                            userStore.setAccount(account);
                            // Falls back to the user name as the login name when the server leaves
                            // it empty.
                            if (TextUtils.isEmpty(account.getLoginUser())) {
                                account.setLoginUser(account.getUserName());
                            }
                            saveAccount(account);
                        }
                    }
                }).compose(LoginDataRepository.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Pass-through: this and the other methods that only compose applySchedulers touch no local
     * state and give the subscriber the raw remote result.
     */
    public void fetchRegisterInfo(BaseSubscriber<RegisterInfo> subscriber) {
        remoteSource.getRegisterInfo()
                .compose(LoginDataRepository.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Binds and logs in with an inner account; an account without innerAccount still reaches the
     * subscriber but is neither held nor persisted.
     */
    public void loginByInnerAccount(Map<String, String> params, BaseSubscriber<Account> subscriber) {
        remoteSource.bindUserBySocialDoBind(params)
                        .doOnNext(new Consumer<Account>() {
                            @Override
                            public void accept(Account account) throws Exception {
                                LogUtil.logError("LoginDataRepository","==============================");
                                if (account.innerAccount != null) {
                                    LogUtil.logError("LoginDataRepository","==============================222222222222222");
                                    account.setLoginUser(account.userName);
                                    userStore.setAccount(account);
                                    LogUtil.logError("LoginDataRepository", account.toString());
                                    // This nested subscription has no scheduler, so the local
                                    // write runs on the thread executing doOnNext and finishes
                                    // before the item moves on; its errors are only logged and
                                    // never reach the subscriber.
                                    localSource.insertOrUpdateAccount(account).subscribe(LoginDataRepository.this::onSaveResult, LoginDataRepository.this::logError);
                                    cacheAccount(account);
                                }
                            }
                        }).compose(LoginDataRepository.applySchedulers()).subscribe(subscriber);
    }

    public void fetchAccountNames(Map<String, String> params, BaseSubscriber<List<String>> subscriber) {
        remoteSource.getIntroducer(params)
                .compose(LoginDataRepository.applySchedulers()).subscribe(subscriber);
    }

    public void registerWithParams(Map params, BaseSubscriber<RegisterResultBean> subscriber) {
        remoteSource.register(params).compose(LoginDataRepository.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Deletes every local row whose account value matches, whatever its inner account.
     */
    public void deleteAccount(Account account, BaseSubscriber<Boolean> subscriber) {
        localSource.deleteByAccount(account).compose(LoginDataRepository.applySchedulers()).subscribe(subscriber);
    }
    /**
     * Emits the stored accounts ordered oldest first by creation time.
     */
    public void fetchAccounts(BaseSubscriber<List<Account>> subscriber) {
        localSource.getAccounts().compose(LoginDataRepository.applySchedulers()).subscribe(subscriber);
    }
    /**
     * Runs the remote bind pre-check only; the returned BindBean is not stored.
     */
    public void bindAccount(Map<String, String> params, BaseSubscriber<BindBean> subscriber) {
        remoteSource.bindUserBySocialPreCheck(params).compose(LoginDataRepository.applySchedulers()).subscribe(subscriber);
    }
    private void onSaveResult(Object result) {

    }
    /**
     * Error sink for fire-and-forget local writes: logs the full stack trace under TAG instead of
     * failing the surrounding login.
     */
    private void logError(Throwable throwable) {
        LogUtil.logError(LoginDataRepository.TAG, Log.getStackTraceString(throwable));
    }

    /**
     * Unlike the login paths, a failed local write here reaches the subscriber as an error.
     */
    public void saveLocalAccount(Account account, BaseSubscriber<Boolean> subscriber) {
        localSource.insertOrUpdateAccount(account)
                .compose(LoginDataRepository.applySchedulers()).subscribe(subscriber);
    }
    public void fetchConfig(BaseSubscriber<JSONObject> subscriber) {
        remoteSource.getGeetestConfig().compose(LoginDataRepository.applySchedulers())
                .subscribe(subscriber);
    }
    /**
     * Calls the remote bindUserBySocial and hands its Boolean straight through with no local save.
     */
    public void checkLogin(Map map, BaseSubscriber<Boolean> subscriber) {
        remoteSource.bindUserBySocial(map).compose(LoginDataRepository.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Resumes a session from the newest stored account; the subscriber receives the server's raw
     * token string, or an empty string when nothing usable is stored.
     */
    public void autoLogin(final BaseSubscriber<String> subscriber) {
        // 查询本地账号
        localSource.getAutoLoginAccount().flatMap(new io.reactivex.functions.Function<Account, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Account account) throws Exception {
               // getAutoLoginAccount emits a blank Account for an empty table, so the empty-field
               // checks, not the null check, are what reject it.
               if (account != null
                       && !TextUtils.isEmpty(account.innerAccount)
                       && !TextUtils.isEmpty(account.getAccessToken())) {
                   // The account is placed in AppContext before the remote call, so it stays held
                   // there even if that call fails.
                   userStore.setAccount(account);
                   return remoteSource.autoLogin()
                           .doOnNext(new Consumer<String>() {
                               @Override
                               public void accept(String accessToken) throws Exception {
                                   if (!TextUtils.isEmpty(accessToken)) {
                                       // The reply replaces the stored token only when it is not
                                       // "true" and longer than ten characters: "true" or a
                                       // three-character reply keeps the old token, a 32-character
                                       // reply replaces it; the account is saved in either case.
                                       if(!"true".equals(accessToken) && accessToken.length() > 10) {
                                           account.setAccessToken(accessToken);
                                       }
                                       cacheAccount(account);
                                       localSource.insertOrUpdateAccount(account).subscribe(LoginDataRepository.this::onSaveResult, LoginDataRepository.this::logError);

                                   } else {
                                       // An empty reply clears the token, and
                                       // insertOrUpdateAccount then stores the row with current
                                       // set to 0.
                                       account.accessToken = "";
                                       localSource
                                               .insertOrUpdateAccount(account)
                                               .subscribe(LoginDataRepository.this::onSaveResult, LoginDataRepository.this::logError);
                                   }
                               }
                           });
               } else {
                   return Observable.just("");
               }
            }
        }).compose(LoginDataRepository.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Requests a fresh token for the given account and saves the outcome; the subscriber receives
     * the token string or an empty string.
     */
    public void refreshAccessToken(final Account account, BaseSubscriber<String> subscriber) {
        LogUtil.logError("LoginDataRepository", String.valueOf(account));
        if (account == null || TextUtils.isEmpty(account.innerAccount)) {
            // This path skips applySchedulers, so the subscriber gets the empty string
            // synchronously on the calling thread.
            Observable.just("").subscribe(subscriber);
        } else {
            // Forces the login name to the user name before saving.
            account.loginUser = account.userName;
            remoteSource.autoLogin()
                    .doOnNext(new Consumer<String>() {
                        @Override
                        public void accept(String accessToken) throws Exception {
                            if (!TextUtils.isEmpty(accessToken)) {
                                // Any non-empty reply becomes the token here, with none of
                                // autoLogin's length filter.
                                account.setAccessToken(accessToken);
                                cacheAccount(account);
                            } else {
                                account.accessToken = "";
                            }
                            // Both branches update AppContext and persist, so an empty reply is
                            // saved with a cleared token and current set to 0.
                            userStore.setAccount(account);
                            localSource
                                    .insertOrUpdateAccount(account)
                                    .subscribe(LoginDataRepository.this::onSaveResult, LoginDataRepository.this::logError);
                        }
                    }).compose(LoginDataRepository.applySchedulers())
                    .subscribe(subscriber);
        }
    }

    private void cacheAccount(Account account) {
    }

    public void changePassword( String uid, String token, String newPassword, String confirmPassword, BaseSubscriber<Boolean> subscriber) {
        remoteSource.resetPasswordByCode(uid, token, newPassword, confirmPassword).compose(LoginDataRepository.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Password-and-captcha login; a returned account with an inner account is stored with the
     * phone argument as its login name, otherwise it only reaches the subscriber.
     */
    public void loginWithCredentials(final String phone, String password, String captchaCode, String challength, String captchaType, BaseSubscriber<Account> subscriber) {
        remoteSource.loginWithGeetest(phone, password, captchaCode, challength, captchaType)
                .doOnNext(new Consumer<Account>() {
                    @Override
                    public void accept(Account account) throws Exception {
                        if (account.innerAccount != null) {
                            account.setLoginUser(phone);
                            userStore.setAccount(account);
                            LogUtil.logError("LoginDataRepository", account.toString());
                            localSource.insertOrUpdateAccount(account).subscribe(LoginDataRepository.this::onSaveResult, LoginDataRepository.this::logError);
                            cacheAccount(account);
                        }
                    }
                }).compose(LoginDataRepository.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Calls remote sendMobileVerify; checkCode below calls sendEmailVerify with the same kind of
     * arguments.
     */
    public void verifyCode(String uid, int type, BaseSubscriber<Boolean> subscriber) {
        remoteSource.sendMobileVerify(uid, type).compose(LoginDataRepository.applySchedulers()).subscribe(subscriber);
    }

    public void verifySmsCode( String s, String token, BaseSubscriber<Boolean> subscriber) {
        remoteSource.checkSmsVerifyValid(s, token).compose(LoginDataRepository.applySchedulers()).subscribe(subscriber);
    }

    public void resetPassword( String mobile, String code, String newPwd, String pwdAgain, String smsToken, BaseSubscriber<Boolean> subscriber) {
        remoteSource.resetPasswordByMobile(mobile, code, newPwd, pwdAgain, smsToken).compose(LoginDataRepository.applySchedulers()).subscribe(subscriber);
    }

    public void updateProfile(String account, String code, String smsExpire, String verToken, BaseSubscriber<Boolean> subscriber) {
        remoteSource.resetPasswordByAccount(account, code, smsExpire, verToken).compose(LoginDataRepository.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Calls remote checkMobileExist with the given string and passes its Boolean through.
     */
    public void sendSmsCode(String s, BaseSubscriber<Boolean> subscriber) {
        remoteSource.checkMobileExist(s).compose(LoginDataRepository.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Login by parameter map; a stored account takes the userName argument as its login name.
     */
    public void loginWithName(final String userName, Map<String, String> paramsMap, BaseSubscriber<Account> subscriber) {
        remoteSource.login(paramsMap)
                .doOnNext(new Consumer<Account>() {
                    @Override
                    public void accept(Account account) throws Exception {
                        if (account.innerAccount != null) {
                            account.setLoginUser(userName);
                            userStore.setAccount(account);
                            LogUtil.logError("LoginDataRepository", account.toString());
                            localSource.insertOrUpdateAccount(account).subscribe(LoginDataRepository.this::onSaveResult, LoginDataRepository.this::logError);
                            cacheAccount(account);
                        }
                    }
                }).compose(LoginDataRepository.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Logs in through remote loginBySms; no login name is set here, so insertOrUpdateAccount falls
     * back to the user name when it is empty.
     */
    public void loginWithPassword(String mobileArea, String verifyCode, BaseSubscriber<Account> subscriber) {
        remoteSource.loginBySms(mobileArea, verifyCode)
                .doOnNext(new Consumer<Account>() {
                    @Override
                    public void accept(Account account) throws Exception {
                        if (account.innerAccount != null) {
                            userStore.setAccount(account);
                            cacheAccount(account);
                            localSource.insertOrUpdateAccount(account).subscribe(LoginDataRepository.this::onSaveResult, LoginDataRepository.this::logError);
                        }
                    }
                }).compose(LoginDataRepository.applySchedulers()).subscribe(subscriber);
    }

    public void checkCode(String uid, int type, BaseSubscriber<Boolean> subscriber) {
        remoteSource.sendEmailVerify(uid, type).compose(LoginDataRepository.applySchedulers()).subscribe(subscriber);
    }
}
