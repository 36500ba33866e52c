/*
 * Constructing it has Retrofit build a RechargeService from the retrofit field inherited from
 * BaseService.
 */
package app.data.remote.impl;

import app.api2.ServiceMarker;
import app.shop.core.api2.remote.service.RechargeService;
import app.net.request.BaseService;

public class RechargeServiceImpl extends BaseService implements ServiceMarker {
    public RechargeServiceImpl() {
        RechargeService service = retrofit.create(RechargeService.class);
    }
}
