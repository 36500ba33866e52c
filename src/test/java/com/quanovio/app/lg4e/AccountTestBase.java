/*
 * Gives every area B test a fresh app state and a running stub server, plus helpers to wait for
 * work, open screens and read posted forms. Before each test it clears the static singletons,
 * starts the server, and writes its URL and the saved config into preferences. It then points both
 * HTTP layers at the server and records every bus event into events. Screens run on the
 * Robolectric main looper while requests run on other threads, so await alternates real sleeps
 * with idling the looper until a condition holds.
 */
package com.quanovio.app.lg4e;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.activity.ContentActivity;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.client.core.base.model.db.DaoManager;
import app.core.AppContext;
import app.core.RxEventBus;
import app.login.LoginDataRepository;
import app.util.ApiConfig;
import io.reactivex.disposables.Disposable;
import stub.StubServer;

/** Shared set-up of the area B tests: the stand-in server, the saved config, fresh singletons. */
public abstract class AccountTestBase {

    protected StubServer server;
    /**
     * Bus events can arrive from other threads while a test streams this list, which a
     * CopyOnWriteArrayList allows without a ConcurrentModificationException.
     */
    protected final List<Object> events = new CopyOnWriteArrayList<>();
    private Disposable eventWatch;

    @Before
    public void setUpServer() throws Exception {
        // Nulling these statics makes them build again on first use in this test, so no
        // preferences, database or login repository carry over from an earlier test.
        ApiConfig.prefs = null;
        DaoManager.instance = null;
        // The repository's static instance is cleared through reflection, unlike the two fields
        // above, which are assigned directly; set(null, null) writes a static field.
        java.lang.reflect.Field repo = LoginDataRepository.class.getDeclaredField("instance");
        repo.setAccessible(true);
        repo.set(null, null);
        AppContext.getInstance().clearAccount();
        server = new StubServer().start();
        String config = new String(Files.readAllBytes(Paths.get("stubs/server-data/static/common/config.json")), "UTF-8");
        // commit writes synchronously, so refreshConfig on the next line already reads the new
        // host and config.
        ApiConfig.getPrefs().edit().putString("host", server.url()).putString("config_host", server.url())
                .putString("xsy_config", config).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        // net.ellazo.ApiFactory keeps its Retrofit service for the life of the process: point it
        // at this test's server.
        net.ellazo.ApiFactory.getInstance().api = lib.shared.base.core.http.request.config.ApiConfig.getInstance()
                .getRetrofit().create(net.ellazo.ApiService.class);
        // The subscription is kept so that tearDown can dispose it; otherwise the lists of
        // finished tests would keep receiving events.
        eventWatch = RxEventBus.getInstance().asObservable().subscribe(events::add);
    }

    @After
    public void tearDownServer() throws Exception {
        // Disposing first stops any event sent while the server shuts down from reaching this
        // test's list.
        eventWatch.dispose();
        server.shutdown();
    }

    protected static void idle(long millis) {
        // Advances the main looper's clock by millis and runs the tasks due in that span, without
        // real time passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the app's background request land, running the main looper meanwhile. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 100 rounds of 30 ms real sleep plus 10 ms of looper time, about 3 s, and
        // stops early once done holds. It never throws on timeout, so the caller's next assertion
        // is what fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            idle(10);
        }
        // Five more rounds always run, so work posted after the condition became true, such as a
        // dialog or toast shown from a response, can land before the caller asserts.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            idle(10);
        }
    }

    protected void awaitRequest(String path) throws InterruptedException {
        // server.last is non-null once the path has been requested at least once.
        await(() -> server.last(path) != null);
    }

    /** Opens a screen the way the code does: ContentActivity with the fragment's class name. */
    protected static ContentActivity open(Intent intent) {
        // setup drives the activity through create, start and resume and makes it visible; the
        // idle then runs work the fragment posted while starting.
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        idle(10);
        return activity;
    }

    protected static Intent screen(String fragmentClass) {
        return ActivityRouter.getEmptyContentIntent(RuntimeEnvironment.getApplication(), fragmentClass);
    }

    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F shown(FragmentActivity activity) {
        // The cast is unchecked, so F is taken from the caller's variable, and the wrong type
        // fails with a ClassCastException at that assignment.
        return (F) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Login leads to ActivityRouter.getMainActivityIntent. Where MainActivity is not in the build
     * (it comes with area C), building that intent throws; then no activity is started.
     */
    protected static void assertLeadsToMain(android.app.Activity activity) {
        // getNextStartedActivity removes the intent it returns, which is why tests that wait for a
        // screen only peek before calling next.
        Intent next = shadowOf(activity).getNextStartedActivity();
        boolean mainInBuild;
        try {
            // Whether the main screen is in the build is decided by trying to load its class name.
            Class.forName(ActivityRouter.getMainActivityName());
            mainInBuild = true;
        } catch (ClassNotFoundException e) {
            mainInBuild = false;
        }
        if (mainInBuild) {
            org.junit.Assert.assertEquals(ActivityRouter.getMainActivityName(), next.getComponent().getClassName());
        } else {
            org.junit.Assert.assertNull(next);
        }
    }

    protected static String form(String posted, String key) {
        // Splits the encoded body on & and each pair on the first = only. For example,
        // "a=1&b=x%3Dy" with key b gives "x=y". Only the first pair with the key counts, and null
        // means the key never appears. URLDecoder also turns + into a space.
        for (String pair : posted.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(key)) {
                try {
                    return java.net.URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return null;
    }

    /** Follows the screen the activity asked to start (a ContentActivity naming its fragment). */
    protected static ContentActivity next(android.app.Activity from, Class<?> fragment) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // ContentActivity carries the fragment's class name in the CLASS extra, so a different
        // screen fails here before anything is opened.
        org.junit.Assert.assertEquals(fragment.getName(), intent.getStringExtra("CLASS"));
        return open(intent);
    }
}
