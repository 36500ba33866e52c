/*
 * Constructing it creates two WithdrawalService instances, one from BaseService's retrofit and one
 * from its alternateRetrofit.
 */
package app.data.remote.impl;

import app.shop.core.api2.remote.service.WithdrawalService;
import app.net.request.BaseService;

public class WithdrawalServiceImpl extends BaseService implements ApiTag {
    public WithdrawalServiceImpl() {
        WithdrawalService service = retrofit.create(WithdrawalService.class);
        WithdrawalService alternateService = alternateRetrofit.create(WithdrawalService.class);
    }
}
