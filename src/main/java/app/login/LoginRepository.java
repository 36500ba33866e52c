/*
 * Marker interface implemented by LoginDataRepository; it declares no methods.
 */
package app.login;

public interface LoginRepository {
}
