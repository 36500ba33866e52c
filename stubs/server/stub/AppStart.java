/*
 * The host's part of the program's start, with Robolectric as the host: starts the stand-in API
 * server and points the app's settings at it, launches the launcher activity as a user would
 * (agrees to the privacy terms, waits out the splash), follows the activities that get started,
 * then selects each tab of the main screen, and prints each screen's visible texts and saves a PNG of it under target/screens/.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quanovio.app.base.activity.WelcomActivity;
import com.zalralia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.util.ApiConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    int shot;

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).putString("config_host", server.url()).commit();

        try {
            run(server);
        } catch (RuntimeException e) {
            if (!(e.getCause() instanceof ClassNotFoundException)) {
                throw e;
            }
            System.out.println("-> stops here: " + e.getCause().getMessage() + " is not in the build yet");
        }
        System.out.println("requests served: " + server.requests.size());
        server.shutdown();
    }

    void run(StubServer server) throws Exception {
        Activity activity = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        settle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            show("privacy dialog", privacy.getWindow().getDecorView());
            privacy.findViewById(R.id.agree).performClick();
        }
        for (int i = 0; i < 12 && activity != null; i++) {
            settle();
            show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            Intent next = shadowOf(activity).getNextStartedActivity();
            // the splash waits for the saved-token check (about 2 s) before the guide or the main screen
            for (int wait = 0; wait < 5 && next == null && activity.findViewById(R.id.guide_iv_skip) == null; wait++) {
                settle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                View skip = activity.findViewById(R.id.guide_iv_skip);
                if (skip != null) {
                    show("guide", activity.getWindow().getDecorView());
                    skip.performClick();
                }
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
                    showTabs(activity);
                    break;
                }
            }
            System.out.println("-> started " + next.getComponent().getClassName());
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /** On the main screen, selects each other tab as a user would and shows it (the Me tab opens login). */
    void showTabs(Activity main) throws Exception {
        TabLayout tabs = main.findViewById(R.id.tl_main);
        for (int i = 1; tabs != null && i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            settle();
            show("tab " + i, main.getWindow().getDecorView());
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null) {
                System.out.println("-> started " + next.getComponent().getClassName());
                Activity login = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                settle();
                show(login.getClass().getSimpleName(), login.getWindow().getDecorView());
            }
        }
    }

    /**
     * Each call lets about 1 s of real time pass (20 sleeps of 50 ms) and advances the main looper
     * by 4 s (20 × 200 ms), so background answers and delayed posts both land.
     */
    void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    void show(String name, View root) throws Exception {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== screen " + (++shot) + ": " + name + "\n" + texts);
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", shot, name.replace(' ', '-'))))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
