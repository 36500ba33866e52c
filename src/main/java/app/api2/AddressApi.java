package app.api2;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.pojo.Address;
import com.quanovio.app.pojo.Guid;

import h.a.q;

import java.util.List;

public interface AddressApi{
    /**
     * Returns a Guid built from the supplier id and a province, city and area.
     */
    q<Result<Guid>> createGuid(String token, String supplyId, String province, String city, String area);

    q<Result> bindAccount(Account account);

    q<Result> saveAddress(Address address);

    q<Result<List<Address>>> listAddresses();

    /**
     * Result has no type parameter, so callers must cast the body themselves.
     */
    q<Result> getDefaultAddress();

    q<Result> updateAddress(Address address);

    q<Result> setDefaultAddress(String id);

    q<Result> deleteAddress(String id);
}
