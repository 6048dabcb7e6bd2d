/*
 * Drives several app screens and shared components under Robolectric and checks what they show,
 * send or store. Activities are started through launch, which records each controller so tearDown
 * can take it through pause, stop and destroy after every test. The direct chat tests register a
 * fake resolver for the com.whatsapp package so that the send button finds a target. The billing
 * tests open the database file with plain SQLite to inspect its schema or to build one in advance.
 * The custom tabs test pairs the generated proxy with a hand-written Binder to see what it writes
 * and reads.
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

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.support.customtabs.ICustomTabsCallback;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityDirectChat;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityHelp;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.PrivacyPoilcy;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.SecondMain;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.billingrepo.localdb.LocalBillingDb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.chat.TabPagerAdapter;
import android.support.customtabs.ICustomTabsService;

/** Jobs 13 (direct chat), 15 (help, privacy policy, SecondMain) and 16 (calls offered to other code). */
@RunWith(RobolectricTestRunner.class)
public class MiscTest {
    /**
     * Interface descriptor that the proxy writes at the head of each transaction; the fake remote
     * checks it with enforceInterface, and the local binder registers its interface under it.
     */
    private static final String TOKEN = "android.support.customtabs.ICustomTabsService";
    /**
     * Every controller built in a test goes here, including ones built without launch, so tearDown
     * reaches all of them.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        // Pausing unregisters the direct chat's receiver from the app-wide broadcast manager.
        for (ActivityController<?> c : controllers) {
            // Assumes each controller is still resumed; the broadcast test resumes its controller
            // again before it ends, so this chain starts from a valid state.
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T launch(Class<T> type) {
        // setup() runs create, start, resume and visible in one go, so the returned activity
        // already has its listeners and receivers in place.
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        controllers.add(c);
        // Runs tasks that the activity posted during startup, so the first assertion sees the
        // settled screen.
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Makes the package manager resolve exactly this ACTION_SEND intent, with the same package and
     * type, to one activity. Tests that skip this see no handler, which is what produces the
     * missing-app toast.
     */
    private static void whatsAppInstalled() {
        Intent send = new Intent(Intent.ACTION_SEND).setPackage("com.whatsapp").setType("text/plain");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.whatsapp";
        info.activityInfo.name = "com.whatsapp.ContactPicker";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(send, info);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    // ---- 13. Direct chat ----

    @Test
    public void directChatSendsThroughWhatsApp() {
        whatsAppInstalled();
        ActivityDirectChat a = launch(ActivityDirectChat.class);
        // The user picks country code 44 in the picker's dialog.
        a.findViewById(R.id.country_code).performClick();
        // The picker's content view is a single EditText, which is why the next line can cast it
        // directly.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(picker).getView()).setText("44");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The typed 44 comes back with a leading plus sign, so the screen adds the "+" itself.
        assertEquals("+44", ((TextView) a.findViewById(R.id.country_code)).getText().toString());

        type(a, R.id.text_number, " 20 7946 0000 ");
        type(a, R.id.text_message, "  hello there ");
        a.findViewById(R.id.button_send).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("text/plain", sent.getType());
        // The plus sign and the spaces are dropped, and the code is joined in front of the number:
        // "+44" and " 20 7946 0000 " give 442079460000, then the @s.whatsapp.net suffix.
        assertEquals("442079460000@s.whatsapp.net", sent.getStringExtra("jid"));
        // Leading and trailing blanks of the message are trimmed; the inner space stays.
        assertEquals("hello there", sent.getStringExtra(Intent.EXTRA_TEXT));

        // An empty message goes out as a single space.
        type(a, R.id.text_message, "   ");
        a.findViewById(R.id.button_send).performClick();
        sent = shadowOf(a).getNextStartedActivity();
        // The blank message is trimmed to empty and then replaced by one space, so the extra is
        // never empty. The number stays as it was typed before.
        assertEquals(" ", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("442079460000@s.whatsapp.net", sent.getStringExtra("jid"));
        // Neither send showed a toast, so the missing-app path was never taken once a handler was
        // registered.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void directChatWithoutWhatsAppShowsToast() {
        ActivityDirectChat a = launch(ActivityDirectChat.class);
        type(a, R.id.text_number, "5550100");
        a.findViewById(R.id.button_send).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("WhatsApp not found!", ShadowToast.getTextOfLatestToast());
        // No intent is started when no handler resolves; the toast is the only result.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void directChatEmptyNumberIsRefusedNotSent() {
        whatsAppInstalled();
        ActivityDirectChat a = launch(ActivityDirectChat.class);
        EditText number = a.findViewById(R.id.text_number);
        type(a, R.id.text_message, "hi");
        // Nothing typed, then only blanks: the country code alone must not be sent.
        for (String typed : new String[] {"", "   "}) {
            // Clears the error left by the previous pass, so the assertion below proves that this
            // pass set it again.
            number.setError(null);
            number.setText(typed);
            a.findViewById(R.id.button_send).performClick();
            // Blanks count as empty, so the number is trimmed before this check.
            assertEquals("Please enter phone number first.", String.valueOf(number.getError()));
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        // Once a number is typed the same form sends.
        number.setText("5550100");
        a.findViewById(R.id.button_send).performClick();
        // The country code was never picked here, and the sent jid starts with 1, so the screen's
        // default code is 1.
        assertEquals("15550100@s.whatsapp.net", shadowOf(a).getNextStartedActivity().getStringExtra("jid"));
    }

    @Test
    public void directChatBroadcastFillsFormWhileShown() {
        // Built without launch, so the main looper is not idled; the broadcast below is handled
        // synchronously all the same.
        ActivityController<ActivityDirectChat> c = Robolectric.buildActivity(ActivityDirectChat.class).setup();
        controllers.add(c);
        ActivityDirectChat a = c.get();
        Intent fill = new Intent("broadcastReceiver").putExtra("number", "9876543210").putExtra("code", "91");
        // sendBroadcast is true only when a registered receiver matched the action; the text
        // fields are filled before it returns.
        assertTrue(LocalBroadcastManager.getInstance(a).sendBroadcast(fill));
        assertEquals("9876543210", ((EditText) a.findViewById(R.id.text_number)).getText().toString());
        assertEquals("+91", ((TextView) a.findViewById(R.id.country_code)).getText().toString());
        // The filled form is what gets sent.
        whatsAppInstalled();
        a.findViewById(R.id.button_send).performClick();
        // The filled "+91" and 9876543210 are sent as 919876543210.
        assertEquals("919876543210@s.whatsapp.net", shadowOf(a).getNextStartedActivity().getStringExtra("jid"));

        // In the background the screen no longer listens; back in front it does again.
        c.pause();
        // False shows that no receiver was registered while paused, and the number field keeps the
        // earlier value.
        assertFalse(LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("broadcastReceiver").putExtra("number", "1").putExtra("code", "7")));
        assertEquals("9876543210", ((EditText) a.findViewById(R.id.text_number)).getText().toString());
        c.resume();
        // Resuming registers the receiver again, so the same broadcast now matches and sets the
        // code to "+7".
        assertTrue(LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("broadcastReceiver").putExtra("number", "1").putExtra("code", "7")));
        assertEquals("+7", ((TextView) a.findViewById(R.id.country_code)).getText().toString());
    }

    // ---- 15. Help, privacy policy, SecondMain ----

    @Test
    public void helpSectionsExpandAndCollapseOneAtATime() {
        ActivityHelp a = launch(ActivityHelp.class);
        String[] n = {"one", "two", "three", "four", "five", "six", "seven", "eight"};
        int[] lays = new int[8];
        for (int i = 0; i < 8; i++) {
            // The first panel's id follows a different naming pattern from the other seven, so it
            // is looked up by its own name.
            lays[i] = id(a, i == 0 ? "one_expand_lay" : "expand_lay_" + (i + 1));
            assertEquals(View.GONE, a.findViewById(lays[i]).getVisibility());
        }
        for (int i = 0; i < 8; i++) {
            View button = a.findViewById(id(a, n[i] + "_expand_btn"));
            ImageView arrow = a.findViewById(id(a, "img_expand_" + (i + 1)));
            // Each button opens its own panel and closes all the others, so after every click
            // exactly one of the eight panels is VISIBLE.
            button.performClick();
            for (int k = 0; k < 8; k++) {
                assertEquals("after opening " + (i + 1) + ", section " + (k + 1),
                        k == i ? View.VISIBLE : View.GONE, a.findViewById(lays[k]).getVisibility());
            }
            // The arrow is checked by the drawable resource it was created from, since the
            // drawable objects cannot be compared directly.
            assertEquals(R.drawable.ic_expand_less, shadowOf(arrow.getDrawable()).getCreatedFromResId());
            // A second click on the same button closes its panel and sets the arrow back, so every
            // pass starts with all panels closed.
            button.performClick();
            assertEquals(View.GONE, a.findViewById(lays[i]).getVisibility());
            assertEquals(R.drawable.ic_expand_more, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        }
    }

    private static int id(Activity a, String name) {
        // getIdentifier returns 0 for a name with no id, and the assertion then fails with that
        // name as its message.
        int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
        assertTrue(name, id != 0);
        return id;
    }

    @Test
    public void privacyPolicyAndSecondMainShowTheirText() {
        PrivacyPoilcy p = launch(PrivacyPoilcy.class);
        Toolbar bar = p.findViewById(R.id.toolbarPrivacy);
        assertEquals("Privacy Policy", String.valueOf(bar.getTitle()));
        assertTrue(hasText(p.getWindow().getDecorView(), p.getString(R.string.privacy_text)));
        // Clicking the toolbar's navigation icon finishes the screen.
        navigationButton(bar).performClick();
        assertTrue(p.isFinishing());

        // Launched after the first activity has finished; both controllers are still torn down at
        // the end.
        SecondMain s = launch(SecondMain.class);
        assertTrue(hasText(s.getWindow().getDecorView(), s.getString(R.string.app_name)));
    }

    /**
     * Returns the first ImageButton child of the toolbar, which here is the navigation icon; any
     * other layout fails with an AssertionError.
     */
    private static View navigationButton(ViewGroup bar) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) return bar.getChildAt(i);
        }
        throw new AssertionError("no navigation button");
    }

    private static boolean hasText(View v, String text) {
        // contentEquals compares characters only, so styled text with the same content still
        // matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        // Searches the tree depth first and stops at the first match, so any descendant of the
        // decor view counts.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    // ---- 16. Calls offered to other code ----

    @Test
    public void billingDbCreatesItsTablesAndHandsOutDaos() {
        LocalBillingDb db = LocalBillingDb.getInstance(app());
        assertSame(db, LocalBillingDb.getInstance(app()));
        // Repeated calls return the same DAO object, and the same holds for the other two DAOs.
        assertSame(db.purchaseDao(), db.purchaseDao());
        assertSame(db.gasTankDao(), db.gasTankDao());
        assertSame(db.augmentedSkuDetailsDao(), db.augmentedSkuDetailsDao());
        assertNotNull(db.gasTankDao());
        assertNotNull(db.augmentedSkuDetailsDao());
        // The purchase DAO stores the raw JSON string and returns it unchanged in a list.
        db.purchaseDao().insert("{\"orderId\":\"A\"}");
        assertEquals(List.of("{\"orderId\":\"A\"}"), db.purchaseDao().getPurchases());

        File file = app().getDatabasePath("purchase_db");
        assertTrue(file.exists());
        try (SQLiteDatabase raw = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            assertEquals(1, raw.getVersion());
            List<String> tables = new ArrayList<>();
            // Leaves out SQLite's own tables and the metadata table that Android adds, so only the
            // app's tables remain, sorted by name.
            try (Cursor c = raw.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata' ORDER BY name", null)) {
                while (c.moveToNext()) tables.add(c.getString(0));
            }
            // Lists the tables that the database holds on disk, including the one where Room keeps
            // its schema hash.
            assertEquals(List.of("AugmentedSkuDetails", "gas_tank", "gold_status", "premium_car", "purchase_table", "room_master_table"), tables);
            try (Cursor c = raw.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42", null)) {
                assertTrue(c.moveToFirst());
                assertEquals("db377e5a6a95f39c83a951e10ec21c5d", c.getString(0));
            }
        }
    }

    @Test
    public void billingDbRejectsADifferingPurchaseTable() {
        File file = app().getDatabasePath("purchase_db");
        // Creates the databases directory, because openOrCreateDatabase does not create missing
        // parent directories.
        file.getParentFile().mkdirs();
        try (SQLiteDatabase raw = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            raw.execSQL("CREATE TABLE `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))");
            // Matches the app's schema except that data may be null, which is the one difference
            // the test expects validation to catch.
            raw.execSQL("CREATE TABLE `purchase_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT)");
            raw.execSQL("CREATE TABLE `gas_tank` (`level` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            raw.execSQL("CREATE TABLE `gold_status` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            raw.execSQL("CREATE TABLE `premium_car` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            raw.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            raw.execSQL("INSERT INTO room_master_table (id,identity_hash) VALUES(42, 'db377e5a6a95f39c83a951e10ec21c5d')");
            // The hash and version above match what the database expects, so opening skips
            // creation and goes straight to checking each table.
            raw.setVersion(1);
        }
        try {
            // The schema check runs during this call, so getInstance itself throws.
            LocalBillingDb.getInstance(app());
            fail("a nullable purchase_table.data passed validation");
        } catch (IllegalStateException e) {
            // Room's validation names the first table that differs, and the message starts with
            // this text.
            assertTrue(e.getMessage(), e.getMessage().startsWith("Migration didn't properly handle purchase_table"));
        }
    }

    @Test
    public void customTabsProxySendsTransactionsTwoAndThree() throws Exception {
        List<Object> seen = new ArrayList<>();
        // An array, so that the anonymous Binder reads the current answer while the test changes
        // it between calls.
        int[] answer = {1};
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(TOKEN);
                seen.add(code);
                // Transaction 2 carries one long and transaction 3 carries one binder, so each
                // call adds its code and then its argument to seen.
                seen.add(code == 2 ? (Object) data.readLong() : data.readStrongBinder());
                // A negative answer writes an exception into the reply instead of a result, and
                // the proxy must rethrow it.
                if (answer[0] < 0) {
                    reply.writeException(new SecurityException("refused"));
                } else {
                    reply.writeNoException();
                    reply.writeInt(answer[0]);
                }
                return true;
            }
        };
        ICustomTabsService service = ICustomTabsService.Stub.asInterface(remote);
        // The fake remote has no interface attached, so asInterface wraps it in a proxy and the
        // cast holds.
        ICustomTabsService.Stub.Proxy proxy = (ICustomTabsService.Stub.Proxy) service;
        assertSame(remote, proxy.asBinder());

        // The proxy reads the reply int as a boolean, nonzero meaning true: answer 1 gives true
        // here.
        assertTrue(proxy.warmup(123456789012L));
        Binder callbackBinder = new Binder();
        ICustomTabsCallback callback = () -> callbackBinder;
        answer[0] = 0;
        // An answer of 0 reads as false.
        assertFalse(proxy.newSession(callback));
        answer[0] = 5;
        // With a null callback the proxy writes a null binder, which the remote records as null.
        assertTrue(proxy.newSession(null));
        // List.of rejects null elements, so only the first five entries are compared here and the
        // null sixth entry is checked apart.
        assertEquals(List.of(2, 123456789012L, 3, callbackBinder, 3), seen.subList(0, 5));
        assertNull(seen.get(5));

        // A remote failure is rethrown, not read as a result.
        answer[0] = -1;
        try {
            // The proxy reads the exception from the reply and rethrows it with its message before
            // any int is read.
            proxy.warmup(1L);
            fail("remote exception swallowed");
        } catch (SecurityException expected) {
            assertEquals("refused", expected.getMessage());
        }
        // A binder living in this process hands back its own implementation; none gives null.
        Binder local = new Binder();
        // Attaching the interface under the same descriptor makes queryLocalInterface return it,
        // so asInterface hands back this object and not a new proxy.
        local.attachInterface(service, TOKEN);
        assertSame(service, ICustomTabsService.Stub.asInterface(local));
        assertNull(ICustomTabsService.Stub.asInterface((IBinder) null));
    }

    @Test
    public void tabPagerAdapterHasSixPages() {
        // FragmentManager is constructed directly; only the page count is read, so no fragment is
        // created.
        assertEquals(6, new TabPagerAdapter(app(), new FragmentManager()).getCount());
    }
}
