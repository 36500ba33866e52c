/*
 * Empty interface with no methods; WalletApi implements it, so it marks a type only.
 */
package app.api2;

public interface WithdrawCapability {
}
