package app.user.api;

import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.pojo.RegisterInfo;
import com.quanovio.app.my.beans.BindBean;
import com.quanovio.app.pojo.RegisterResultBean;

import h.a.q;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Remote user account calls; each method returns a q stream that delivers the parsed server
 * response.
 */
public interface UserService {

     q<JSONObject> getGeetestConfig();

     q<String> autoLogin();

     q<Account> loginWithGeetest(String name, String password, String code, String key, String secretKey);

     q<Account> login(Map<String, String> params);

     q<RegisterResultBean> register(Map params);

     q<RegisterInfo> getRegisterInfo();

    /**
     * is_new is sent to the server as its decimal string, for example 1 becomes "1".
     */
    q<Boolean> sendMobileVerify(String account, int is_new);

    q<Boolean> sendEmailVerify(String account, int is_new);

     q<Boolean> checkSmsVerifyValid(String mobile, String verify);

     q<BindBean> bindUserBySocialPreCheck(Map<String, String> params);

     q<Boolean> checkMobileExist(String mobile);

    q<List<String>> getIntroducer(Map params);

     q<Boolean> bindUserBySocial(Map params);

    /**
     * Password reset through the shared FindPwd endpoint; each reset variant sends its own fixed
     * mode value.
     */
    q<Boolean> resetPasswordByCode(String account, String pwd, String code, String type);

     q<Boolean> resetPasswordByAccount(String account, String pwd, String verify, String type);

     q<Boolean> resetPasswordByMobile(String mobile, String pwd, String verify, String type, String verify_type);

    q<Account> getBindOrSocialInfo(Map params);

     q<Account> bindUserBySocialDoBind(Map<String,String> params);

     q<Account> loginBySms(String account, String code);
}
