/*
 * Checks the remove-ads purchase from its screen through to whether the home and new-chat screens
 * load ads. Each test starts with AdHelper's ads cleared, ChatDao.database null and remove_ads
 * marked unpurchased through BillingClient.setPurchasedForTest. A purchase is then looked for in
 * three places: the local billing database's purchase table and the wmrofflinegames and
 * TransactionDetailsOffile preference keys. Ads are judged by MainActivity.bannerAd and by
 * counting AdView children in each banner container, on screens launched fresh after the purchase
 * step.
 */
package com.evdavia.recover.deleted.messages.recovermedia.status.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityNewChat;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.MainActivity;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.ActivityRemoveAds;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.billingrepo.localdb.LocalBillingDb;
import com.google.android.gms.ads.AdView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ads.AdHelper;
import app.data.chat.ChatDao;

/** Job 14: the remove-ads purchase, and the purchase keys deciding whether the screens load ads. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These static fields keep their values from one test to the next, so whatever an earlier
        // test left in them is cleared before any screen launches.
        AdHelper.interstitialAd = null;
        AdHelper.adaptiveBanner = null;
        AdHelper.rewardedAd = null;
        ChatDao.database = null;
        BillingClient.setPurchasedForTest("remove_ads", false);
    }

    @After
    public void tearDown() {
        // Cleared again after each test, so a purchase mark left by a failing test cannot reach
        // tests run later.
        BillingClient.setPurchasedForTest("remove_ads", false);
    }

    private <T extends Activity> T launch(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        // Runs the work the activity posted on the main looper while starting, so its results are
        // in place before any assertion.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private SharedPreferences prefs() {
        // The file and keys the tests expect the app to write its purchase marks to; mode 0 is
        // MODE_PRIVATE.
        return app.getSharedPreferences(app.getString(R.string.app_name), 0);
    }

    private List<String> purchaseTable() {
        // Each entry is one purchase's JSON text, as the paid test parses it.
        return LocalBillingDb.getInstance(app).purchaseDao().getPurchases();
    }

    private static int adViews(Activity activity, int id) {
        // Counts only direct children of the container that are AdView, so 1 means one banner was
        // added there; a view nested deeper is not counted, and an id missing from the layout
        // throws NullPointerException.
        ViewGroup group = activity.findViewById(id);
        int count = 0;
        for (int k = 0; k < group.getChildCount(); k++) {
            count += group.getChildAt(k) instanceof AdView ? 1 : 0;
        }
        return count;
    }

    private void assertMainShowsNoAds() {
        // Each call launches fresh activities, so what they read from the purchase stores when
        // created is what gets checked.
        MainActivity main = launch(MainActivity.class);
        assertNull(main.bannerAd);
        assertEquals(0, adViews(main, R.id.ll_adview));
        assertEquals(0, adViews(main, R.id.adaptive_banner));
        assertEquals(0, adViews(launch(ActivityNewChat.class), R.id.chat_add));
    }

    @Test
    public void purchase_refusedByUnpaidBilling_adsKeepShowing() {
        ActivityRemoveAds screen = launch(ActivityRemoveAds.class);
        // remove_ads is still unpurchased from setUp, so the click takes the refused path.
        screen.purchaseButton.performClick();
        ShadowLooper.idleMainLooper();
        String refused = "Purchase not completed: billing is unavailable. Ads stay on.";
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertEquals(refused, ((TextView) screen.findViewById(R.id.sku_description)).getText().toString());
        assertTrue("the offer stays open", screen.purchaseButton.isEnabled());
        // A refusal writes nothing: no purchase row, and both preference keys stay empty.
        assertTrue("nothing cached", purchaseTable().isEmpty());
        assertEquals("", prefs().getString("wmrofflinegames", ""));
        assertEquals("", prefs().getString("TransactionDetailsOffile", ""));

        MainActivity main = launch(MainActivity.class);
        assertNotNull("unpaid: the home banner loads", main.bannerAd);
        // With nothing recorded, each of the three containers holds exactly one AdView.
        assertEquals(1, adViews(main, R.id.ll_adview));
        assertEquals(1, adViews(main, R.id.adaptive_banner));
        assertEquals(1, adViews(launch(ActivityNewChat.class), R.id.chat_add));
    }

    @Test
    public void purchase_paidIsCachedVerifiedRecordedAndRemovesAds() throws Exception {
        ActivityRemoveAds screen = launch(ActivityRemoveAds.class);
        assertTrue(purchaseTable().isEmpty());
        // The table is empty after launch, so the one row counted below comes from the click.
        BillingClient.setPurchasedForTest("remove_ads", true);
        screen.purchaseButton.performClick();
        ShadowLooper.idleMainLooper();

        List<String> purchases = purchaseTable();
        assertEquals(1, purchases.size());
        JSONObject purchase = new JSONObject(purchases.get(0));
        assertEquals("remove_ads", purchase.getString("productId"));
        assertEquals(app.getPackageName(), purchase.getString("packageName"));
        assertEquals("Ads removed. Thank you for your purchase!", screen.outcomeText.getText().toString());
        assertFalse(screen.purchaseButton.isEnabled());
        assertEquals(app.getPackageName(), prefs().getString("wmrofflinegames", ""));
        assertEquals(app.getPackageName(), prefs().getString("TransactionDetailsOffile", ""));
        assertMainShowsNoAds();

        // The cached purchase alone verifies: MainActivity records it in both keys again.
        BillingClient.setPurchasedForTest("remove_ads", false);
        // With the billing flag off and both keys gone, only the purchase table is left to prove
        // the purchase.
        prefs().edit().clear().commit();
        assertMainShowsNoAds();
        assertEquals(app.getPackageName(), prefs().getString("wmrofflinegames", ""));
        assertEquals(app.getPackageName(), prefs().getString("TransactionDetailsOffile", ""));
    }

    @Test
    public void chatScreenBanner_loadsOnlyWhileBothKeysAreEmpty() {
        for (String key : new String[]{"wmrofflinegames", "TransactionDetailsOffile"}) {
            // clear() followed by one putString leaves exactly one key set per round, showing that
            // either key alone stops the new-chat banner.
            prefs().edit().clear().putString(key, "paid").commit();
            assertEquals(key + " set, yet a banner loads", 0, adViews(launch(ActivityNewChat.class), R.id.chat_add));
        }
        // Keys that are present but empty count as unset, so the banner loads again.
        prefs().edit().clear().putString("wmrofflinegames", "").putString("TransactionDetailsOffile", "").commit();
        assertEquals(1, adViews(launch(ActivityNewChat.class), R.id.chat_add));
    }
}
