/*
 * Declares the wallet calls as form-encoded POSTs that take a field map. Each reply is a Result
 * envelope whose type argument is what Gson builds from its data; calls typed as a raw Result read
 * no payload.
 */
package app.client.core.api.net.service;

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

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The wallet endpoints behind WalletRepository. Wallet, history and withdrawal paths are the ones
 * MallApi also calls (user/money/Wallet, user/money/Lists, user/takecash/Add, user/takecash/Insert);
 * the code does not name the others, which follow the same module/controller/Action pattern.
 */
public interface WalletService {
    /**
     * Posts to takecash/Insert. The same controller's Add path backs getWithdrawalInfo, which
     * returns a WithdrawalsInfo, and its Lists and Cancel paths back the record and cancel calls.
     */
    @POST("user/takecash/Insert")
    @FormUrlEncoded
    Observable<Result> applyWithdrawal(@FieldMap Map<String, Object> map);

    @POST("user/takecash/GetWalletType")
    @FormUrlEncoded
    Observable<Result<List<Withdrawals.WalletItem>>> getBankCards(@FieldMap Map<String, Object> map);

    /**
     * Record payloads are nested bean types (TransferFeeBean.TransferRecord,
     * RechargeWay.RechargeHistory, WithdrawalsInfo.Record), so each arrives as one object rather
     * than a List.
     */
    @POST("user/transfer/Lists")
    @FormUrlEncoded
    Observable<Result<TransferFeeBean.TransferRecord>> getTransferRecord(@FieldMap Map<String, Object> map);

    @POST("user/money/Wallet")
    @FormUrlEncoded
    Observable<Result<WalletInfo>> getWalletInfo(@FieldMap Map<String, Object> map);

    @POST("user/recharge/Lists")
    @FormUrlEncoded
    Observable<Result<RechargeWay.RechargeHistory>> getRechargeHistory(@FieldMap Map<String, Object> map);

    @POST("user/takecash/Cancel")
    @FormUrlEncoded
    Observable<Result> cancelWithdrawal(@FieldMap Map<String, Object> map);

    @POST("user/takecash/Add")
    @FormUrlEncoded
    Observable<Result<WithdrawalsInfo>> getWithdrawalInfo(@FieldMap Map<String, Object> map);

    @POST("user/takecash/Lists")
    @FormUrlEncoded
    Observable<Result<WithdrawalsInfo.Record>> getWithdrawalRecords(@FieldMap Map<String, Object> map);

    @POST("user/money/Lists")
    @FormUrlEncoded
    Observable<Result<WalletHistory>> getWalletHistory(@FieldMap Map<String, Object> map);

    /**
     * GetFee returns a TransferFeeBean; transfer below posts to the same controller's Insert path
     * with its own field map.
     */
    @POST("user/transfer/GetFee")
    @FormUrlEncoded
    Observable<Result<TransferFeeBean>> getTransferFee(@FieldMap Map<String, Object> map);

    @POST("user/transfer/Insert")
    @FormUrlEncoded
    Observable<Result> transfer(@FieldMap Map<String, Object> map);
}
