/*
 * Opens each of the three invoice screens by class name through ActivityRouter and checks two
 * things. Its title text must appear somewhere in the window, and its title bar's left button must
 * finish it. The screens are tried one after another in a single test, and each failure message
 * names the class that failed.
 */
package com.quanovio.app;

import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** K18: the three invoice placeholder screens (a title bar only). */
@RunWith(RobolectricTestRunner.class)
public class InvoicePlaceholderTest {

    // K18: each screen shows its title, and the back button closes it.
    @Test
    public void eachScreenShowsItsTitleAndBackCloses() throws Exception {
        // Each entry pairs a screen's class name with the title it must show.
        String[][] screens = {
                {"com.quanovio.app.invoice.ApprovalInvoiceActivity", "发票审核"},
                {"com.quanovio.app.invoice.DrawabillActivity", "开具发票"},
                {"com.quanovio.app.invoice.InvoiceRiseActivity", "发票抬头"}};
        for (String[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(screen[0]);
            Activity activity = Robolectric.buildActivity(type,
                    ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), screen[0])).setup().get();
            settle();
            // Searching the whole decor view finds the title wherever the title bar draws it.
            assertNotNull(screen[0], text(activity.getWindow().getDecorView(), screen[1]));
            // Checked before the back tap, so a screen that closes on its own is not counted as
            // closed by the button.
            assertFalse(activity.isFinishing());
            ((TitleBarView) activity.findViewById(R.id.title_bar)).leftButton.performClick();
            assertTrue(screen[0], activity.isFinishing());
        }
    }
}
