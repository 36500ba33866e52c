/*
 * Gives one shared way to reach the signed-in account, reading it from AppContext on every call
 * instead of keeping its own copy.
 */
package lib.shop.app;

import com.quanovio.app.lg4e.entity.Account;

import app.core.AppContext;

/**
 * The signed-in session: the current account is the one AppContext holds (null when signed out).
 */
public class UserSession {
    public static final UserSession instance = new UserSession();

    public static UserSession getInstance() {
        return instance;
    }

    public Account getAccount() {
        return AppContext.getInstance().getAccount();
    }
}
