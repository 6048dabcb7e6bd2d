/*
 * Robolectric tests that drive the notification listener, the three chat list screens, their chat
 * screens and the three chat DAOs from end to end. Database handles, selection flags, click
 * counters and ad fields are all static and would carry over between tests. Each test therefore
 * starts with closed, null handles and with those flags, counters and fields reset. The Store
 * helper reaches the DAOs by reflection, and the view helpers read rows, ticks, overlays and texts
 * straight from the laid-out views.
 */
package com.evdavia.recover.deleted.messages.recovermedia.status.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityForFacebookChat;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityForInstagramChat;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityNewChat;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ChatActivity;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.FacebookChatGetActivity;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.InstagramChatGetActivity;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Services.ServiceMediaListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ads.AdHelper;
import app.chat.ChatListAdapter;
import app.chat.FacebookChatListAdapter;
import app.chat.InstagramChatListAdapter;
import app.data.chat.ChatDao;
import app.data.chat.FacebookChatDao;
import app.data.chat.InstaChatDao;

/** Jobs 4-7: message capture, the three chat lists and chat screens, and the chat stores' rules. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private Context app;

    @Before
    public void reset() {
        // Each test gets its own application, and every DAO below is built on it.
        app = RuntimeEnvironment.getApplication();
        // Runs before each test as well as after, so handles left by other code sharing the static
        // fields are closed before this test opens its own.
        closeStores();
        ActivityNewChat.selectionMode = false;
        ActivityForFacebookChat.selectionMode = false;
        ActivityForInstagramChat.selectionMode = false;
        // Counters restart at 1. The list test expects the interstitial on the third open, and
        // that timing depends on this starting value.
        ChatListAdapter.clickCount = 1;
        FacebookChatListAdapter.clickCount = 1;
        InstagramChatListAdapter.clickCount = 1;
        // With every ad field null, the screens show no ads unless a test installs one.
        AdHelper.interstitialAd = null;
        AdHelper.adaptiveBanner = null;
        AdHelper.rewardedAd = null;
    }

    @After
    public void closeStores() {
        // Closed before being nulled: each DAO class shares one static handle, so a handle left
        // open would reach the next test.
        if (ChatDao.database != null && ChatDao.database.isOpen()) ChatDao.database.close();
        if (FacebookChatDao.database != null && FacebookChatDao.database.isOpen()) FacebookChatDao.database.close();
        if (InstaChatDao.database != null && InstaChatDao.database.isOpen()) InstaChatDao.database.close();
        ChatDao.database = null;
        FacebookChatDao.database = null;
        InstaChatDao.database = null;
    }

    /** Job 4: the listener stores each app's messages in its own store; repeats and empty ones are skipped. */
    @Test
    public void serviceStoresMessageNotificationsOfTheThreeApps() {
        // create() runs only onCreate, so no start command runs and no file observers are built;
        // the test calls onNotificationPosted directly.
        ServiceMediaListener service = Robolectric.buildService(ServiceMediaListener.class).create().get();
        ChatDao screenHandle = new ChatDao(app);
        // Opened before any post, the way a screen would open it, to check that the service leaves
        // it open.
        screenHandle.open();
        post(service, "com.whatsapp", "Alice", "hi", 0);
        // Same title and text as the previous post, so the store must keep only one row.
        post(service, "com.whatsapp", "Alice", "hi", 0);
        post(service, "com.whatsapp", "Alice", "again", 0);
        post(service, "com.whatsapp", "Bob", "hi", 0);
        // A null text, a null title and a group summary must each be dropped before any store is
        // touched.
        post(service, "com.whatsapp", "Alice", null, 0);
        post(service, "com.whatsapp", null, "no title", 0);
        post(service, "com.whatsapp", "WhatsApp", "2 new messages", Notification.FLAG_GROUP_SUMMARY);
        post(service, "com.facebook.orca", "Carl", "yo", 0);
        post(service, "com.instagram.android", "Dora", "hey", 0);
        // A package outside the three stores nothing anywhere.
        post(service, "org.other.app", "Eve", "ignored", 0);
        assertTrue("a handle a screen holds stays open", screenHandle.isOpen());

        // A new ChatDao sees the shared static handle as open, so Store does not reopen it.
        Store wa = new Store(new ChatDao(app));
        // Sorted first because the store orders by date, and posts made in quick succession can
        // share a millisecond.
        assertEquals(Arrays.asList("Alice", "Bob"), sorted(wa.titles()));
        // Three posts under the first title, minus one repeat, leave two texts.
        assertEquals("the repeat is skipped", Arrays.asList("again", "hi"), sorted(wa.texts("Alice")));
        assertEquals(Arrays.asList("hi"), wa.texts("Bob"));
        Store fb = new Store(new FacebookChatDao(app));
        assertEquals(Arrays.asList("Carl"), fb.titles());
        assertEquals(Arrays.asList("yo"), fb.texts("Carl"));
        Store ig = new Store(new InstaChatDao(app));
        assertEquals(Arrays.asList("Dora"), ig.titles());
        assertEquals(Arrays.asList("hey"), ig.texts("Dora"));
    }

    /** Job 5: one row per chat, empty state, pull to refresh, a tap opens the chat, every third with an ad. */
    @Test
    public void whatsAppChatListShowsRefreshesAndOpensChats() {
        // setup() runs create, start, resume and visible, so the list has already loaded from an
        // empty store.
        ActivityNewChat list = Robolectric.buildActivity(ActivityNewChat.class).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_chat).getVisibility());
        assertEquals(0, rows(list.recyclerView).size());

        Store wa = new Store(new ChatDao(app)); // shares the screen's open handle
        wa.add("Alice", "first", "2024-01-01");
        wa.add("Alice", "second", "2024-01-02");
        wa.add("Bob", "yo", "2024-01-03");
        // Rows added after the first load appear only after a pull fires the refresh listener.
        pull(list.findViewById(R.id.chat_refresh));
        assertEquals(View.GONE, list.findViewById(R.id.no_chat).getVisibility());
        // One row per title, newest first: the second title's single message is newer than both
        // messages of the first title.
        assertEquals(Arrays.asList("Bob", "Alice"), titles(list.recyclerView));

        int[] shown = {0};
        // Counts show calls. showInterstitial calls show only while this field is non-null.
        AdHelper.interstitialAd = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shown[0]++;
                super.show(activity);
            }
        };
        for (int open = 1; open <= 3; open++) {
            // Row 1 is the older chat. Each click must start ChatActivity with that chat's title
            // in the ChatTitle extra.
            rows(list.recyclerView).get(1).findViewById(R.id.chat_layout).performClick();
            Intent started = shadowOf(list).getNextStartedActivity();
            assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("Alice", started.getStringExtra("ChatTitle"));
            // With clickCount reset to 1, opens 1 and 2 show nothing and open 3 shows once, so the
            // expected counts are 0, 0, then 1.
            assertEquals("interstitial on the third open only", open == 3 ? 1 : 0, shown[0]);
        }
    }

    /** Job 5 rules: long press, Delete All marks, delete removes the marked, back and arrow leave selection. */
    @Test
    public void whatsAppChatListSelectionRules() {
        // The store is filled before the screen is built, so the first load already shows three
        // rows, in the order they were added because their dates descend.
        Store wa = new Store(new ChatDao(app));
        wa.add("Alice", "a", "2024-01-03");
        wa.add("Bob", "b", "2024-01-02");
        wa.add("Carol", "c", "2024-01-01");
        ActivityNewChat list = Robolectric.buildActivity(ActivityNewChat.class).setup().get();
        View delete = list.findViewById(R.id.chat_delete), deleteAll = list.findViewById(R.id.btnDeleteAll);
        assertEquals(View.GONE, delete.getVisibility());

        // A long press enters selection: the delete and Delete All buttons appear and every row
        // shows its checkbox.
        rows(list.recyclerView).get(0).findViewById(R.id.chat_layout).performLongClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.VISIBLE, deleteAll.getVisibility());
        for (View row : rows(list.recyclerView)) assertEquals(View.VISIBLE, box(row).getVisibility());
        deleteAll.performClick();
        for (View row : rows(list.recyclerView)) assertTrue(box(row).isChecked());
        // The toolbar's navigation arrow leaves selection without deleting anything, even with
        // every row ticked.
        navigationButton(list.findViewById(R.id.chatToolbar)).performClick();
        assertSelectionLeft(list, delete, deleteAll);
        assertEquals(Arrays.asList("Alice", "Bob", "Carol"), wa.titles());

        rows(list.recyclerView).get(0).findViewById(R.id.chat_layout).performLongClick();
        // Ticks only the middle row's checkbox.
        box(rows(list.recyclerView).get(1)).performClick();
        // A scrolled list rebinds a row to another chat: its tick follows the chat, not the row.
        Collections.rotate(list.chats, 1);
        // notifyDataSetChanged rebinds every row. After a rotation by one, the order [first,
        // middle, last] becomes [last, first, middle], so the ticked chat now sits in row 2:
        // false, false, true.
        list.chatAdapter.notifyDataSetChanged();
        assertEquals(Arrays.asList(false, false, true), ticks(list.recyclerView));
        // Rotating back restores the order, so the delete below removes the middle chat.
        Collections.rotate(list.chats, -1);
        list.chatAdapter.notifyDataSetChanged();
        delete.performClick();
        // Only the ticked chat is gone, both from the store and from the list.
        assertEquals(Arrays.asList("Alice", "Carol"), wa.titles());
        assertEquals(Arrays.asList("Alice", "Carol"), titles(list.recyclerView));
        assertSelectionLeft(list, delete, deleteAll);

        rows(list.recyclerView).get(0).findViewById(R.id.chat_layout).performLongClick();
        delete.performClick(); // nothing ticked: nothing is deleted
        assertEquals(Arrays.asList("Alice", "Carol"), wa.titles());
        assertEquals(Arrays.asList("Alice", "Carol"), titles(list.recyclerView));
        // The delete still ends selection and hides the button.
        assertEquals(View.GONE, delete.getVisibility());

        rows(list.recyclerView).get(0).findViewById(R.id.chat_layout).performLongClick();
        deleteAll.performClick();
        // With rows ticked, the first back press only leaves selection; nothing is deleted.
        list.onBackPressed();
        assertSelectionLeft(list, delete, deleteAll);
        assertEquals(Arrays.asList("Alice", "Carol"), wa.titles());
        // A second back press, now outside selection, finishes the activity.
        list.onBackPressed();
        assertTrue("back outside selection leaves the screen", list.isFinishing());
    }

    /** Job 6: a chat's messages; long press, counter and menu; tap toggles; select all; arrow; delete. */
    @Test
    public void whatsAppChatSelectsAndDeletesMessages() {
        ChatDao dao = new ChatDao(app);
        Store wa = new Store(dao);
        wa.add("Alice", "one", "2024-01-01");
        wa.add("Alice", "two", "2024-01-02");
        wa.add("Alice", "three", "2024-01-03");
        // A message under another title checks that deletes stay inside the opened chat.
        wa.add("Bob", "other", "2024-01-04");
        dao.close(); // the screen opens its own handle
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("ChatTitle", "Alice")).setup().get();
        // A chat's messages are listed newest first.
        assertEquals(Arrays.asList("three", "two", "one"), texts(chat.recyclerView, R.id.message_chat));
        TextView counter = chat.findViewById(R.id.selected_counter_text);

        // A long press selects that row and shows the counter and the delete menu.
        row(chat.recyclerView, 0).performLongClick();
        assertEquals("1 Selected", counter.getText().toString());
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals(Arrays.asList(true, false, false), overlays(chat.recyclerView));
        assertTrue(chat.toolbar.getMenu().findItem(R.id.action_delete) != null);
        row(chat.recyclerView, 1).performClick();
        assertEquals("2 Selected", counter.getText().toString());
        // Tapping the same row again unselects it, so the counter drops back to 1.
        row(chat.recyclerView, 1).performClick();
        assertEquals("1 Selected", counter.getText().toString());
        assertEquals(Arrays.asList(true, false, false), overlays(chat.recyclerView));
        // Select all marks every row, giving 3 Selected.
        chat.toolbar.getMenu().performIdentifierAction(R.id.action_select_all, 0);
        assertEquals("3 Selected", counter.getText().toString());
        assertEquals(Arrays.asList(true, true, true), overlays(chat.recyclerView));

        // In selection, the arrow clears the selection and the menu and restores the title, but
        // does not finish the screen.
        navigationButton(chat.toolbar).performClick();
        assertFalse(chat.isFinishing());
        assertEquals(View.GONE, counter.getVisibility());
        assertEquals(0, chat.toolbar.getMenu().size());
        assertEquals("Alice", chat.toolbar.getTitle().toString());
        assertEquals(Arrays.asList(false, false, false), overlays(chat.recyclerView));
        row(chat.recyclerView, 1).performClick();
        assertEquals("a tap outside selection marks nothing", Arrays.asList(false, false, false), overlays(chat.recyclerView));

        // Select all after a long press, then unselect the long-pressed row: it is kept.
        row(chat.recyclerView, 1).performLongClick();
        chat.toolbar.getMenu().performIdentifierAction(R.id.action_select_all, 0);
        // Unselecting row 1 out of three leaves rows 0 and 2, hence 2 Selected.
        row(chat.recyclerView, 1).performClick();
        assertEquals("2 Selected", counter.getText().toString());
        // Deletes "three" and "one" from both screen and store. The other title's message
        // survives, and selection ends.
        chat.toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        assertEquals(Arrays.asList("two"), texts(chat.recyclerView, R.id.message_chat));
        assertEquals(Arrays.asList("two"), wa.texts("Alice"));
        assertEquals(Arrays.asList("other"), wa.texts("Bob"));
        assertEquals(View.GONE, counter.getVisibility());
    }

    /** Job 7: the Facebook and Instagram lists and chats on their own stores. */
    @Test
    public void facebookAndInstagramChatsListSelectDeleteAndReload() {
        // Runs the same scenario once per app, each against its own DAO, screens and refresh
        // layout id.
        socialChats(new FacebookChatDao(app), ActivityForFacebookChat.class, FacebookChatGetActivity.class, R.id.fb_refresh_layout);
        socialChats(new InstaChatDao(app), ActivityForInstagramChat.class, InstagramChatGetActivity.class, R.id.insta_refresh_layout);
    }

    /**
     * The DAO is typed Object so that one helper serves both DAO classes through Store's
     * reflection.
     */
    private void socialChats(Object dao, Class<? extends Activity> listClass, Class<? extends Activity> chatClass, int chatRefreshId) {
        Store store = new Store(dao);
        store.add("Ann", "a1", "2024-01-01");
        store.add("Ann", "a2", "2024-01-02");
        store.add("Ben", "b1", "2024-01-03");
        // Built after the rows exist, so the first load shows both titles.
        Activity list = Robolectric.buildActivity(listClass).setup().get();
        RecyclerView listView = list.findViewById(R.id.chat_recyclerview);
        // Newest first: the second title's message is newer than both of the first title's.
        assertEquals(Arrays.asList("Ben", "Ann"), titles(listView));
        rows(listView).get(1).findViewById(R.id.chat_layout).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(chatClass.getName(), started.getComponent().getClassName());
        assertEquals("Ann", started.getStringExtra("ChatTitle"));

        rows(listView).get(1).findViewById(R.id.chat_layout).performLongClick();
        assertEquals(View.VISIBLE, box(rows(listView).get(0)).getVisibility());
        // While selecting, a tap on row 0 ticks it instead of opening its chat.
        rows(listView).get(0).findViewById(R.id.chat_layout).performClick();
        assertTrue(box(rows(listView).get(0)).isChecked());
        assertFalse(box(rows(listView).get(1)).isChecked());
        // Deletes the ticked title from both the store and the list.
        list.findViewById(R.id.chat_delete).performClick();
        assertEquals(Arrays.asList("Ann"), store.titles());
        assertEquals(Arrays.asList("Ann"), titles(listView));
        // The delete ended selection: a tap opens the chat again.
        rows(listView).get(0).findViewById(R.id.chat_layout).performClick();
        started = shadowOf(list).getNextStartedActivity();
        assertEquals("Ann", started.getStringExtra("ChatTitle"));

        // The intent captured from the list's tap launches the chat screen directly.
        Activity chat = Robolectric.buildActivity(chatClass, started).setup().get();
        RecyclerView chatView = chat.findViewById(R.id.detail_chat_recycler);
        assertEquals(Arrays.asList("a2", "a1"), texts(chatView, R.id.message_chat));
        // A message added while the screen is open appears only after the next pull.
        store.add("Ann", "a3", "2024-01-04");
        pull(chat.findViewById(chatRefreshId));
        assertEquals(Arrays.asList("a3", "a2", "a1"), texts(chatView, R.id.message_chat));
        TextView counter = chat.findViewById(R.id.counter_selected_text);
        // A long press on the middle row selects one message.
        row(chatView, 1).performLongClick();
        assertEquals("1 Selected", counter.getText().toString());
        // A pull ends the selection; the rows it reloads start unselected.
        pull(chat.findViewById(chatRefreshId));
        assertEquals(View.GONE, counter.getVisibility());
        // A fresh long press on row 0 starts a new selection of one.
        row(chatView, 0).performLongClick();
        assertEquals("1 Selected", counter.getText().toString());
        Toolbar bar = chat.findViewById(R.id.toolbar_for_detail_chat);
        bar.getMenu().performIdentifierAction(R.id.action_select_all, 0);
        // After select all, tapping rows 0 and 2 unselects them and leaves row 1, giving 1
        // Selected.
        row(chatView, 0).performClick();
        row(chatView, 2).performClick();
        assertEquals("1 Selected", counter.getText().toString());
        // Only "a2" is deleted, both on screen and in the store.
        bar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        assertEquals(Arrays.asList("a3", "a1"), texts(chatView, R.id.message_chat));
        assertEquals(Arrays.asList("a3", "a1"), store.texts("Ann"));
    }

    /** The three stores' rules: one row per title, date DESC, messages of a title, delete by titles and by id. */
    @Test
    public void chatStoresGroupOrderAndDelete() {
        // The same rules run against each DAO class in turn.
        for (Object dao : new Object[]{new ChatDao(app), new FacebookChatDao(app), new InstaChatDao(app)}) {
            Store store = new Store(dao);
            // An empty store returns null from getAllChats, not an empty list, and field passes
            // that null through.
            assertNull(store.titles());
            store.add("Ann", "a1", "2024-01-01");
            store.add("Ben", "b1", "2024-01-03");
            store.add("Ann", "a2", "2024-01-02");
            store.add("Cy", "c1", "2023-12-31");
            // Titles are ordered by each title's newest date, descending. The title added second
            // comes first, then the title with two messages, then the one with the oldest date.
            assertEquals(Arrays.asList("Ben", "Ann", "Cy"), store.titles());
            assertEquals(Arrays.asList("a2", "a1"), store.texts("Ann"));
            // An unknown title also gives null.
            assertNull(store.texts("Nobody"));
            // The call returns the number of rows removed: two for the first title, one for the
            // third and none for the unknown one, so 3.
            assertEquals(3L, store.call("deleteByTitles", (Object) new String[]{"Ann", "Cy", "Nobody"}));
            assertEquals(Arrays.asList("Ben"), store.titles());
            // Reads the id of the last title's only message and deletes that row by id, which
            // leaves the store empty again.
            store.call("deleteById", store.field((List<?>) store.call("getMessages", "Ben"), "id").get(0));
            assertNull(store.titles());
            // After close, isOpen reports false.
            store.call("close");
            assertEquals(false, store.call("isOpen"));
        }
    }

    /** One of the three chat DAOs (same calls, twin entry classes), opened. */
    private static final class Store {
        /**
         * One of ChatDao, FacebookChatDao or InstaChatDao.
         */
        final Object dao;

        Store(Object dao) {
            this.dao = dao;
            // Opens only when closed, so a handle that a screen already holds is reused rather
            // than reopened.
            if (!(Boolean) call("isOpen")) call("open");
        }

        Object call(String name, Object... args) {
            try {
                // Invokes the first public method with that name and argument count. invoke throws
                // IllegalArgumentException if the argument types do not fit.
                for (Method m : dao.getClass().getMethods()) {
                    if (m.getName().equals(name) && m.getParameterCount() == args.length) return m.invoke(dao, args);
                }
            } catch (ReflectiveOperationException e) {
                // Reflection failures, including exceptions thrown inside the DAO, become
                // AssertionErrors that carry the cause.
                throw new AssertionError(e);
            }
            // Reached only when no method has that name and argument count.
            throw new AssertionError("no " + name);
        }

        void add(String title, String text, String date) {
            // ChatDao's insertChat takes one more argument, here the title again, so it is called
            // directly. The other DAOs take five arguments. Every row gets the same fixed time
            // text.
            if (dao instanceof ChatDao) ((ChatDao) dao).insertChat(title, text, "09:00 AM", date, title, 0);
            else call("insertChat", title, text, "09:00 AM", date, 0);
        }

        List<Object> field(List<?> entries, String field) {
            // Null in, null out, so callers can assert that an empty store returns null.
            if (entries == null) return null;
            List<Object> out = new ArrayList<>();
            try {
                // Reads a public field by name from each entry, whatever the entry's class.
                for (Object e : entries) out.add(e.getClass().getField(field).get(e));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            return out;
        }

        List<Object> titles() {
            // Chat titles are held in each entry's name field.
            return field((List<?>) call("getAllChats"), "name");
        }

        List<Object> texts(String title) {
            // Message texts are held in each entry's path field.
            return field((List<?>) call("getMessages", title), "path");
        }
    }

    private static List<String> sorted(List<Object> values) {
        List<String> out = new ArrayList<>();
        // The cast throws ClassCastException if a value is not a String.
        for (Object v : values) out.add((String) v);
        Collections.sort(out);
        return out;
    }

    private void post(ServiceMediaListener service, String pkg, String title, String text, int flags) {
        Notification n = new Notification();
        // The flags are OR'ed in, so a caller can set FLAG_GROUP_SUMMARY.
        n.flags |= flags;
        // A null title or text is stored as null, which the service treats the same as empty.
        n.extras.putCharSequence(Notification.EXTRA_TITLE, title);
        n.extras.putCharSequence(Notification.EXTRA_TEXT, text);
        // The package is passed as both package and op package. The id, tag, pid and score values
        // are fixed; the service reads only the package and the notification.
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, 0, n,
                Process.myUserHandle(), System.currentTimeMillis()));
    }

    /** A finger pulling the list down from its top. */
    private static void pull(View refresh) {
        // A 200 dp drag converted to pixels, for example 400 px at density 2.0.
        float down = 200 * refresh.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Down, move and up events 50 ms apart at a fixed x make one downward drag that starts 10
        // px from the top.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 10 + down, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 10 + down, 0));
    }

    /** The item views inside the RecyclerView stand-in (its scroller's LinearLayout). */
    private static List<View> rows(RecyclerView list) {
        List<View> out = new ArrayList<>();
        // With no child laid out yet, there are no rows to return.
        if (list.getChildCount() == 0) return out;
        // The first child holds a container whose children are the item views, in display order.
        ViewGroup content = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < content.getChildCount(); i++) out.add(content.getChildAt(i));
        return out;
    }

    /** A chat screen's row (its long-press and tap target). */
    private static View row(RecyclerView list, int index) {
        // On chat screens, the row's chat_rowItem view receives the clicks and long presses.
        return rows(list).get(index).findViewById(R.id.chat_rowItem);
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) out.add(((TextView) row.findViewById(id)).getText().toString());
        return out;
    }

    private static List<String> titles(RecyclerView list) {
        // Chat list rows show their title in the path_of_file view.
        return texts(list, R.id.path_of_file);
    }

    private static List<Boolean> overlays(RecyclerView list) {
        List<Boolean> out = new ArrayList<>();
        // A row counts as selected when its overlay is VISIBLE.
        for (View row : rows(list)) out.add(row.findViewById(R.id.overlay_selected).getVisibility() == View.VISIBLE);
        return out;
    }

    private static List<Boolean> ticks(RecyclerView list) {
        List<Boolean> out = new ArrayList<>();
        for (View row : rows(list)) out.add(box(row).isChecked());
        return out;
    }

    private static CheckBox box(View row) {
        return row.findViewById(R.id.is_chat_selected);
    }

    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation arrow is taken to be the toolbar's first ImageButton child.
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("no navigation button");
    }

    private static void assertSelectionLeft(ActivityNewChat list, View delete, View deleteAll) {
        assertFalse(list.isFinishing());
        // The static selectionMode flag must also be false, not just the views.
        assertFalse(ActivityNewChat.selectionMode);
        assertEquals(View.GONE, delete.getVisibility());
        assertEquals(View.GONE, deleteAll.getVisibility());
        // Every checkbox must be hidden and unticked, so no tick survives leaving selection.
        for (View row : rows(list.recyclerView)) {
            assertEquals(View.GONE, box(row).getVisibility());
            assertFalse(box(row).isChecked());
        }
    }
}
