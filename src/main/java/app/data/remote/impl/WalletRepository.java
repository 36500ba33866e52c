/*
 * Exposes wallet, bank card, withdrawal, recharge and transfer calls. Each method builds a Request
 * with a BaseService helper and passes the request's map to the matching method of a Retrofit
 * WalletService proxy. Parameters come from parallel key and value arrays, from a bean through
 * createRequestFromBean, or from a caller's Map through createRequestFromMap. Nothing is stored
 * locally; each method returns the service Observable unchanged, so threading and subscription are
 * up to the caller.
 */
package app.data.remote.impl;

import com.quanovio.app.base.model.http.bean.Request;
import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.my.Withdrawals;
import com.quanovio.app.my.beans.WithdrawalsInfo;
import com.quanovio.app.pojo.RechargeWay;
import com.quanovio.app.pojo.TransferFeeBean;
import com.quanovio.app.pojo.WalletHistory;
import com.quanovio.app.pojo.WalletInfo;

import app.api2.WalletApi2;
import app.client.core.api.net.service.WalletService;
import app.net.request.BaseService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class WalletRepository extends BaseService implements WalletApi2 {

    /**
     * Created once in the constructor and shared by all eleven calls.
     */
    public WalletService walletApi;

    public WalletRepository() {
        walletApi = retrofit.create(WalletService.class);
    }

    @Override
    public Observable<Result> applyWithdrawal(WithdrawalsInfo.Info walletInfo) {
        // The withdrawal bean itself supplies the parameters, with no fixed key list; transfer
        // builds its request the same way.
        Request request = createRequestFromBean(walletInfo);
        return walletApi.applyWithdrawal(request.map);
    }

    @Override
    public Observable<Result<List<Withdrawals.WalletItem>>> getBankCards(String type) {
        Request request = createRequest(new String[]{"type"}, new String[]{type});
        return walletApi.getBankCards(request.map);
    }

    @Override
    public Observable<Result<TransferFeeBean.TransferRecord>> getTransferRecord(String page) {
        Request request = createRequest(new String[]{"page"}, new String[]{page});
        return walletApi.getTransferRecord(request.map);
    }

    @Override
    public Observable<Result<WalletInfo>> getWalletInfo() {
        // Null key and value arrays mean no call-specific parameters; getTransferFee does the
        // same.
        Request request = createRequest(null, null);
        return walletApi.getWalletInfo(request.map);
    }

    @Override
    public Observable<Result<RechargeWay.RechargeHistory>> getRechargeHistory(String page) {
        Request request = createRequest(new String[]{"page"}, new String[]{page});
        return walletApi.getRechargeHistory(request.map);
    }

    @Override
    public Observable<Result> cancelWithdrawal(String id) {
        Request request = createRequest(new String[]{"id"}, new String[]{id});
        return walletApi.cancelWithdrawal(request.map);
    }

    @Override
    public Observable<Result<WithdrawalsInfo>> getWithdrawalInfo(String walletType) {
        Request request = createRequest(new String[]{"wallet_type"}, new String[]{walletType});
        return walletApi.getWithdrawalInfo(request.map);
    }

    @Override
    public Observable<Result<WithdrawalsInfo.Record>> getWithdrawalRecords(int status, String walletType, String page) {
        // createRequest takes only strings, so the int status is converted by concatenation (2
        // becomes "2"). The three keys pair with the three values by index.
        Request request = createRequest(new String[]{"status", "wallet_type", "page"}, new String[]{status + "", walletType, page});
        return walletApi.getWithdrawalRecords(request.map);
    }

    @Override
    public Observable<Result<WalletHistory>> getWalletHistory(Map map) {
        // The caller's map is passed on as is, so its keys and values must already be what the
        // endpoint expects.
        Request request = createRequestFromMap(map);
        return walletApi.getWalletHistory(request.map);
    }

    @Override
    public Observable<Result<TransferFeeBean>> getTransferFee() {
        Request request = createRequest(null, null);
        return walletApi.getTransferFee(request.map);
    }

    @Override
    public Observable<Result> transfer(TransferFeeBean.TransferInfo transferInfo) {
        Request request = createRequestFromBean(transferInfo);
        return walletApi.transfer(request.map);
    }
}
