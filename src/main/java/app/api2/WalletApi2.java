package app.api2;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.my.Withdrawals;
import com.quanovio.app.my.beans.WithdrawalsInfo;
import com.quanovio.app.pojo.RechargeWay;
import com.quanovio.app.pojo.TransferFeeBean;
import com.quanovio.app.pojo.WalletHistory;
import com.quanovio.app.pojo.WalletInfo;

import h.a.q;

import java.util.List;
import java.util.Map;

public interface WalletApi2 {
    q<Result> transfer(TransferFeeBean.TransferInfo transferInfo);

    q<Result<TransferFeeBean>> getTransferFee();

    /**
     * Page is an int here, while order listing takes its page as a string.
     */
    q<Result<WithdrawalsInfo.Record>> getWithdrawalRecords(int page, String status, String type);

    q<Result<List<Withdrawals.WalletItem>>> getBankCards(String flag);

    q<Result> applyWithdrawal(WithdrawalsInfo.Info info);

    /**
     * Raw Map for history filters, passed on without checks.
     */
    q<Result<WalletHistory>> getWalletHistory(Map parms);

    q<Result> cancelWithdrawal(String id);

    q<Result<TransferFeeBean.TransferRecord>> getTransferRecord(String id);

    q<Result<RechargeWay.RechargeHistory>> getRechargeHistory(String id);

    q<Result<WalletInfo>> getWalletInfo();

    q<Result<WithdrawalsInfo>> getWithdrawalInfo(String id);
}
