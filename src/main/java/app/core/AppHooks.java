/*
 * Lazily created shared set of hook methods whose defaults do nothing, report disabled and allow
 * initialization. The class is not final, so a subclass can override them.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import com.quanovio.app.lg4e.entity.Account;

public class AppHooks {
    public static AppHooks instance;


    public static synchronized AppHooks getInstance() {
        if (instance == null) {
            instance = new AppHooks();
        }
        return instance;

    }


    public void onAppStart() {
    }

    public void onAccountChanged(Context context, Account a) {

    }

    public boolean isEnabled() {
        // Disabled by default.
        return false;
    }

    public boolean shouldInit(Application application) {
        // Initialization is allowed for every application by default.
        return true;
    }
}
