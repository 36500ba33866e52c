package app.api2;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.pojo.Address;
import com.quanovio.app.pojo.Guid;

import io.reactivex.Observable;

import java.util.List;

public interface AddressApi{
    /**
     * Returns a Guid built from the supplier id and a province, city and area.
     */
    Observable<Result<Guid>> createGuid(String token, String supplyId, String province, String city, String area);

    Observable<Result> bindAccount(Account account);

    Observable<Result> saveAddress(Address address);

    Observable<Result<List<Address>>> listAddresses();

    /**
     * Result has no type parameter, so callers must cast the body themselves.
     */
    Observable<Result> getDefaultAddress();

    Observable<Result> updateAddress(Address address);

    Observable<Result> setDefaultAddress(String id);

    Observable<Result> deleteAddress(String id);
}
