/*
 * Declares the user account calls: password, challenge and SMS login, auto login, registration,
 * social account binding, verification codes, mobile checks, password resets, introducers and
 * register info. Each call returns an RxJava Observable of the parsed result for the caller to
 * subscribe to.
 */
package app.user.api;

import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.pojo.RegisterInfo;
import com.quanovio.app.my.beans.BindBean;
import com.quanovio.app.pojo.RegisterResultBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface UserService {

     Observable<JSONObject> getGeetestConfig();

     Observable<String> autoLogin();

     Observable<Account> loginWithGeetest(String name, String password, String code, String key, String secretKey);

     Observable<Account> login(Map<String, String> params);

     Observable<RegisterResultBean> register(Map params);

     Observable<RegisterInfo> getRegisterInfo();

    /**
     * is_new is sent as decimal text by UserServiceImpl, and sendEmailVerify handles it the same
     * way.
     */
    Observable<Boolean> sendMobileVerify(String account, int is_new);

    Observable<Boolean> sendEmailVerify(String account, int is_new);

     Observable<Boolean> checkSmsVerifyValid(String mobile, String verify);

     Observable<BindBean> bindUserBySocialPreCheck(Map<String, String> params);

     Observable<Boolean> checkMobileExist(String mobile);

    Observable<List<String>> getIntroducer(Map params);

     Observable<Boolean> bindUserBySocial(Map params);

    /**
     * The three reset methods share one FindPwd path in UserServiceImpl and differ by mode: "3"
     * here, "2" for account and "1" for mobile.
     */
    Observable<Boolean> resetPasswordByCode(String account, String pwd, String code, String type);

     Observable<Boolean> resetPasswordByAccount(String account, String pwd, String verify, String type);

     Observable<Boolean> resetPasswordByMobile(String mobile, String pwd, String verify, String type, String verify_type);

    Observable<Account> getBindOrSocialInfo(Map params);

     Observable<Account> bindUserBySocialDoBind(Map<String,String> params);

     Observable<Account> loginBySms(String account, String code);
}
