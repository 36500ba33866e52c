/*
 * Checks that controls drawn with placeholder art carry a word saying what they do, and that a
 * toggled state shows on screen. Setup and teardown are delegated to a LayoutFixesTest instance,
 * and its static helpers do the work: open builds a screen, root gives its view tree, shown finds
 * a visible view by its word, touch taps it. NATIVE graphics mode makes drawing produce real
 * pixels, which colour needs to compare the banner dots by what they actually paint.
 */
package com.quanovio.app;

import static com.quanovio.app.LayoutFixesTest.open;
import static com.quanovio.app.LayoutFixesTest.root;
import static com.quanovio.app.LayoutFixesTest.shown;
import static com.quanovio.app.LayoutFixesTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.im.ui.fragment.qrcode.QRCodeFragment;
import com.quanovio.app.mall.CommodityList;
import com.quanovio.app.my.Photo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

/** Controls whose art is a placeholder shape show a word that says what they do; a state they switch shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlWordsTest {

    /**
     * Used only for its setUp and tearDown, so this class shares that test's server and preference
     * setup.
     */
    LayoutFixesTest base = new LayoutFixesTest();
    Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        base.setUp();
    }

    @After
    public void tearDown() throws Exception {
        base.tearDown();
    }

    // C10: the scan screen's back, album and flash each show their word on the control a finger takes.
    @Test
    public void scanScreenControlsShowTheirWords() throws Exception {
        // The scan screen is a fragment hosted in ContentActivity, built from an empty content
        // intent naming the fragment class.
        ContentActivity content = open(ContentActivity.class,
                ActivityRouter.getEmptyContentIntent(ctx, QRCodeFragment.class.getName()));
        QRCodeFragment scanner = (QRCodeFragment) StartTest.shown(content);
        View screen = root(content);
        // assertSame requires the word to sit on the flash button itself, not on a label beside it
        // that a finger could miss.
        assertSame(scanner.mFlushBtn, shown(screen, "闪光灯"));
        touch(shown(screen, "相册"));
        // The album word must start a pick intent, which is how the picture chooser is reached.
        assertEquals(Intent.ACTION_PICK, shadowOf(content).getNextStartedActivity().getAction());
        touch(shown(screen, "返回"));
        // Back finishes the hosting activity, because the fragment is the only thing it shows.
        assertTrue(content.isFinishing());
    }

    // D2: the grid/list switch names the view it turns to, and says the other once turned.
    @Test
    public void productListSwitchNamesTheViewItTurnsTo() throws Exception {
        CommodityList list = open(CommodityList.class,
                new Intent(ctx, CommodityList.class).putExtra("fromActivity", "class").putExtra("cid", "5"));
        // The switch shows the name of the view it turns to, so the grid label is what is visible
        // while the list is showing.
        touch(shown(root(list), "宫格模式"));
        assertTrue(list.gridView.isShown());
        // Once turned, the word changes to the list view's name, and tapping it brings the list
        // back.
        touch(shown(root(list), "列表模式"));
        assertTrue(list.listView.isShown());
        shown(root(list), "购物车");
    }

    // K13: the banner's dot of the shown page differs from the others', and follows the page.
    @Test
    public void bannerMarksTheCurrentPageDot() throws Exception {
        // Position 1 opens on the second of the three images, so the second dot is the one that
        // must stand out.
        Photo photo = open(Photo.class, new Intent(ctx, Photo.class)
                .putExtra("images", new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg"))).putExtra("position", 1));
        // The banner's child 1 holds the dots and child 0 is the ViewPager turned below.
        ViewGroup dots = (ViewGroup) photo.bannerView.getChildAt(1);
        assertEquals(3, dots.getChildCount());
        // With page 1 current, dot 1 differs from dot 0 while dots 0 and 2 match, so only one dot
        // is marked.
        assertNotEquals(colour(dots.getChildAt(0)), colour(dots.getChildAt(1)));
        assertEquals(colour(dots.getChildAt(0)), colour(dots.getChildAt(2)));
        ((ViewPager) photo.bannerView.getChildAt(0)).setCurrentItem(2);
        // After turning to page 2, the mark moves: dot 2 now differs and dots 0 and 1 match.
        assertNotEquals(colour(dots.getChildAt(1)), colour(dots.getChildAt(2)));
        assertEquals(colour(dots.getChildAt(0)), colour(dots.getChildAt(1)));
    }

    /** The colour drawn at the middle of a view. */
    static int colour(View view) {
        // Checked first because Bitmap.createBitmap throws on a zero width, and a view that isn't
        // shown paints nothing useful.
        assertTrue(view.isShown() && view.getWidth() > 0);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Reads the centre pixel; for a 10 by 10 dot that is (5, 5), which avoids an anti-aliased
        // edge.
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }
}
