package com.quanovio.app.merchants;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanovio.app.lg4e.entity.Account;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;

import app.core.AppContext;
import app.util.ApiConfig;
import stub.StubServer;

/** Set-up of the merchant back office tests: a signed-in user, the stand-in server, screen helpers. */
public abstract class MerchantTestBase {

    protected StubServer server;

    @Before
    public void setUp() throws Exception {
        ApiConfig.prefs = null;
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        // these keep the services of the server they were first made with
        app.api2.PayApi.instance = null;
        app.api2.UserApi.instance = null;
        app.mall.api.MallApi.instance = null;
        app.shop.api.MallApi.instance = null;
        app.pay.password.PayPasswordChecker.userInfoCache = null;
        Account account = new Account();
        account.userName = "u1001";
        account.account = "13800000000";
        account.setInnerAccount("1001");
        AppContext.getInstance().setAccount(account);
    }

    @After
    public void tearDown() throws Exception {
        AppContext.getInstance().clearAccount();
        server.shutdown();
    }

    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The next screen the activity started, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The first shown view whose text is text. */
    protected static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String shown(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A value of the form posted last to path. */
    protected String form(String path, String key) {
        okhttp3.mockwebserver.RecordedRequest request = server.last(path);
        if (request == null) {
            return null;
        }
        String posted = request.getBody().clone().readUtf8();
        for (String pair : posted.split("&")) {
            if (pair.startsWith(key + "=")) {
                return Uri.decode(pair.substring(key.length() + 1));
            }
        }
        return null;
    }

    /** The stand-in's envelope around data. */
    protected static String ok(String data) {
        return "{\"status\":1,\"info\":\"ok\",\"data\":" + data + "}";
    }

    /** The screen the approved store's home tile at index starts (0 products ... 8 refunds). */
    protected Intent tile(int index) throws InterruptedException {
        server.answer("user/register/EnterInfo", MerchantHomeTest.enterInfo("1"));
        com.quanovio.app.merchants.ui.home.BusinessActivity home = open(com.quanovio.app.merchants.ui.home.BusinessActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.quanovio.app.merchants.ui.home.BusinessActivity.class));
        android.widget.GridView tiles = home.findViewById(com.zalralia.app.R.id.content_view);
        tiles.performItemClick(tiles.getAdapter().getView(index, null, tiles), index, index);
        return next(home);
    }

    /** Opens the screen the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) throws Exception {
        return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }
}
