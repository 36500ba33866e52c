/*
 * Robolectric tests of the ranking screens PhbActivity and PhbYbActivity against StubServer
 * answers for the current list, the old list and the rules. The test opens the ranking, waits for
 * the podium, reads the request body to see which type was asked for, then taps the year tab, the
 * rules and the past-ranking link in order. click clears ButterKnife's debounce flag before each
 * tap so that taps in a row are not dropped, and sent reads request bodies without using them up.
 */
package com.quanovio.app.base.fragment.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.fragment.mall.viewmodel.Img2Activity;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.ApiConfig;
import stub.StubServer;

/** Area C: the ranking screens. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        ApiConfig.prefs = null;
        server = new StubServer().start();
        // Four chart entries: the first three fill the podium and the fourth is the only row in
        // the list, so the list count checked later is 1. The own score is 120.
        server.answer("yxd/zcharts/Lists", "{\"status\":1,\"info\":\"ok\",\"data\":" + "{\"score\":\"120\",\"logo\":\"\",\"sort\":\"5\",\"nickname\":\"Me\",\"chart\":[{\"username\":\"u1\",\"logo\":\"\",\"sort\":1,\"nickname\":\"Ann\",\"score\":\"900\"},{\"username\":\"u2\",\"logo\":\"\",\"sort\":2,\"nickname\":\"Bob\",\"score\":\"800\"},{\"username\":\"u3\",\"logo\":\"\",\"sort\":3,\"nickname\":\"Cid\",\"score\":\"700\"},{\"username\":\"u4\",\"logo\":\"\",\"sort\":4,\"nickname\":\"Dee\",\"score\":\"600\"}]}" + "}");
        // Only two entries, so the podium is not full and no rows are left for the list; the old
        // screen then shows its no-data view.
        server.answer("yxd/zcharts/OldLists", "{\"status\":1,\"info\":\"ok\",\"data\":" + "{\"score\":\"80\",\"logo\":\"\",\"sort\":\"9\",\"nickname\":\"Me\",\"chart\":[{\"username\":\"u5\",\"logo\":\"\",\"sort\":1,\"nickname\":\"Eve\",\"score\":\"500\"},{\"username\":\"u6\",\"logo\":\"\",\"sort\":2,\"nickname\":\"Fay\",\"score\":\"400\"}]}" + "}");
        // The key spelling year_rale is what the rules screen reads for the year rule's image
        // address.
        server.answer("yxd/zcharts/Rule", "{\"status\":1,\"info\":\"ok\",\"data\":" + "{\"month_rule\":\"https://img.invalid/month-rule.png\",\"year_rale\":\"https://img.invalid/year-rule.png\"}" + "}");
        // commit() stores the host synchronously before the config is rebuilt from it.
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Up to 400 rounds of 50 ms sleep and 10 ms of looper time, about twenty seconds; a timeout
     * returns quietly, and the assertions that follow report it.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The last body sent to the path, read without using it up. */
    String sent(String path) {
        okhttp3.mockwebserver.RecordedRequest request = server.last(path);
        // Reads a clone of the body buffer, so sent can be called again on the same request; with
        // no request it returns "", and contains then fails instead of throwing.
        return request == null ? "" : request.getBody().clone().readUtf8();
    }

    /** A tap on a bound view (the debouncer's re-enable may sit on an earlier test's looper). */
    static void click(View view) throws Exception {
        // The debouncer keeps a static enabled flag that stays false after a click until a posted
        // re-enable runs; forcing it true lets this tap through whatever happened before.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        view.performClick();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // C16: the month ranking shows the podium, the rest in the list, and the own score; the year
    // tab asks for type 2; the rules open as an image; "past" opens the old ranking.
    @Test
    public void rankingShowsPodiumListAndRules() throws Exception {
        Intent intent = ActivityRouter.getIntent(RuntimeEnvironment.getApplication(),
                "com.quanovio.app.base.fragment.mall.PhbActivity");
        PhbActivity activity = Robolectric.buildActivity(PhbActivity.class, intent).setup().get();
        // The first podium name is the sign that the list answer has been bound.
        await(() -> "Ann".equals(text(activity, R.id.tv_name1)));
        // The first request from the screen asks for type=1, which the year tab then switches to
        // type=2.
        assertTrue(sent("yxd/zcharts/Lists").contains("type=1"));
        assertEquals("Ann", text(activity, R.id.tv_name1));
        assertEquals("700", text(activity, R.id.tv_score3));
        assertEquals("120", text(activity, R.id.tv_score));
        // One list row, the four chart entries less the three on the podium; the no-data view
        // stays hidden because a row exists.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.body)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_nodata).getVisibility());

        click(activity.findViewById(R.id.tv_nb));
        // Waits until a request with type 2 has been recorded, since the tap only starts it.
        await(() -> sent("yxd/zcharts/Lists").contains("type=2"));
        assertTrue(sent("yxd/zcharts/Lists").contains("type=2"));

        click(activity.findViewById(R.id.lin_gz));
        // peekNextStartedActivity waits without consuming the intent, so getNextStartedActivity
        // can still take it below.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent rule = shadowOf(activity).getNextStartedActivity();
        assertEquals(Img2Activity.class.getName(), rule.getComponent().getClassName());
        // With the year tab selected, the rules open the year rule's image rather than the
        // month's.
        assertEquals("https://img.invalid/year-rule.png", rule.getStringExtra("url"));

        click(activity.findViewById(R.id.tv_list));
        // Read at once, without waiting, because the start of the old ranking is checked straight
        // after the tap.
        Intent past = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhbYbActivity.class.getName(), past.getComponent().getClassName());
        PhbYbActivity old = Robolectric.buildActivity(PhbYbActivity.class, past).setup().get();
        await(() -> "Eve".equals(text(old, R.id.tv_name1)));
        // The old ranking's request also carries type 2, after the year tab was chosen on the
        // first screen.
        assertTrue(sent("yxd/zcharts/OldLists").contains("type=2"));
        assertEquals("Fay", text(old, R.id.tv_name2));
        // With no rows past the podium, the old screen shows its no-data view.
        assertEquals(View.VISIBLE, old.findViewById(R.id.tv_nodata).getVisibility());
    }
}
