package app.shop.core.api2.remote.service;

/**
 * The recharge endpoints. RechargeServiceImpl only builds it and calls nothing on it yet.
 */
public interface RechargeService {
}
