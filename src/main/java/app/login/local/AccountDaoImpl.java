/*
 * Local account storage on a greenDAO AccountDao, each operation wrapped in Observable.create. The
 * query runs only when the Observable is subscribed and on the subscribing thread, so callers pick
 * the thread through their scheduler. Each method emits one value on success, wraps any exception
 * in LoginException, and calls onComplete in finally; after an error RxJava ignores that
 * onComplete. Saving replaces rows by inner account, and the creation time it stamps decides which
 * account getAutoLoginAccount returns.
 */
package app.login.local;

import android.text.TextUtils;
import android.util.Log;

import com.quanovio.app.im.exception.db.LoginException;
import com.quanovio.app.im.model.db.dao.AccountDao;
import com.quanovio.app.lg4e.entity.Account;

import app.util.LogUtil;
import app.client.core.base.model.db.DaoManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class AccountDaoImpl implements AccountDataSource {
    private AccountDao accountDao;
    public AccountDaoImpl() {
        accountDao = DaoManager.getInstance().getAccountDao();
    }
    @Override
    public Observable<List<Account>> getAccounts() {
        return Observable.create(new ObservableOnSubscribe<List<Account>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Account>> emitter) throws Exception {
                try {
                    QueryBuilder<Account> queryBuilder = accountDao.queryBuilder();
                    // Ordered by create time, oldest first; auto-login picks the last row.
                    queryBuilder.orderAsc(AccountDao.Properties.CreateTime);
                    List<Account> accounts = queryBuilder.build().forCurrentThread().list();
                    emitter.onNext(accounts);
                } catch(Exception exception) {
                    emitter.onError(new LoginException("getAccounts error " + exception.getMessage()));
                } finally {
                    emitter.onComplete();
                }
            }
        });

    }

    @Override
    public Observable<Account> getAutoLoginAccount() {
        return Observable.create(new ObservableOnSubscribe<Account>() {
            @Override
            public void subscribe(ObservableEmitter<Account> emitter) throws Exception {
                try {
                    QueryBuilder<Account> queryBuilder = accountDao.queryBuilder();
                    // Newest first by creation time, so index 0 is the most recently saved
                    // account.
                    queryBuilder.orderDesc(AccountDao.Properties.CreateTime);

                    List<Account> accountList = queryBuilder.build().forCurrentThread().list();
                    // An empty table yields a blank Account rather than null, since RxJava does
                    // not allow null items; callers must check its fields.
                    emitter.onNext(accountList.size() > 0 ? accountList.get(0) : new Account());
                } catch(Exception exception) {
                    emitter.onError(new LoginException("getAutoLoginAccount error " + exception.getMessage()));
                } finally {
                    emitter.onComplete();
                }
            }
        });
    }

    @Override
    public Observable<Boolean> deleteByAccount(final Account account) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                    QueryBuilder<Account> queryBuilder = accountDao.queryBuilder();
                    // Matches only the account column, so every row with that value is removed; a
                    // null argument fails here and is reported through onError.
                    queryBuilder.where(AccountDao.Properties.Account.eq(account.account));
                    // Deletes in SQL without detaching entities already loaded in the session.
                    queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
                    emitter.onNext(true);
                } catch(Exception exception) {
                    emitter.onError(new LoginException("deleteByAccount error " + exception.getMessage()));
                } finally {
                    emitter.onComplete();
                }
            }
        });
    }

    @Override
    public Observable<Boolean> insertOrUpdateAccount(final Account account) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                    QueryBuilder<Account> queryBuilder = accountDao.queryBuilder();
                    // Update is done as delete-then-insert: every row with the same inner account
                    // is removed before the new one is written.
                    queryBuilder.where(AccountDao.Properties.InnerAccount.eq(account.innerAccount));
                    queryBuilder.buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
                    // Current is derived from the token: an empty or null token gives 0, anything
                    // else 1.
                    account.current = TextUtils.isEmpty(account.accessToken) ? 0 : 1;
                    // Milliseconds, so each save makes this account the newest for
                    // getAutoLoginAccount.
                    account.createTime = System.currentTimeMillis();
                    // Falls back to the user name when no login name was given.
                    if(TextUtils.isEmpty(account.loginUser)) {
                        account.loginUser = account.userName;
                    }
                    accountDao.insert(account);
                    emitter.onNext(true);
                    LogUtil.logError("AccountDaoImpl", "===============" + account.toString());
                } catch(Exception exception) {
                    LogUtil.logError("AccountDaoImpl", Log.getStackTraceString(exception));
                    // The account text is appended to the error message to identify the failing
                    // record.
                    emitter.onError(new LoginException("insertOrUpdateAccount error " + exception.getMessage() + "\t" +account.toString() ));
                } finally {
                    emitter.onComplete();
                }
            }
        });
    }
}
