package com.quanovio.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.quanovio.app.ActivityRouter;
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

/** Area D: categories (helper rest). */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        ApiConfig.prefs = null;
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    String sent(String path) {
        okhttp3.mockwebserver.RecordedRequest request = server.last(path);
        return request == null ? "" : request.getBody().clone().readUtf8();
    }

    // D1: the top categories list on the left; the first one's sub-categories load; tapping
    // another top category asks for its sub-categories; search opens the search screen.
    @Test
    public void categoriesShowAndSwitch() throws Exception {
        Intent intent = ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), "com.quanovio.app.mall.Category");
        Category activity = Robolectric.buildActivity(Category.class, intent).setup().get();
        ListView tops = activity.findViewById(R.id.titlelistview);
        await(() -> tops.getAdapter() != null && tops.getAdapter().getCount() == 2
                && sent("basic/category/Listss").contains("category_id=1"));
        assertTrue(sent("basic/category/Lists").contains("is_nav=1"));
        await(() -> activity.currentFragment.adapter != null && activity.currentFragment.adapter.getCount() == 1);
        assertEquals(1, activity.currentFragment.adapter.getCount());

        tops.performItemClick(tops.getChildAt(1), 1, 1);
        await(() -> sent("basic/category/Listss").contains("category_id=2"));
        assertEquals("2", activity.currentFragment.categoryId);

        activity.findViewById(R.id.seach_text).performClick();
        assertEquals(Search.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
