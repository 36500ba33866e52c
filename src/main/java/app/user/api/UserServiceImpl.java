/*
 * Implements UserService by mapping each call to a relative path on RequestHelper. A call uses a
 * signed GET with parallel key and value arrays, a signed POST with the caller's map, an unsigned
 * GET, or a typed POST for generic results. Methods that take a raw password string run it through
 * PasswordEncoder before building the request. Keys and values must line up by index, because each
 * value is paired with the key at the same position.
 */
package app.user.api;

import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.pojo.RegisterInfo;
import com.quanovio.app.my.beans.BindBean;
import com.quanovio.app.pojo.RegisterResultBean;

import app.crypto.PasswordEncoder;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import net.ellazo.RequestHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserServiceImpl implements UserService {

    @Override
    public  Observable<Boolean> bindUserBySocial(Map params){
        return RequestHelper.postSigned("user/login/BindUserBySocial", params, Boolean.class);

    }

    @Override
    public  Observable<Boolean> resetPasswordByCode(String account, String pwd, String code, String type){
        // The encoded password replaces the parameter and fills both password and repwd, so the
        // two always match.
        pwd = PasswordEncoder.encode(pwd);
        String[] keys = {"type", "mode", "account", "password", "repwd", "verify", "code"};
        // verify is sent empty and code carries the check value.
        String[] values = {type, "3", account, pwd, pwd, "", code};
        return RequestHelper.getSigned("user/password/FindPwd", keys , values, Boolean.class);

    }

    @Override
    public Observable<RegisterInfo> getRegisterInfo() {
        return RequestHelper.get("user/register/GetRegisterInfo", RegisterInfo.class);
    }

    @Override
    public Observable<Account> getBindOrSocialInfo(Map params){
        return RequestHelper.postSigned("user/login/GetBindOrSocialInfo", params, Account.class);
    }

    @Override
    public Observable<BindBean> bindUserBySocialPreCheck(Map<String, String> params){
        return RequestHelper.postSigned("user/login/BindUserBySocialPreCheck", params, BindBean.class);
    }

    @Override
    public Observable<Account> login(Map<String, String> params){
        return RequestHelper.postSigned("user/login/Login", params, Account.class);
    }

    @Override
    public Observable<RegisterResultBean> register(Map params) {

        return RequestHelper.postSigned("user/register/Register", params, RegisterResultBean.class);
    }

    @Override
    public Observable<String> autoLogin() {
        return RequestHelper.get("user/login/AutoLogin", String.class);
    }

    @Override
    public Observable<Boolean> resetPasswordByMobile(String mobile, String pwd, String verify, String type, String verify_type){
        pwd = PasswordEncoder.encode(pwd);
        String[] keys = {"type", "mode", "mobile", "email", "password", "repwd", "verify", "verify_type"};
        // email is sent empty, and mode "1" tells this reset apart from the account and code
        // resets on the same path.
        String[] values = {type, "1", mobile, "", pwd, pwd, verify, verify_type};
        return RequestHelper.getSigned("user/password/FindPwd", keys , values, Boolean.class);

    }


    @Override
    public  Observable<Boolean> resetPasswordByAccount(String account, String pwd, String verify, String type){
        pwd = PasswordEncoder.encode(pwd);
        String[] keys = {"type", "mode", "account", "password", "repwd", "verify"};
        String[] values = {type, "2", account, pwd, pwd, verify};
        return RequestHelper.getSigned("user/password/FindPwd", keys , values, Boolean.class);

    }

    @Override
    public  Observable<Account> loginWithGeetest(String account, String password, String code, String key, String secretKey){
        // guid is always empty, and code, key and secretKey fill the three challenge keys in that
        // order.
        password = PasswordEncoder.encode(password);
        String[] keys = {"name", "passwd", "guid", "geetest_challenge", "geetest_validate", "geetest_seccode"};
        String[] values = {account, password, "", code, key, secretKey};
        return RequestHelper.getSigned("user/login/Login", keys, values,Account.class);
    }

    @Override
    public Observable<List<String>> getIntroducer(Map params) {

        // The anonymous TypeToken subclass keeps List<String> at runtime, which a plain Class
        // argument cannot express.
        TypeToken<List<String>> tokenToe = new TypeToken<List<String>>() {
        };
        return RequestHelper.postTyped("user/user/GetIntroducer", params, tokenToe);
    }

    @Override
    public Observable<Boolean> checkMobileExist(String mobile) {
        // The trailing comma adds no element, so keys has one entry to match values.
        String[] keys = {"mobile",};
        String[] values = {mobile};
        return RequestHelper.getSigned("user/user/CheckMobileExist",keys, values, Boolean.class);
    }

    @Override
    public  Observable<Account> loginBySms(String account, String code){
        String url = "user/login/LoginBySms";
        String[] keys = {"name", "verify",};
        String[] values = {account, code};
        return RequestHelper.getSigned(url, keys, values, Account.class);
    }

    @Override
    public  Observable<Boolean> sendMobileVerify(String account, int is_new){
        String url = "user/verify/GetMobileVerify";
        String[] keys = {"account", "is_new",};
        // is_new + "" turns the int into decimal text, so 1 becomes "1".
        String[] values = {account, is_new + ""};
        return RequestHelper.getSigned(url, keys, values, Boolean.class);
    }

    @Override
    public  Observable<Boolean> sendEmailVerify(String account, int is_new){
        String url = "user/verify/GetEmailVerify";
        String[] keys = {"account", "is_new",};
        String[] values = {account, is_new + ""};
        return RequestHelper.getSigned(url, keys, values, Boolean.class);
    }

    @Override
    public  Observable<Boolean> checkSmsVerifyValid(String mobile, String verify){
        String url = "user/verify/CheckSmsVerifyValid";
        String[] keys = {"mobile", "verify"};
        String[] values = {mobile, verify};
        return RequestHelper.getSigned(url, keys, values, Boolean.class);
    }

    @Override
    public Observable<Account> bindUserBySocialDoBind(Map<String, String> params){
        return RequestHelper.postSigned("user/login/BindUserBySocialDoBind", params, Account.class);
    }

    @Override
    public Observable<JSONObject> getGeetestConfig() {
        return RequestHelper.getSigned("basic/geetest/GetConfig", null, null, JSONObject.class);
    }
}
