/*
 * Lazily created singleton client for user, bank card, verification and fandom endpoints. Each
 * public String field holds a relative endpoint path, and each method sends one of those paths, or
 * an inline literal path, with a parameter map and an ApiCallback to the inherited request. Some
 * methods first pass their argument through toParamMap, which flattens it into a key-sorted map of
 * string values; the rest hand the caller's map over unchanged. The path fields are public and not
 * final, so assigning one changes the endpoint for every later call through the shared instance.
 */
package app.api2;

import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.my.beans.FriendCircleBean;
import com.quanovio.app.my.beans.FriendCircleChatBean;
import com.quanovio.app.my.beans.RapidPayBean;
import com.quanovio.app.pojo.ApproveInfo;
import com.quanovio.app.pojo.ApproveState;
import com.quanovio.app.pojo.Bank;
import com.quanovio.app.pojo.BankCard;
import com.quanovio.app.pojo.BindStatus;
import com.quanovio.app.pojo.ResetPwdResultBean;
import com.quanovio.app.pojo.WalletInfo;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.shop.core.net.http.base.BaseApi;
import app.shop.core.net.http.request.callback.ApiCallback;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class UserApi extends BaseApi {
    public String socialBindListPath = "user/login/GetSocialBindList";
    public String deleteBankPath = "user/bank/Delete";
    public String unbindUserPath = "user/login/UnbindUser";
    public String setDefaultBankPath = "user/bank/SetDefault";
    public String bankListPath = "user/bank/Lists";
    public String addBankPath = "user/bank/Insert";

    public String bindMobilePath = "user/login/MobileBind";
    //绑定邮箱
    public String bindEmailPath = "user/login/EmailBind";

    /**
     * Public and static, holding the one instance getInstance builds; assigning it changes what
     * later getInstance calls return.
     */
    public static UserApi instance;

    /**
     * Public constructor, so objects apart from the shared one can still be made; each gets its
     * own copies of the path fields.
     */
    public UserApi() {
    }

    /**
     * Double-checked locking builds the single instance under the class lock on first call; later
     * calls return it.
     */
    public static UserApi getInstance() {
        if (instance == null) {
            synchronized (UserApi.class) {
                if (instance == null) {
                    instance = new UserApi();
                }
            }
        }
        return instance;
    }

    //移除社交账号绑定
    public void unbindUser(Map map, final ApiCallback<Object> callback) {
        request(unbindUserPath, map, callback);
    }

    //绑定社交账号
    public String bindSocialPath = "user/login/BindUserBySocial";

    //获取绑定信息
    public String bindInfoPath = "user/login/GetBindOrSocialInfo";

    //设置用户资料
    public String setUserInfoPath = "user/user/SetUserInfo";

    //修改密码
    public String changePasswordPath = "user/password/editPwd";

    //重置密码
    public String resetPasswordPath = "user/password/editPwd";

    //获取用户资料
    public String getUserInfoPath = "user/user/getUserInfo";

    //获取账号实名认证信息
    public String approveInfoPath = "user/approve/GetApproveInfo";

    //用户实名认证
    public String approveUserPath = "user/user/UserApprove";

    //当前用户信息
    public String currentUserInfoPath = "user/user/getUserInfo";

    //获取钱包
    public String walletPath = "user/money/Wallet";

    //注销登录
    public String logoutPath = "user/login/Logout";

    //注销账号
    public String cancelAccountPath = "user/login/cancel";

    //添加意见反馈
    public String feedbackAddPath = "user/feedback/Add";

    //获取快速支付订单列表
    public String quickOrderListPath = "user/quickorder/GetQuickOrderList";

    //圈子列表
    public String fandomListPath = "user/fandom/Lists";

    //他人信息
    public String otherInfoPath = "user/user/GetOtherInfo";

    public String editFandomInfoPath = "user/fandom/EditFandomInfo";

    //添加圈子内容
    public String addFandomPath = "user/fandom/Insert";

    //删除圈子
    public String deleteFandomPath = "user/fandom/Delete";

    //删除回复
    public String deleteReplyPath = "user/fandom/DeleteReply";
    
    //取消点赞
    public String deleteThumbsUpPath = "user/fandom/DeleteThumbsUp";

    //点赞
    public String thumbsUpPath = "user/fandom/ThumbsUp";

    //回复圈子
    public String replyFandomPath = "user/fandom/Reply";

    /**
     * Converts the map with toParamMap first, so every value reaches request as a String and keys
     * go in sorted order.
     */
    public void logout(Map map,final ApiCallback<Boolean> callback){
        Map<String,Object> mapStr = toParamMap(map);
        request(logoutPath, mapStr, callback);
    }

    public void addFandom(Map map,final ApiCallback<Boolean> callback){
        Map<String,Object> mapStr = toParamMap(map);
        request(addFandomPath, mapStr, callback);
    }

    public void getApproveInfo(Map map,final ApiCallback<ApproveState> callback){
        request(approveInfoPath,map, callback);
    }

    public void replyFandom(Map map,final ApiCallback<FriendCircleChatBean> callback){
        Map<String,Object> mapStr = toParamMap(map);
        request(replyFandomPath, mapStr, callback);
    }

    /**
     * changePasswordPath and resetPasswordPath hold the same path, so this and resetPassword hit
     * one endpoint; only the map the caller builds tells them apart.
     */
    public void changePassword(Map map,final ApiCallback<ResetPwdResultBean> callback){
        request(changePasswordPath, map, callback);
    }

    public void resetPassword(Map map,final ApiCallback<ResetPwdResultBean> callback){
        request(resetPasswordPath, map, callback);
    }

    /**
     * Passes the caller's map as is, so its values keep their own types when handed to request.
     */
    public void setDefaultBank(Map map,final ApiCallback<Object> callback){
        request(setDefaultBankPath, map, callback);
    }

    //设置用户资料
    public void setUserInfo(Map map,final ApiCallback<Boolean> callback){
        request(setUserInfoPath, map, callback);
    }

    //检查短信验证码
    public void checkSmsVerify(Map map,final ApiCallback<Boolean> callback){
        // Inline path with no field, so it cannot be swapped through this object like the
        // field-based paths.
        request("user/verify/CheckSmsVerifyValid", map, callback);
    }

    /**
     * The bean goes through toParamMap, so its serialized field names become the keys and nested
     * objects become JSON strings.
     */
    public void approveUser(ApproveInfo info,final ApiCallback<Object> callback){
        Map<String,Object> map = toParamMap(info);
        request(approveUserPath, map, callback);
    }

    public void addBank(Map map,final ApiCallback<Object> callback){
        request(addBankPath, map, callback);
    }

    public void addFeedback(Map map,final ApiCallback<Object> callback){
        Map<String,Object> mapStr = toParamMap(map);
        request(feedbackAddPath, mapStr, callback);
    }

    public void bindEmail(Map map,final ApiCallback<Object> callback){
        request(bindEmailPath, map, callback);
    }

    public void bindMobile(Map map,final ApiCallback<Object> callback){
        request(bindMobilePath, map, callback);
    }

    public void bindSocial(Map map,final ApiCallback<Boolean> callback){
        request(bindSocialPath, map, callback);
    }

    public void cancelThumbsUp(Map map,final ApiCallback<Boolean> callback){
        Map<String,Object> mapStr = toParamMap(map);
        request(deleteThumbsUpPath, mapStr, callback);
    }

    public void thumbsUp(Map map,final ApiCallback<Boolean> callback){
        Map<String,Object> mapStr = toParamMap(map);
        request(thumbsUpPath, mapStr, callback);
    }

    public void deleteBank(Map map,final ApiCallback<Object> callback){
        request(deleteBankPath, map, callback);
    }

    public void deleteReply(Map map,final ApiCallback<Boolean> callback){
        Map<String,Object> mapStr = toParamMap(map);
        request(deleteReplyPath, mapStr, callback);
    }

    public void deleteFandom(Map map,final ApiCallback<Boolean> callback){
        Map<String,Object> mapStr = toParamMap(map);
        request(deleteFandomPath, mapStr, callback);
    }

    public void checkEmailVerify(Map map,final ApiCallback<Boolean> callback){
        request("user/verify/CheckEmailVerify", map, callback);
    }

    public void getBankList(Map map,final ApiCallback<BankCard> callback){
        request(bankListPath, map, callback);
    }

    /**
     * bankConfigPath is declared at the end of the class, but all field initializers run before
     * the constructor finishes, so it is set whenever this runs.
     */
    public void getBankConfig(Map map,final ApiCallback<List<Bank>> callback){
        request(bankConfigPath, map, callback);
    }

    public void getSocialBindList(Map map,final ApiCallback<List<BindStatus>> callback){
        request(socialBindListPath, map, callback);
    }

    /**
     * The map is flattened by toParamMap, so any nested value in it travels as JSON text rather
     * than as nested parameters.
     */
    public void getFandomList(Map map,final ApiCallback<List<FriendCircleBean>> callback){
        Map<String,Object> mapStr = toParamMap(map);
        request(fandomListPath, mapStr, callback);
    }

    public void getEmailVerify(Map map,final ApiCallback<Boolean> callback){
        request("user/verify/GetEmailVerify", map, callback);
    }

    public void editFandomInfo(Map map,final ApiCallback<Object> callback){
        Map<String,Object> mapStr = toParamMap(map);
        request(editFandomInfoPath, mapStr, callback);
    }

    public void getOtherInfo(Map map,final ApiCallback<UserInfo> callback){
        Map<String,Object> mapStr = toParamMap(map);
        request(otherInfoPath, mapStr, callback);
    }

    public void getQuickOrderList(Map map,final ApiCallback<RapidPayBean> callback){
        Map<String,Object> mapStr = toParamMap(map);
        request(quickOrderListPath, mapStr, callback);
    }

    public void getThirdPartyInfo(Map map,final ApiCallback<Account> callback){
        request(bindInfoPath, map, callback);
    }

    /**
     * Same path as getUserInfo; this variant converts the map through toParamMap, while
     * getUserInfo sends it as given.
     */
    public void getCurrentUserInfo(Map map,final ApiCallback<UserInfo> callback){
        Map<String,Object> mapStr = toParamMap(map);
        request(currentUserInfoPath, mapStr, callback);
    }

    public void getMobileVerify(Map map,final ApiCallback<Boolean> callback){
        request("user/verify/GetMobileVerify", map, callback);
    }

    public void getWallet(Map map,final ApiCallback<WalletInfo> callback){
        Map<String,Object> mapStr = toParamMap(map);
        request(walletPath, mapStr, callback);
    }

    //注销账户
    public void cancelAccount(Map map,final ApiCallback<Boolean> callback){
        Map<String,Object> mapStr = toParamMap(map);
        request(cancelAccountPath, mapStr, callback);
    }

    /**
     * Flattens any Gson-serializable object into a TreeMap keyed by its JSON member names: nested
     * objects and arrays become JSON text, every other value its string form. For example, a map
     * holding uid "7", page 1 and tags ["a","b"] yields page "1", tags as the text ["a","b"], and
     * uid "7", in that sorted key order.
     */
    public Map<String, Object> toParamMap(Object object) {
        Gson gsonParser = new Gson();
        // The argument must serialize to a JSON object; null or a plain value makes
        // getAsJsonObject throw IllegalStateException.
        JsonObject rawResponse = gsonParser.toJsonTree(object).getAsJsonObject();
        // 参数
        Map<String, Object> paramMap = new TreeMap<>();
        if (rawResponse != null) {
            Set<Map.Entry<String, JsonElement>> children = rawResponse.entrySet();
            for (Map.Entry<String, JsonElement> entry : children) {
                String objectValue;
                // Objects and arrays have no single string form, so they are re-serialized to JSON
                // text instead of calling getAsString.
                if (entry.getValue().isJsonObject() || entry.getValue().isJsonArray()) {
                    objectValue = gsonParser.toJson(entry.getValue());
                } else {
                    // Primitives yield their text, so numbers and booleans lose their JSON type,
                    // e.g. true becomes "true".
                    objectValue = entry.getValue().getAsString();
                }
                // TreeMap insertion sorts keys by natural string order, so parameter order never
                // depends on the input's order.
                paramMap.put(entry.getKey(), objectValue);
            }
        }
        return paramMap;
    }

    //获取用户信息
    public void getUserInfo(Map map, final ApiCallback<UserInfo> callback) {
        // Sends the map untouched, unlike getCurrentUserInfo on the same path.
        request(getUserInfoPath, map, callback);
    }

    public String bankConfigPath = "user/bank/GetBankConf";
}
