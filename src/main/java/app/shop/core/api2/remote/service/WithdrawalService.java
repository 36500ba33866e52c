package app.shop.core.api2.remote.service;

/**
 * The wallet's withdrawal endpoints. The order layer only builds it (WithdrawalServiceImpl) and
 * calls nothing on it yet.
 */
public interface WithdrawalService {
}
