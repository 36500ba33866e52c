/*
 * Serves address, password, profile and logout calls. Each network method pairs key and value
 * arrays into a Request with BaseService.createRequest and passes the request's map to a Retrofit
 * AccountService proxy. The signed-in user is held in two places: greenDAO Account rows, where the
 * Current column marks the active one, and AppContext. clearCurrentAccount and saveAccount move
 * that mark, and editPassword and setUserInfo send successful replies through saveAccount. The
 * caller schedules and subscribes to each returned Observable.
 */
package app.data.remote.impl;

import android.text.TextUtils;

import com.quanovio.app.base.model.http.bean.Request;
import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.im.model.db.dao.AccountDao;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.pojo.Address;
import com.quanovio.app.pojo.Guid;

import app.core.AppContext;
import app.core.AppHooks;
import app.api2.AddressApi;
import app.client.core.api.net.service.AccountService;
import app.net.request.BaseService;
import app.client.core.base.model.db.DaoManager;
import app.util.LogUtil;
import app.crypto.PasswordEncoder;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class AccountRepository extends BaseService implements AddressApi {

    /**
     * Retrofit proxy built once in the constructor from the retrofit instance inherited from
     * BaseService; every network call in this class goes through it.
     */
    public AccountService accountApi;
    /**
     * saveAccount works through this field, while clearCurrentAccount fetches the DAO from
     * DaoManager again.
     */
    public AccountDao accountDao;

    public AccountRepository() {
        accountApi = retrofit.create(AccountService.class);
        accountDao = DaoManager.getInstance().getAccountDao();
    }

    /**
     * An account counts as usable only when access token, inner account, account, nick name and
     * create time are all non-null. Empty strings pass, so an account whose token
     * clearCurrentAccount blanked to "" can still count as complete.
     */
    public final boolean isCompleteAccount(Account account) {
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
     * Every row whose Current column equals "1" gets current 0 and an empty access token, and all
     * of them are written in one updateInTx transaction. AppContext then drops its account. With
     * no current rows the database is left alone, but AppContext is still cleared.
     */
    public final void clearCurrentAccount() {
        AccountDao accountDao = DaoManager.getInstance().getAccountDao();
        QueryBuilder queryBuilder = accountDao.queryBuilder();
        queryBuilder.where(AccountDao.Properties.Current.eq((Object) "1"));
        List<Account> accounts = queryBuilder.build().forCurrentThread().list();
        if (accounts != null && accounts.size() > 0) {
            for (int i = 0; i < accounts.size(); i++) {
                accounts.get(i).setCurrent(0);
                accounts.get(i).setAccessToken("");
            }
            accountDao.updateInTx(accounts);
        }
        AppContext.getInstance().clearAccount();
    }

    @Override
    public Observable<Result> setDefaultAddress(String id) {
        Request request = createRequest(new String[]{"id"}, new String[]{id});
        return accountApi.setDefaultAddress(request.map);
    }

    @Override
    public Observable<Result> deleteAddress(String id) {
        Request request = createRequest(new String[]{"id"}, new String[]{id});
        return accountApi.deleteAddress(request.map);
    }

    @Override
    public Observable<Result> addAddress(Address address) {
        // Keys and values are parallel arrays matched by index, so the 13 entries must keep the
        // same order. The form's detail is sent as "address", name as "contact", mobile as "tel",
        // and is_default as its String.valueOf text. Province, city, county and town are
        // dereferenced here, so a null region throws before any Observable is returned.
        Request request = createRequest(new String[]{"province", "city", "county", "town","province_code", "city_code","county_code","town_code",
                        "address", "contact", "tel", "zipcode", "is_default"},
                new String[]{address.getProvince().getName(), address.getCity().getName(),
                        address.getCounty().getName(), address.getTown().getName(),address.getProvince().getId(), address.getCity().getId(),
                        address.getCounty().getId(), address.getTown().getId(),
                        address.getDetail(), address.getName(),
                        address.getMobile(), address.getZipcode(), String.valueOf(address.getIs_default())});
        return accountApi.addAddress(request.map);
    }

    @Override
    public Observable<Result<List<Address>>> listAddresses() {
        // Null arrays ask createRequest for a request with no call-specific parameters.
        Request request = createRequest(null, null);
        return accountApi.listAddresses(request.map);
    }

    @Override
    public Observable<Result> updateAddress(Address address) {
        // Same layout as addAddress with an extra leading "id" entry; inserting a key means
        // inserting its value at the same index.
        Request request = createRequest(new String[]{"id", "province", "city", "county", "town", "province_code", "city_code", "county_code",
                        "town_code", "address", "contact", "tel", "zipcode", "is_default"},
                new String[]{address.getId(), address.getProvince().getName(), address.getCity().getName(),
                        address.getCounty().getName(), address.getTown().getName(), address.getProvince().getId(), address.getCity().getId(),
                        address.getCounty().getId(), address.getTown().getId(),
                        address.getDetail(), address.getName(),
                        address.getMobile(), address.getZipcode(), String.valueOf(address.getIs_default())});
        return accountApi.updateAddress(request.map);
    }

    /**
     * Emits one Result with status 1 after clearing the current account and
     * running the app start hook, or status 0 if either throws. It never fails the stream.
     */
    @Override
    public Observable<Result> logout() {

        // No scheduler is set, so Observable.create runs the work on the subscribing thread, once
        // for each subscriber.
        return Observable.create(new ObservableOnSubscribe<Result>() {
            @Override
            public void subscribe(ObservableEmitter<Result> emitter) throws Exception {
                Result result = new Result();
                try {
                    // Local account state is cleared before the start hook runs. If clearing
                    // throws, the hook is skipped and status 0 is emitted.
                    clearCurrentAccount();
                    AppHooks.getInstance().onAppStart();
                    result.setStatus(1);
                } catch (Exception e) {
                    result.setStatus(0);
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        });
    }

    /**
     * Stores the account as the current one and publishes it to AppContext. The work runs on the
     * io scheduler, so this method returns before any database access. A null account is ignored.
     * Only an onNext consumer is given, so an exception inside accept goes to
     * RxJavaPlugins.onError instead of the caller.
     */
    public final void saveAccount(Account account) {
        if (account == null) {
            return;
        }
        Observable.fromArray(account).subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Account>() {
                    @Override
                    public void accept(Account account) throws Exception {
                        //当先保存的账号中，去掉和现有账号的匹配
                        List<Account> accounts = null;
                        {
                            // Existing rows for the same user are those matching either the inner
                            // account or the account name; how many match decides between update,
                            // replace and insert below.
                            QueryBuilder<Account> queryBuilder = accountDao.queryBuilder();
                            queryBuilder.whereOr(AccountDao.Properties.InnerAccount.eq((Object) account.getInnerAccount()), AccountDao.Properties.Account.eq((Object) account.getAccount()));
                            accounts = queryBuilder.build().forCurrentThread().list();
                        }

                        //把之前的当前账号去掉
                        {
                            // Every previously current row is demoted. This runs before the
                            // completeness check, so an incomplete account still leaves no row
                            // marked current.
                            QueryBuilder<Account> queryBuilder = accountDao.queryBuilder();
                            queryBuilder.where(AccountDao.Properties.Current.eq((Object) "1"));
                            List<Account> accounts1 = queryBuilder.build().forCurrentThread().list();
                            if (accounts1 != null && accounts1.size() > 0) {
                                for (int i = 0; i < accounts1.size(); i++) {
                                    accounts1.get(i).setCurrent(0);
                                }
                                accountDao.updateInTx(accounts1);
                            }
                            // The create time is stamped in whole seconds (12345 ms becomes 12).
                            // It is set before isCompleteAccount runs, so that check never fails
                            // on create time.
                            account.setCreateTime(System.currentTimeMillis() / 1000);
                        }

                        if (!isCompleteAccount(account)) {
                            return;
                        }
                        account.setCurrent(1);
                        AppContext.getInstance().setAccount(account);
                        LogUtil.logInfo("log", "save Account=" + account.toString());
                        // One match: the account takes that row's id and overwrites the row.
                        // Several matches, such as one row found by inner account and another by
                        // account name: all of them are deleted and the account is inserted as a
                        // new row. No match: plain insert.
                        if (accounts != null && accounts.size() != 0) {
                            LogUtil.logInfo("log", "update account");
                            if (accounts.size() == 1) {
                                account.setId(accounts.get(0).getId());
                                accountDao.update(account);
                            } else {
                                accountDao.deleteInTx(accounts);
                                accountDao.insert(account);
                            }
                        } else {
                            LogUtil.logInfo("log", "insert account");
                            accountDao.insert(account);
                        }
                    }
                });
    }

    @Override
    public Observable<Result<Guid>> editPassword(String oldPassword, String newPassword, String rePassword, String type, String verifyCode) {

        //提交前需要加密
        oldPassword = PasswordEncoder.encode(oldPassword);
        newPassword = PasswordEncoder.encode(newPassword);
        rePassword = PasswordEncoder.encode(rePassword);
        // type and verifyCode are sent as given. Only the three passwords above pass through the
        // encoder.
        Request request = createRequest(new String[]{"oldPwd", "newPwd", "rePwd", "type", "verify_sms"},
                new String[]{oldPassword, newPassword, rePassword, type, verifyCode});
        // doOnNext runs before the caller sees the result. On success with a non-empty guid, that
        // guid becomes the access token of the AppContext account, and saveAccount schedules the
        // database write. With no account in AppContext the result passes through untouched.
        return accountApi.editPassword(request.map).doOnNext(result -> {
            if (result != null && result.isSuccess() && result.getData() != null &&
                    !TextUtils.isEmpty(result.getData().getGuid())) {
                Account account = AppContext.getInstance().getAccount();
                if (account != null) {
                    account.setAccessToken(result.getData().getGuid());
                    saveAccount(account);
                }
            }
        });
    }

    @Override
    public Observable<Result> setUserInfo(Account account) {
        // The given account is only read; its null fields go to createRequest as they are, paired
        // with the keys by index.
        Request request = createRequest(new String[]{"avatar", "nickname", "sex", "birthday","province", "city", "county", "town","province_code", "city_code", "county_code","town_code","address"},
                new String[]{account.getIco(), account.getNickName(), account.getGender(), account.getBirthday(),account.getProvince(), account.getCity(),
                        account.getCounty(),account.getTown(),account.getProvince_code(),account.getCity_code(),account.getCounty_code(),account.getTown_code(), account.getAddress()});
        // Only non-empty avatar, nickname, gender, birthday, address and region are copied to the
        // in-memory account.
        return accountApi.setUserInfo(request.map).doOnNext(result -> {
            // Success also requires a non-null data payload. Changed fields are then merged into
            // the AppContext account, not into the given one.
            if (result != null && result.isSuccess() && result.getData() != null) {
                Account account1 = AppContext.getInstance().getAccount();
                if (account1 != null) {
                    if (!TextUtils.isEmpty(account.getIco())) {
                        account1.setIco(account.getIco());
                    }
                    if (!TextUtils.isEmpty(account.getNickName())) {
                        account1.setNickName(account.getNickName());
                    }
                    if (!TextUtils.isEmpty(account.getGender())) {
                        account1.setGender(account.getGender());
                    }
                    if (!TextUtils.isEmpty(account.getBirthday())) {
                        account1.setBirthday(account.getBirthday());
                    }
                    if (!TextUtils.isEmpty(account.getAddress())) {
                        account1.setAddress(account.getAddress());
                    }
                    // A non-empty province gates the whole region: city through town code are then
                    // copied even when empty or null, so the eight fields move together.
                    if (!TextUtils.isEmpty(account.getProvince())) {
                        account1.setProvince(account.getProvince());
                        account1.setCity(account.getCity());
                        account1.setCounty(account.getCounty());
                        account1.setTown(account.getTown());
                        account1.setProvince_code(account.getProvince_code());
                        account1.setCity_code(account.getCity_code());
                        account1.setCounty_code(account.getCounty_code());
                        account1.setTown_code(account.getTown_code());
                    }
                    // The merged account is saved even when no field was copied, and saveAccount
                    // stamps a new create time.
                    saveAccount(account1);
                }
            }
        });
    }

}
