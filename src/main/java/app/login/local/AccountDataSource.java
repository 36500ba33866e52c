/*
 * Reactive contract for local account storage: listing accounts, picking the auto-login account,
 * deleting and saving one.
 */
package app.login.local;

import com.quanovio.app.lg4e.entity.Account;

import io.reactivex.Observable;

import java.util.List;

public interface AccountDataSource {
    Observable<List<Account>> getAccounts();
    Observable<Account> getAutoLoginAccount();
    Observable<Boolean> deleteByAccount(Account account);
    Observable<Boolean> insertOrUpdateAccount(Account account);
}
