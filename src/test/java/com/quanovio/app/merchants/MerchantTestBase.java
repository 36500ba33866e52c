/*
 * Gives each merchant test a fresh environment. setUp starts a local HTTP server, points the app's
 * API host at it, drops cached API singletons so they rebuild against that host, signs in user
 * 1001, and registers a gallery content provider and a crop activity; tearDown signs out and stops
 * the server. The helpers open screens, follow started intents, pump the main looper with
 * settle(), search view trees, read posted form fields and answer the photo popup's album or
 * camera request. Any call that reaches the server must be followed by settle() before its result
 * is read.
 */
package com.quanovio.app.merchants;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.activity.MainActivity;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.merchants.ui.home.BusinessActivity;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import app.core.AppContext;
import app.util.ApiConfig;
import stub.StubServer;

/** Set-up of the merchant back office tests: a signed-in user, the stand-in server, screen helpers. */
public abstract class MerchantTestBase {

    /**
     * Created anew in each setUp and shut down in tearDown. Tests register answers on it and read
     * back what was posted.
     */
    protected StubServer server;

    @Before
    public void setUp() throws Exception {
        // Nulling the cached prefs makes getPrefs load them again for this test's application
        // before the host is written.
        ApiConfig.prefs = null;
        server = new StubServer().start();
        // commit() writes the host synchronously, so refreshConfig on the next line reads this
        // test's server URL.
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        // these keep the services of the server they were first made with
        app.api2.PayApi.instance = null;
        app.api2.UserApi.instance = null;
        app.mall.api.MallApi.instance = null;
        app.shop.api.MallApi.instance = null;
        app.pay.password.PayPasswordChecker.userInfoCache = null;
        app.util.CacheManager.instance = null;
        // the photo folder keeps the app folder of the test that loaded ImageStore; each test has
        // its own (what the code puts after the app folder stays)
        String photos = app.util.ImageStore.storageDir;
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        app.util.ImageStore.storageDir = RuntimeEnvironment.getApplication().getExternalFilesDir(null)
                + photos.substring(photos.lastIndexOf(pkg) + pkg.length());
        // The signed-in account; its inner account 1001 is the uid the tests expect to see posted.
        Account account = new Account();
        account.userName = "u1001";
        account.account = "13800000000";
        account.setInnerAccount("1001");
        AppContext.getInstance().setAccount(account);
        // Camera and storage are granted so permission checks for taking and picking photos pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Gallery answers content Uris under the media store authority, which is the authority of
        // the Uri pickPhoto hands back.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // the system crop screen, which ImageCropper starts only where one is installed
        ComponentName crop = new ComponentName("com.android.camera", "com.android.camera.CropImage");
        IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
        filter.addDataType("image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Adding the activity with its crop filter makes the package manager resolve the crop
        // action for image data.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(crop);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(crop, filter);
    }

    @After
    public void tearDown() throws Exception {
        // Clears the account so the next test is signed in only through its own setUp.
        AppContext.getInstance().clearAccount();
        server.shutdown();
    }

    /**
     * Pumps for about one second of real time and two seconds of looper time. Each of the 20
     * rounds sleeps 50 ms so background threads such as HTTP calls can post back, then runs
     * main-looper tasks due within 100 ms. Work that takes longer is not waited for.
     */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start, resume and visible before settling.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The next screen the activity started, or null. */
    protected static Intent next(Activity activity) {
        // Takes the intent off the shadow's queue, so a second call returns the one started after
        // it.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The first shown view whose text is text. */
    protected static TextView text(View root, String text) {
        // The search is depth-first in child order. A view that is not VISIBLE hides its whole
        // subtree, so texts under a GONE or INVISIBLE parent are never found.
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
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    /** A value of the form posted last to path. */
    protected String form(String path, String key) {
        // Only the last request to path counts; the result is null if there was none or if the key
        // is absent.
        okhttp3.mockwebserver.RecordedRequest request = server.last(path);
        if (request == null) {
            return null;
        }
        // The body buffer is cloned so that reading it leaves the recorded request readable by
        // later calls.
        String posted = request.getBody().clone().readUtf8();
        // Matching on key plus = means a longer name that begins with key is not taken. For the
        // body uid=1001&page=1 and key page, the result is 1. Values are percent-decoded, so
        // Chinese text comes back as typed.
        for (String pair : posted.split("&")) {
            if (pair.startsWith(key + "=")) {
                return Uri.decode(pair.substring(key.length() + 1));
            }
        }
        return null;
    }

    /** The merchant home as the Me tab's merchant entry opens it. */
    protected BusinessActivity home() throws Exception {
        // Opens the main screen and selects tab 3 of tl_main; settling lets that tab's fragment
        // view exist before it is searched.
        MainActivity main = open(MainActivity.class, ActivityRouter.getMainActivityIntent(RuntimeEnvironment.getApplication()));
        ((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(3).select();
        settle();
        View grid = main.tabs.get(3).getFragment().getView().findViewById(R.id.me_menu_grid);
        ((View) text(grid, main.getString(R.string.me_menu_merchants)).getParent()).performClick();
        // Opens the screen the cell started, with that intent's extras.
        return open(BusinessActivity.class, next(main));
    }

    /** The device's pictures as a screen reads a picked one: its file and size by content Uri. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The Uri must carry a file query parameter naming a real file, as pickPhoto's Uri
            // does. Every requested column gets that file's path, except SIZE, which gets its
            // length in bytes.
            File file = new File(uri.getQueryParameter("file"));
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = MediaStore.Images.Media.SIZE.equals(projection[i]) ? (Object) file.length() : file.getPath();
            }
            // Always exactly one row, whatever the selection.
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are ignored: insert gives null, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A small picture file. */
    protected static File picture(File into) throws IOException {
        // Missing parent folders are created first, since camera and crop output paths may point
        // into folders that do not exist yet. The picture is a 40x30 JPEG at quality 90.
        into.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(into)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return into;
    }

    /**
     * Taps a photo slot, chooses the album in the photo popup and picks a picture in the gallery;
     * a crop the screen then asks for is made too.
     */
    protected static void pickPhoto(Activity screen, View slot) throws Exception {
        slot.performClick();
        settle();
        // The popup is the latest one the application showed; btn2 is its album choice.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.btn2).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        File file = picture(new File(screen.getCacheDir(), "pick" + System.nanoTime() + ".jpg"));
        // A media-store Uri with id 1 and the file path as a query parameter, so Gallery.query can
        // find the file when the screen reads the picked Uri.
        Uri picked = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").appendQueryParameter("file", file.getPath()).build();
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        // Peeks first, so a started activity that is not a crop stays queued for the test.
        ShadowActivity.IntentForResult crop = shadowOf(screen).peekNextStartedActivityForResult();
        if (crop != null && "com.android.camera.action.CROP".equals(crop.intent.getAction())) {
            // Removes the crop request, writes a picture where the crop was told to put its
            // output, then answers it with an empty intent.
            shadowOf(screen).getNextStartedActivityForResult();
            picture(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
            shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
            settle();
        }
    }

    /** A list row, laid out as shown. */
    protected static View row(AbsListView list, int position) {
        // Measuring and laying out at an exact 1080x1920 makes the list create its visible rows.
        // Rows outside that area are not created, and getChildAt returns null for them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Children are indexed from the first visible row: with first visible position 2, position
        // 5 is child 3.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Confirms the dialog shown last. */
    protected static void yes() throws Exception {
        // Throws if no dialog was shown or the dialog has no yes button.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        settle();
    }

    /** Taps a photo slot, chooses the camera in the photo popup and takes a picture. */
    protected static void takePhoto(Activity screen, View slot) throws Exception {
        slot.performClick();
        settle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // btn1 of the popup is the camera choice.
        popup.findViewById(R.id.btn1).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The output Uri comes from the screen's own camera request; only its last path segment is
        // used below.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes the file the provider's Uri names (the provider maps it to the app's photo folder)
        picture(new File(app.util.ImageStore.storageDir + output.getLastPathSegment()));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        settle();
    }

    /** The stand-in's envelope around data. */
    protected static String ok(String data) {
        // data is inserted as raw JSON, not quoted: ok("[]") gives
        // {"status":1,"info":"ok","data":[]}.
        return "{\"status\":1,\"info\":\"ok\",\"data\":" + data + "}";
    }

    /** The screen the approved store's home tile at index starts (0 products ... 8 refunds). */
    protected Intent tile(int index) throws InterruptedException {
        // The EnterInfo answer is registered before the merchant home opens, because the home
        // requests it while opening.
        server.answer("user/register/EnterInfo", MerchantHomeTest.enterInfo("1"));
        com.quanovio.app.merchants.ui.home.BusinessActivity home = open(com.quanovio.app.merchants.ui.home.BusinessActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.quanovio.app.merchants.ui.home.BusinessActivity.class));
        android.widget.GridView tiles = home.findViewById(com.zalralia.app.R.id.content_view);
        // performItemClick needs a view, so the adapter builds one for the index. The tile's click
        // starts the next screen, which is returned as an intent rather than opened.
        tiles.performItemClick(tiles.getAdapter().getView(index, null, tiles), index, index);
        return next(home);
    }

    /** Opens the screen the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) throws Exception {
        // The type comes from the intent's component. T is unchecked, so a caller assigning the
        // result to a different screen type gets a ClassCastException at that assignment.
        return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }
}
