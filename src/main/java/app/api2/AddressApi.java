/*
 * Declares the account and address calls as RxJava Observables of Result: changing the password,
 * updating the profile from an Account, logging out, and listing, adding, updating, deleting and
 * choosing a default address.
 */
package app.api2;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.pojo.Address;
import com.quanovio.app.pojo.Guid;

import io.reactivex.Observable;

import java.util.List;

public interface AddressApi{
    /**
     * On success the returned Guid becomes the account's access token.
     */
    Observable<Result<Guid>> editPassword(String oldPassword, String newPassword, String rePassword, String type, String verifyCode);

    Observable<Result> setUserInfo(Account account);

    Observable<Result> updateAddress(Address address);

    Observable<Result<List<Address>>> listAddresses();

    Observable<Result> logout();

    Observable<Result> addAddress(Address address);

    /**
     * Setting the default and deleting name the address by its id string, while adding and
     * updating take the whole Address.
     */
    Observable<Result> setDefaultAddress(String id);

    Observable<Result> deleteAddress(String id);
}
