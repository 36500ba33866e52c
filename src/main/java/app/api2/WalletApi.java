/*
 * Lazily created singleton presenter that forwards wallet, transfer, withdrawal, address and
 * account calls to the ApiFacade instance. Each method asks the facade for the request matching
 * its arguments and passes it with the caller's Consumer to the inherited subscribe; nothing is
 * returned directly. It implements six empty capability interfaces, so the same object can be
 * handed out as any of those types.
 */
package app.api2;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.my.Withdrawals;
import com.quanovio.app.my.beans.WithdrawalsInfo;
import com.quanovio.app.pojo.Address;
import com.quanovio.app.pojo.RechargeWay;
import com.quanovio.app.pojo.TransferFeeBean;
import com.quanovio.app.pojo.WalletHistory;
import com.quanovio.app.pojo.WalletInfo;

import app.core.AppContext;
import app.shop.core.base.mvp.BasePresenter;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class WalletApi extends BasePresenter implements
        BalanceCapability,
        WalletCapability,
        TransferCapability,
        RechargeCapability,
        WithdrawCapability,
        AccountCapability {
    public static WalletApi instance;

    public WalletApi() {
        AppContext appContext = AppContext.getInstance();
        appContext.getApplicationContext();
        walletService = ApiFacade.getInstance();
    }

    /**
     * First call builds the instance under the class lock; later calls return the same object.
     */
    public static WalletApi getInstance() {
        if (instance == null) {
            synchronized (WalletApi.class) {
                if (instance == null) {
                    instance = new WalletApi();
                }
            }
        }
        return instance;
    }

    /**
     * Set in the constructor from ApiFacade.getInstance(), so every call on this object goes
     * through whatever that call returned.
     */
    public ApiFacade walletService;

    //提交转账
    public void submitTransfer(TransferFeeBean.TransferInfo transferInfo, Consumer<Result> callback) {
        subscribe(walletService.transfer(transferInfo), callback);
    }

    public void deleteAddress(String id, Consumer callback) {
        subscribe(walletService.deleteAddress(id), callback);
    }

    //钱包信息
    public void getWalletInfo(Consumer<Result<WalletInfo>> callback) {
        subscribe(walletService.getWalletInfo(), callback);
    }

    /**
     * Wallet-side logout takes no arguments, unlike UserApi.logout, which sends a parameter map.
     */
    public void logout(Consumer<Result> callback) {
        subscribe(walletService.logout(), callback);
    }

    //查看提现记录
    public void getWithdrawalsRecords(String bankId, Consumer<Result<List<Withdrawals.WalletItem>>> callback) {
        // Asks the facade's getBankCards with bankId; the callback must accept a list of
        // Withdrawals.WalletItem for that result.
        subscribe(walletService.getBankCards(bankId), callback);
    }

    //查看提现信息
    public void getWithdrawalsInfo(String orderNo, Consumer<Result<WithdrawalsInfo>> callback) {
        subscribe(walletService.getWithdrawalInfo(orderNo), callback);
    }

    //获取充值历史记录
    public void getRechargeHistory(String price, Consumer<Result<RechargeWay.RechargeHistory>> callback) {
        subscribe(walletService.getRechargeHistory(price), callback);
    }

    //获取转账记录
    public void getTransferRecord(String keywords, Consumer<Result<TransferFeeBean.TransferRecord>> callback) {
        subscribe(walletService.getTransferRecord(keywords), callback);
    }

    public void listAddresses(Consumer callback) {
        subscribe(walletService.listAddresses(), callback);
    }

    /**
     * The three filters go through unchanged and in this order: bankCardType as an int, then month
     * and keywords as strings.
     */
    public void getWithdrawalsRecord(int bankCardType, String month, String keywords, Consumer<Result<WithdrawalsInfo.Record>> callback) {
        subscribe(walletService.getWithdrawalRecords(bankCardType, month, keywords), callback);
    }

    public void getTransferFee(Consumer<Result<TransferFeeBean>> callback) {
        subscribe(walletService.getTransferFee(), callback);
    }

    /**
     * The raw Consumer cast lets the typed callback pass without the compiler matching it to the
     * facade request's element type.
     */
    public void editPassword(String oldPassword, String newPassword, String rePassword, String type, String verifyCode, Consumer<Result> callback) {
        // All values travel as strings, with no checking here.
        subscribe(walletService.editPassword(oldPassword, newPassword, rePassword, type, verifyCode), (Consumer) callback);
    }

    public void findUserByName(String token, String uname, Consumer callback) {
        subscribe(walletService.findUserByName(token, uname), callback);
    }

    //提交提现信息
    public void submitWithdrawalInfo(WithdrawalsInfo.Info info, Consumer<Result> callback) {
        subscribe(walletService.applyWithdrawal(info), callback);
    }

    //删除取消提现
    public void deleteWithdrawal(String orderNo, Consumer<Result> callback) {
        // Calls the facade's cancelWithdrawal with orderNo; the callback gets a raw Result.
        subscribe(walletService.cancelWithdrawal(orderNo), callback);
    }

    public void getRecordDetail(String id, Consumer callback) {
        // Reuses getTransferRecord, passing id where getTransferRecord above passes keywords, so
        // both hit the same facade request.
        subscribe(walletService.getTransferRecord(id), callback);
    }

    public void addAddress(Address address, Consumer<Result> callback) {
        subscribe(walletService.addAddress(address), callback);
    }

    public void updateAddress(Address address, Consumer<Result> callback) {
        subscribe(walletService.updateAddress(address), callback);
    }

    /**
     * Raw Consumer, so the facade's result type is not checked against the callback.
     */
    public void setUserInfo(Account account, Consumer callback) {
        subscribe(walletService.setUserInfo(account), callback);
    }

    /**
     * The map goes to the facade as given, with no conversion here.
     */
    public void getWalletHistory(Map map, Consumer<Result<WalletHistory>> callback) {
        subscribe(walletService.getWalletHistory(map), callback);
    }

    /** Makes an address the default one. */
    public void setDefaultAddress(String id, Consumer<Result> callback) {
        subscribe(walletService.setDefaultAddress(id), callback);
    }
}
