/*
 * Robolectric tests that start EvaluateActivity with and without a "shopId" extra. With an id, the
 * screen stays open with an adapter on its list and the loading dialog showing; without one, it
 * shows a toast and finishes. forShop builds the launching intent that both tests share.
 */
package com.quanovio.app.offlineshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.quanovio.app.offlineshop.buinessdetail.evaluate.EvaluateActivity;
import com.zalralia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Area J: a shop's evaluations (nothing in the program starts it; its presenter only shows loading). */
@RunWith(RobolectricTestRunner.class)
public class ShopEvaluationsTest {

    /**
     * A null id leaves the extra out entirely rather than putting null, so the missing-id case
     * sees no "shopId" key at all.
     */
    static Intent forShop(String shopId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class);
        if (shopId != null) intent.putExtra("shopId", shopId);
        return intent;
    }

    // J6: with a shop id the list opens and shows its loading state.
    @Test
    public void evaluationsOpenAndLoad() {
        // setup() takes the activity through create, start and resume, so whatever its presenter
        // does on start has already happened when the assertions run.
        EvaluateActivity activity = Robolectric.buildActivity(EvaluateActivity.class, forShop("7")).setup().get();
        assertFalse(activity.isFinishing());
        assertNotNull(((ListView) activity.findViewById(R.id.content_view)).getAdapter());
        assertTrue(activity.loadingDialog.isShowing());
    }

    // J6: without a shop id the user is told and the screen closes.
    @Test
    public void missingShopIdCloses() {
        EvaluateActivity activity = Robolectric.buildActivity(EvaluateActivity.class, forShop(null)).setup().get();
        // getTextOfLatestToast reads only the newest toast, so this passes only if the missing-id
        // message is the last toast shown during setup.
        assertEquals(activity.getString(R.string.mall_501), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
