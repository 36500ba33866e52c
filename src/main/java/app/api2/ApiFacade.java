/*
 * A single access point for the user, account/address and wallet calls: it implements UserApi2,
 * AddressApi and WalletApi2 and hands each call to one of three delegate fields, chosen by which
 * interface declares the method. getInstance creates one shared facade lazily. The constructor
 * builds every delegate up front, so the first getInstance also sets off DaoManager account-DAO
 * lookups and Retrofit service creation in the helper classes. Every method returns the delegate's
 * Observable untouched, so subscribing, threading and error handling are left to the caller.
 */
package app.api2;

import app.data.remote.impl.AccountDaoInit;
import app.data.remote.impl.AccountRepository;
import app.data.remote.impl.ApiTag;
import app.data.remote.impl.RechargeServiceImpl;
import app.data.remote.impl.UserApiImpl;
import app.data.remote.impl.WalletRepository;
import app.data.remote.impl.WithdrawalServiceImpl;
import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.my.Withdrawals;
import com.quanovio.app.my.beans.WithdrawalsInfo;
import com.quanovio.app.pojo.Address;
import com.quanovio.app.pojo.Guid;
import com.quanovio.app.pojo.RechargeWay;
import com.quanovio.app.pojo.TransferFeeBean;
import com.quanovio.app.pojo.WalletHistory;
import com.quanovio.app.pojo.WalletInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * ModuleMarker, ApiMarker, ApiTag and ServiceMarker declare no methods, so the facade's operations
 * come only from UserApi2, AddressApi and WalletApi2.
 */
public class ApiFacade implements ModuleMarker, ApiMarker, UserApi2, AddressApi, ApiTag, WalletApi2, ServiceMarker {


    /**
     * These fields are public and non-final and are set once by the constructor; reassigning one
     * redirects every forwarding method of that interface.
     */
    public UserApi2 userApi = null;
    public AddressApi addressApi = null;
    public WalletApi2 walletApi = null;
    /**
     * The field stays null until the first getInstance call, and the public constructor can still
     * build separate facades, each with its own delegates.
     */
    public static ApiFacade instance;

    /**
     * The unlocked check lets later calls skip synchronization, and the second check under the
     * lock stops two racing first callers from both constructing a facade.
     */
    public static ApiFacade getInstance() {
        if (instance == null) {
            synchronized (WalletApi.class) {
                if (instance == null) {
                    instance = new ApiFacade();
                }
            }
        }
        return instance;
    }

    public ApiFacade() {
        // Each new runs its constructor's side effects right away: AccountDaoInit and UserApiImpl
        // ask DaoManager for the account DAO, and WithdrawalServiceImpl and RechargeServiceImpl
        // create Retrofit services.
        new AccountDaoInit();
        userApi = new UserApiImpl();
        addressApi = new AccountRepository();
        new WithdrawalServiceImpl();
        walletApi = new WalletRepository();
        new RechargeServiceImpl();
    }

    @Override
    public Observable<Result<UserInfo>> findUserByName(String token, String uname) {
        return userApi.findUserByName(token, uname);
    }

    @Override
    public Observable<Result> addAddress(Address address) {
        return addressApi.addAddress(address);
    }

    @Override
    public Observable<Result<WalletInfo>> getWalletInfo() {
        return walletApi.getWalletInfo();
    }

    @Override
    public Observable<Result<RechargeWay.RechargeHistory>> getRechargeHistory(String id) {
        return walletApi.getRechargeHistory(id);
    }

    @Override
    public Observable<Result> cancelWithdrawal(String id) {
        return walletApi.cancelWithdrawal(id);
    }

    @Override
    public Observable<Result> setDefaultAddress(String id) {
        return addressApi.setDefaultAddress(id);
    }

    @Override
    public Observable<Result<WithdrawalsInfo>> getWithdrawalInfo(String id) {
        return walletApi.getWithdrawalInfo(id);
    }

    @Override
    public Observable<Result> deleteAddress(String id) {
        return addressApi.deleteAddress(id);
    }

    @Override
    public Observable<Result<List<Address>>> listAddresses() {
        return addressApi.listAddresses();
    }

    /**
     * Logout, editPassword and setUserInfo are routed to addressApi, the AddressApi delegate, not
     * to userApi.
     */
    @Override
    public Observable<Result> logout() {
        return addressApi.logout();
    }

    @Override
    public Observable<Result<WalletHistory>> getWalletHistory(Map parms) {
        return walletApi.getWalletHistory(parms);
    }

    @Override
    public Observable<Result<TransferFeeBean>> getTransferFee() {
        return walletApi.getTransferFee();
    }

    @Override
    public Observable<Result> updateAddress(Address address) {
        return addressApi.updateAddress(address);
    }

    @Override
    public Observable<Result<List<Withdrawals.WalletItem>>> getBankCards(String flag) {
        return walletApi.getBankCards(flag);
    }

    @Override
    public Observable<Result<TransferFeeBean.TransferRecord>> getTransferRecord(String id) {
        return walletApi.getTransferRecord(id);
    }

    @Override
    public Observable<Result<Guid>> editPassword(String oldPassword, String newPassword, String rePassword, String type, String verifyCode) {
        return addressApi.editPassword(oldPassword, newPassword, rePassword, type, verifyCode);
    }

    @Override
    public Observable<Result> setUserInfo(Account account) {
        return addressApi.setUserInfo(account);
    }

    @Override
    public Observable<Result> applyWithdrawal(WithdrawalsInfo.Info info) {
        return walletApi.applyWithdrawal(info);
    }

    @Override
    public Observable<Result<WithdrawalsInfo.Record>> getWithdrawalRecords(int page, String status, String type) {
        return walletApi.getWithdrawalRecords(page, status, type);
    }

    @Override
    public Observable<Result> transfer(TransferFeeBean.TransferInfo transferInfo) {
        return walletApi.transfer(transferInfo);
    }

}
