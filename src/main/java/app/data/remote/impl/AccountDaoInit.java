/*
 * Constructing it asks DaoManager's shared instance for the account DAO and does nothing else.
 */
package app.data.remote.impl;

import app.api2.ApiMarker;
import app.client.core.base.model.db.DaoManager;

public class AccountDaoInit implements ApiMarker {
    public AccountDaoInit() {
        DaoManager.getInstance().getAccountDao();
    }
}
