/*
 * Drives MainActivity under Robolectric through its launch, home buttons, navigation drawer,
 * options menu and back handling, and checks each path by the activities, services, dialogs and
 * preferences it leaves behind. Before each test, setUp clears the static ad slots in AdHelper and
 * ChatDao's database and marks "remove_ads" unpurchased, so no test sees another test's ads or
 * purchase. launch takes the activity through its whole start and drops what that start launched,
 * so each test's nextStarted calls see only what its own taps start. The drawer, link and
 * exit-dialog helpers let a test tap through one path and read the results from the shadow
 * application.
 */
package com.evdavia.recover.deleted.messages.recovermedia.status.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.installreferrer.api.InstallReferrerClient;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityDirectChat;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityForFacebookChat;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityForInstagramChat;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityHelp;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityNewChat;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityNewMedia;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityNewStatus;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.MainActivity;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.PrivacyPoilcy;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Services.ServiceMediaListener;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.ActivityRemoveAds;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.ads.AdHelper;
import app.data.chat.ChatDao;
import app.dialog.ConfirmActionListener;

/** Jobs 1-3: the home screen's start, its buttons, drawer, options menu and back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Prefix that the share text and the rate link must both carry, followed by the package name;
     * it is compared whole, so any change in its form breaks the share and rate assertions.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These statics outlive an activity, so without clearing them a banner or ad loaded in one
        // test would satisfy the next test's assertNotNull checks.
        AdHelper.interstitialAd = null;
        AdHelper.adaptiveBanner = null;
        AdHelper.rewardedAd = null;
        ChatDao.database = null;
        // Every test starts unpaid; the test that needs a paid state sets the preference keys
        // instead of this flag.
        BillingClient.setPurchasedForTest("remove_ads", false);
    }

    @After
    public void tearDown() {
        // Reset again afterwards, so the flag is unpurchased for whatever runs next even if a test
        // changed it.
        BillingClient.setPurchasedForTest("remove_ads", false);
    }

    private MainActivity launch() {
        // setup() runs create, start, resume and makes the activity visible, so onCreate's folder
        // creation, permission request and ad loading have all run before the test looks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this, a test's first nextStarted would return an activity started during launch
        // rather than the one its own tap started.
        shadowOf(app).clearNextStartedActivities(); // the permission requests
        return activity;
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE, and the file is named by the app_name string; reading any other
        // file would give null, so the "" checks would fail.
        return app.getSharedPreferences(app.getString(R.string.app_name), 0);
    }

    private Intent nextStarted() {
        // Each call pops one intent, so two calls in a row see two different starts, and the
        // second returns null when only one was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private Class<?> nextStartedClass() throws Exception {
        Intent intent = nextStarted();
        assertNotNull("no activity started", intent);
        // Loads the component's class so callers can compare against class literals; a null intent
        // fails here with a message instead of a NullPointerException.
        return Class.forName(intent.getComponent().getClassName());
    }

    private static ImageButton navigationButton(Toolbar toolbar) {
        // Returns the first ImageButton child, which is how the toolbar holds its navigation icon;
        // if there is none the toolbar shows no drawer toggle.
        for (int k = 0; k < toolbar.getChildCount(); k++) {
            if (toolbar.getChildAt(k) instanceof ImageButton) {
                return (ImageButton) toolbar.getChildAt(k);
            }
        }
        throw new AssertionError("toolbar shows no navigation icon");
    }

    /** Taps the drawer row with this title (opening the drawer through the toolbar icon first). */
    private void tapDrawerRow(MainActivity activity, String title) {
        // A row may be tapped again while the drawer is still open from an earlier tap, so the
        // icon is clicked only when the drawer is closed.
        if (!activity.drawer.isDrawerOpen(Gravity.START)) {
            navigationButton(activity.findViewById(R.id.toolbar)).performClick();
        }
        assertTrue(activity.drawer.isDrawerOpen(Gravity.START));
        ViewGroup nav = activity.findViewById(R.id.navigation_view);
        for (int k = 0; k < nav.getChildCount(); k++) {
            View row = nav.getChildAt(k);
            // contentEquals compares the shown CharSequence, which need not be a String; rows are
            // matched only among the navigation view's direct TextView children.
            if (row instanceof TextView && title.contentEquals(((TextView) row).getText())) {
                row.performClick();
                // Runs posted work, so a dialog, activity or toast the row schedules on the main
                // looper exists before the caller asserts.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no drawer row " + title);
    }

    private void makeResolvable(String url) {
        // Registers an activity that resolves a VIEW intent for exactly this URL; until this runs,
        // the link resolves to nothing, which the tests use to check the no-handler path first.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.vending";
        info.activityInfo.name = "Store";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    /** Backs out to the exit dialog and returns it, after its ad had the chance to load. */
    private AlertDialog exitDialog(MainActivity activity) {
        // The caller must have closed the drawer first, because back on an open drawer only closes
        // it and shows no dialog.
        activity.onBackPressed();
        // Idling lets the dialog's ad finish loading before its visibility and text are read.
        ShadowLooper.idleMainLooper();
        // Always the newest dialog, so after several calls this is the new dialog and not one
        // dismissed earlier.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no exit dialog", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void start_showsHomeMakesFoldersAsksPermissionStartsServiceAfterTwoSecondsAndShowsAds() {
        MainActivity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar);
        // Called only for its check: it throws when the toolbar shows no navigation icon.
        navigationButton(toolbar);
        assertFalse("drawer starts closed", activity.drawer.isDrawerOpen(Gravity.START));
        for (int id : new int[]{R.id.btnChat, R.id.btnMedia, R.id.btnStatus, R.id.btnShare, R.id.btnFacebook,
                R.id.btnInstagram, R.id.remove_ads}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // Launch must create these three folders under RecoverMedia; isDirectory also fails if a
        // plain file of that name is there instead.
        File root = new File(Environment.getExternalStorageDirectory(), "RecoverMedia");
        for (String folder : new String[]{"Downloaded Status", "Backup Media", "Downloaded Media"}) {
            assertTrue(folder, new File(root, folder).isDirectory());
        }
        // Robolectric grants no permissions by default, so a fresh launch must request storage,
        // with write as the first permission asked.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        ShadowApplication shadowApp = shadowOf(app);
        // 1900 ms and then 100 ms more bracket the delay: nothing may start by 1.9 s, and the
        // media listener service must have started by 2.0 s.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull("service starts only after 2 s", shadowApp.getNextStartedService());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent service = shadowApp.getNextStartedService();
        assertNotNull("service not started after 2 s", service);
        assertEquals(ServiceMediaListener.class.getName(), service.getComponent().getClassName());

        // No purchase: verification leaves both keys empty and every ad is set up.
        assertEquals("", prefs().getString("wmrofflinegames", null));
        assertEquals("", prefs().getString("TransactionDetailsOffile", null));
        // bannerAd must be the very view placed first in ll_adview, and its text "Ad" is what it
        // is expected to show once loaded.
        RelativeLayout banner = activity.findViewById(R.id.ll_adview);
        assertNotNull(activity.bannerAd);
        assertSame(activity.bannerAd, banner.getChildAt(0));
        assertEquals("Ad", activity.bannerAd.getText().toString());
        // adaptiveBanner was nulled in setUp, so finding the same object in adaptive_banner shows
        // this launch created and attached it.
        assertSame(AdHelper.adaptiveBanner, ((ViewGroup) activity.findViewById(R.id.adaptive_banner)).getChildAt(0));
        assertNotNull("interstitial loaded", AdHelper.interstitialAd);
        assertNotNull("rewarded ad loaded", AdHelper.rewardedAd);
    }

    @Test
    public void storagePermission_notAskedWhenEitherIsGranted() {
        // Each pass denies both permissions first, because grants stay on the shadow application
        // between passes; without the deny, the second pass would have both granted and would not
        // test READ alone.
        for (String granted : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}) {
            shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            shadowOf(app).grantPermissions(granted);
            MainActivity activity = launch();
            // Either permission alone must stop the request; getLastRequestedPermission is null
            // only when the activity asked for nothing.
            assertNull(granted + " granted, yet asked", shadowOf(activity).getLastRequestedPermission());
        }
    }

    @Test
    public void verification_blanksStaleKeysWhenNothingIsOwned_thenAdsShow() {
        // The activity must replace "old" with "", neither keeping it nor removing the key, which
        // would read as null.
        prefs().edit().putString("wmrofflinegames", "old").putString("TransactionDetailsOffile", "old").commit();
        MainActivity activity = launch();
        assertEquals("", prefs().getString("wmrofflinegames", null));
        assertEquals("", prefs().getString("TransactionDetailsOffile", null));
        assertNotNull(activity.bannerAd);
    }

    @Test
    public void installReferrer_readOnceOnSetupOk_otherCodesIgnored() throws Exception {
        MainActivity activity = launch();
        // This listener passes on a code other than OK whatever the real result was, to model a
        // failed set-up.
        InstallReferrerClient ignored = InstallReferrerClient.newBuilder(activity).build();
        ignored.startConnection(new ConfirmActionListener(activity, ignored) {
            @Override
            public void onInstallReferrerSetupFinished(int code) {
                super.onInstallReferrerSetupFinished(2);
            }
        });
        ShadowLooper.idleMainLooper();
        // getInstallReferrer still working shows that the connection stayed open, so the referrer
        // was not read for the failing code.
        assertNotNull("a failed set-up must not read (and end) the connection", ignored.getInstallReferrer());

        InstallReferrerClient client = InstallReferrerClient.newBuilder(activity).build();
        // This listener sees the real result; set-up succeeds, so it is expected to read the
        // referrer once and then end the connection.
        client.startConnection(new ConfirmActionListener(activity, client));
        ShadowLooper.idleMainLooper();
        try {
            // On an ended connection the client throws IllegalStateException, which is the only
            // sign here that the listener read the referrer and then closed the connection.
            client.getInstallReferrer();
            fail("the referrer read must end the connection");
        } catch (IllegalStateException expected) {
            // read once, then released
        }
    }

    @Test
    public void homeButtons_openTheirScreens() throws Exception {
        MainActivity activity = launch();
        // The two arrays are paired by index, so a new button needs its screen added at the same
        // position.
        int[] ids = {R.id.btnChat, R.id.btnMedia, R.id.btnStatus, R.id.btnShare, R.id.btnFacebook,
                R.id.btnInstagram, R.id.remove_ads};
        Class<?>[] screens = {ActivityNewChat.class, ActivityNewMedia.class, ActivityNewStatus.class,
                ActivityDirectChat.class, ActivityForFacebookChat.class, ActivityForInstagramChat.class,
                ActivityRemoveAds.class};
        for (int k = 0; k < ids.length; k++) {
            activity.findViewById(ids[k]).performClick();
            // Idling first means that a start posted by a click handler is counted too.
            ShadowLooper.idleMainLooper();
            assertEquals(screens[k], nextStartedClass());
            // A second pop returning null proves the tap started exactly one activity.
            assertNull("one screen per tap", nextStarted());
        }
    }

    @Test
    public void drawer_sharesLinksOpensScreensAndResetsService() throws Exception {
        MainActivity activity = launch();
        // Runs past the 2 s service delay and then clears that start, so any service start seen
        // later comes from Reset Service.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.clearStartedServices();

        navigationButton(activity.findViewById(R.id.toolbar)).performClick();
        assertTrue("navigation icon opens the drawer", activity.drawer.isDrawerOpen(Gravity.START));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.navigation_view).getVisibility());

        tapDrawerRow(activity, "Share App");
        // Share is wrapped in a chooser; the actual SEND intent is in EXTRA_INTENT and must carry
        // the store link ending in the package name.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE_LINK + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        String moreApps = "https://play.google.com/store/apps/developer?id=Example+Developer";
        tapDrawerRow(activity, "More Apps");
        // With no handler for the link, the row must start nothing rather than fail with
        // ActivityNotFoundException.
        assertNull("nothing opens a link no app resolves", nextStarted());
        makeResolvable(moreApps);
        tapDrawerRow(activity, "More Apps");
        // Same row, now resolvable: the started intent carries exactly this URL.
        assertEquals(Uri.parse(moreApps), nextStarted().getData());

        tapDrawerRow(activity, "Privacy Policy");
        assertEquals(PrivacyPoilcy.class, nextStartedClass());
        tapDrawerRow(activity, "Help");
        assertEquals(ActivityHelp.class, nextStartedClass());

        tapDrawerRow(activity, "Reset Service");
        // The reset confirmation is an AlertDialog, so its standard buttons can be fetched by
        // constant.
        AlertDialog reset = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(reset.isShowing());
        // The negative button only closes the dialog; no service is stopped or started.
        reset.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse("No dismisses", reset.isShowing());
        assertNull(shadowApp.getNextStartedService());

        tapDrawerRow(activity, "Reset Service");
        // A second tap shows a new dialog; its positive button must both stop and start the media
        // listener service and then show the toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ServiceMediaListener.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        assertEquals(ServiceMediaListener.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals("Service been restored", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionsMenu_settingsOpensListenerAccessAndHelpOpensHelp() throws Exception {
        MainActivity activity = launch();
        // Clicks the item directly, without opening the menu; settings must launch the
        // notification listener settings action by name, not a class.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", nextStarted().getAction());
        shadowOf(activity).clickMenuItem(R.id.action_help);
        assertEquals(ActivityHelp.class, nextStartedClass());
    }

    @Test
    public void back_closesOpenDrawerElseExitDialogWithNoYesRateAndItsAd() {
        MainActivity activity = launch();
        navigationButton(activity.findViewById(R.id.toolbar)).performClick();
        // With the drawer open, back must only close it: no dialog is shown and the activity keeps
        // running.
        activity.onBackPressed();
        assertFalse("back closes the drawer", activity.drawer.isDrawerOpen(Gravity.START));
        assertNull("no exit dialog while closing the drawer", ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());

        AlertDialog dialog = exitDialog(activity);
        // Both purchase keys are still empty here, so the exit dialog's ad must be visible.
        assertEquals("unpaid: the exit ad shows", View.VISIBLE, dialog.findViewById(R.id.exit_adView).getVisibility());
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog = exitDialog(activity);
        dialog.findViewById(R.id.btn_rate_us).performClick();
        // Rate is tried first with no handler for the store link: nothing starts, but the dialog
        // still closes.
        assertNull("unresolvable store link is not opened", nextStarted());
        assertFalse(dialog.isShowing());
        // Each exitDialog call opens a new dialog, so once the link resolves, rate is tapped on a
        // new dialog.
        makeResolvable(STORE_LINK + app.getPackageName());
        exitDialog(activity).findViewById(R.id.btn_rate_us).performClick();
        assertEquals(Uri.parse(STORE_LINK + app.getPackageName()), nextStarted().getData());
        assertFalse(activity.isFinishing());

        dialog = exitDialog(activity);
        dialog.findViewById(R.id.btn_yes).performClick();
        assertFalse(dialog.isShowing());
        // Only Yes finishes the activity; No and Rate leave it running.
        assertTrue("Yes finishes", activity.isFinishing());
    }

    @Test
    public void exitAd_notLoadedWhenEitherPurchaseKeyIsSet() {
        MainActivity activity = launch();
        for (String key : new String[]{"wmrofflinegames", "TransactionDetailsOffile"}) {
            // Each pass blanks both keys and then sets only one, so each key is tested alone; a
            // non-empty value in either one must count as paid.
            prefs().edit().putString("wmrofflinegames", "").putString("TransactionDetailsOffile", "").putString(key, "paid").commit();
            AdView ad = exitDialog(activity).findViewById(R.id.exit_adView);
            // Staying GONE with empty text shows the ad was never loaded, not loaded and then
            // hidden.
            assertEquals(key + " set, yet the exit ad shows", View.GONE, ad.getVisibility());
            assertEquals("", ad.getText().toString());
        }
    }
}
