/*
 * Declares the wallet calls that ApiFacade exposes and forwards to its walletApi field: transfers
 * with their fee and record, applying for, cancelling and listing withdrawals, withdrawal info,
 * bank cards, wallet history and info, and recharge history. Each returns an Observable of Result.
 */
package app.api2;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.my.Withdrawals;
import com.quanovio.app.my.beans.WithdrawalsInfo;
import com.quanovio.app.pojo.RechargeWay;
import com.quanovio.app.pojo.TransferFeeBean;
import com.quanovio.app.pojo.WalletHistory;
import com.quanovio.app.pojo.WalletInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface WalletApi2 {
    Observable<Result> transfer(TransferFeeBean.TransferInfo transferInfo);

    Observable<Result<TransferFeeBean>> getTransferFee();

    /**
     * page is an int here, whereas OrderApi.listOrders takes its page as a String.
     */
    Observable<Result<WithdrawalsInfo.Record>> getWithdrawalRecords(int page, String status, String type);

    Observable<Result<List<Withdrawals.WalletItem>>> getBankCards(String flag);

    Observable<Result> applyWithdrawal(WithdrawalsInfo.Info info);

    Observable<Result<WalletHistory>> getWalletHistory(Map parms);

    Observable<Result> cancelWithdrawal(String id);

    Observable<Result<TransferFeeBean.TransferRecord>> getTransferRecord(String id);

    Observable<Result<RechargeWay.RechargeHistory>> getRechargeHistory(String id);

    Observable<Result<WalletInfo>> getWalletInfo();

    Observable<Result<WithdrawalsInfo>> getWithdrawalInfo(String id);
}
