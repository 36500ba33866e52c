/*
 * Checks the token check at start and logging out against the stub server, starting each test from
 * one account written straight into the account table as current. check builds a
 * LoginPresenterImpl with a minimal view and attaches it, which starts the check. The view's
 * logout-finished callback counts calls in an AtomicInteger that the test polls. Logout goes
 * through LogoutViewModel, whose LiveData results are polled until they are set.
 */
package com.quanovio.app.lg4e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.quanovio.app.lg4e.entity.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import app.client.core.base.model.db.DaoManager;
import app.core.AppContext;
import app.login.presenter3.LoginPresenterImpl;
import app.login.presenter3.LoginView;
import app.session.LogoutViewModel;

/** Area B: the token check at start (B16) and logging out (B17). */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends AccountTestBase {

    /**
     * Saves a current account (current = 1) with a known old token, so a refresh shows up as a
     * changed token both in memory and in the table.
     */
    static Account savedCurrent() {
        Account account = new Account();
        account.innerAccount = "u1001";
        account.account = "demo";
        account.loginUser = "demo";
        account.userName = "demo";
        account.accessToken = "token-old-00001";
        account.current = 1;
        account.createTime = 1L;
        DaoManager.getInstance().getAccountDao().insert(account);
        return account;
    }

    /**
     * The view supplies only onLogoutFinished and getContext; each callback adds one, so the tests
     * wait for exactly 1.
     */
    static AtomicInteger check() {
        AtomicInteger finished = new AtomicInteger();
        LoginPresenterImpl presenter = new LoginPresenterImpl(new LoginView() {
            public void onLogoutFinished() { finished.incrementAndGet(); }
            public Context getContext() { return RuntimeEnvironment.getApplication(); }
        });
        presenter.onAttach();
        return finished;
    }

    // B16: a saved token is checked at start and replaced by the refreshed one.
    @Test
    public void savedTokenIsCheckedAndRefreshed() throws Exception {
        savedCurrent();
        AtomicInteger finished = check();
        awaitLong(() -> finished.get() == 1);
        assertNotNull(server.last("user/login/AutoLogin"));
        assertEquals("token-auto-000001", AppContext.getInstance().account.accessToken);
        assertEquals("token-auto-000001", DaoManager.getInstance().getAccountDao().loadAll().get(0).accessToken);
    }

    // B16: a rejected token check clears the account held in memory.
    @Test
    public void rejectedTokenCheckClearsTheAccount() throws Exception {
        savedCurrent();
        // A status of 0 makes the check fail, after which no account is held in memory.
        server.answer("user/login/AutoLogin", "{\"status\":0,\"info\":\"expired\",\"data\":null}");
        AtomicInteger finished = check();
        awaitLong(() -> finished.get() == 1);
        assertNull(AppContext.getInstance().account);
    }

    // B17: logging out tells the server, then the saved account is no longer current and has no token.
    @Test
    public void logoutClearsTheSavedAccount() throws Exception {
        savedCurrent();
        LogoutViewModel model = new LogoutViewModel((Application) RuntimeEnvironment.getApplication());
        model.logoutAll();
        await(() -> model.logoutResult.getValue() != null);
        assertNotNull(server.last("user/login/Logout"));
        assertTrue(model.logoutResult.getValue());
        // logoutAll keeps the row but marks it not current and empties its token.
        Account saved = DaoManager.getInstance().getAccountDao().loadAll().get(0);
        assertEquals(0, saved.current);
        assertEquals("", saved.accessToken);

        // logout then sends user/login/cancel and reports through clearResult instead.
        model.logout();
        await(() -> model.clearResult.getValue() != null);
        assertNotNull(server.last("user/login/cancel"));
        assertTrue(model.clearResult.getValue());
    }

    /**
     * Polls up to 200 rounds, each a 30 ms sleep plus idle(10), so about 6 s of sleep at most. It
     * returns without failing and leaves the assertions that follow to report a timeout.
     */
    static void awaitLong(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            idle(10);
        }
    }
}
