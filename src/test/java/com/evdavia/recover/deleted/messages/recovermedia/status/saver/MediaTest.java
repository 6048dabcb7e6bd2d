/*
 * Tests the media backup service and its folder observers on real files in Robolectric's external
 * storage, then the recovered-media screen's list, opening, selection, deletion and refresh. The
 * service tests move files into watched folders and poll with await, because copies happen off the
 * main looper and arrive at an unknown time. The screen tests write files with chosen modification
 * times into RecoverMedia/Downloaded Media, which fixes the row order, and read rows through the
 * item and content helpers. reset clears ActivityNewMedia's static selection flag and AdHelper's
 * ad slots before each test, since both outlive an activity.
 */
package com.evdavia.recover.deleted.messages.recovermedia.status.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.FileObserver;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityNewMedia;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.PlayVideoActivity;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ViewImageActivity;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Services.ServiceMediaListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.ads.AdHelper;
import observer.ChatCopyObserver;
import observer.ChatMoveObserver;
import observer.DeletedMediaObserver;
import observer.MediaCopyObserver;
import observer.MediaMoveObserver;
import observer.StatusCopyObserver;
import observer.StatusMoveObserver;

/** Jobs 8 (media backup by ServiceMediaListener) and 9 (ActivityNewMedia). */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * ext is the external storage root; recovered is where restored files land and where the media
     * screen reads them from.
     */
    private File ext, recovered;

    @Before
    public void reset() {
        // selectionMode is static, so a test that ended during selection would otherwise open the
        // next screen with its checkboxes already shown.
        ActivityNewMedia.selectionMode = false;
        AdHelper.interstitialAd = null;
        AdHelper.adaptiveBanner = null;
        AdHelper.rewardedAd = null;
        ext = Environment.getExternalStorageDirectory();
        recovered = new File(ext, "RecoverMedia/Downloaded Media");
    }

    /**
     * Creates the folder if needed and writes all the bytes; a positive modifiedSeconds sets the
     * file time in seconds, so 3000 becomes 3,000,000 ms, while 0 keeps the time of the write.
     */
    static File write(File dir, String name, byte[] bytes, long modifiedSeconds) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        if (modifiedSeconds > 0) f.setLastModified(modifiedSeconds * 1000);
        return f;
    }

    /**
     * A real 4x4 PNG, so image rows get a thumbnail they can decode.
     */
    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Polls up to 100 times, 100 ms apart, so about 10 s in all, idling the main looper each round
     * so work posted back from other threads also runs; the last check fails with the message if
     * the condition never held.
     */
    static void await(String what, BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** The item views of a RecyclerView stand-in (its scroller's LinearLayout's children). */
    static View item(View recycler, int index) {
        return content(recycler).getChildAt(index);
    }

    /**
     * Goes down two levels: child 0 of the list is its scroller and child 0 of that holds the
     * rows, so a change to this layout breaks every row lookup.
     */
    static ViewGroup content(View recycler) {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) recycler).getChildAt(0)).getChildAt(0);
    }

    /**
     * Both files must hold the same bytes; a missing or unreadable file counts as different
     * instead of throwing, so await can keep polling while a copy is not there yet.
     */
    static boolean same(File a, File b) {
        try {
            return b.exists() && java.util.Arrays.equals(Files.readAllBytes(a.toPath()), Files.readAllBytes(b.toPath()));
        } catch (Exception e) {
            return false;
        }
    }

    /** The FileProvider Uri resolves, through the app's content resolver, to the file itself. */
    static void assertProvides(android.content.Context context, Uri uri, File file) {
        // Must be the app's FileProvider authority; a plain file Uri fails here.
        assertEquals("com.evdavia.recover.deleted.messages.recovermedia.status.saver.fileprovider", uri.getAuthority());
        // A query with no projection returns the provider's display name and size, and matching
        // them with the file shows the Uri points at it; the cursor is closed by
        // try-with-resources.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(file.getName(), cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void service_backsUpEveryWatchedFolderAndRecoversDeletedFiles() throws Exception {
        // Every watched subfolder is created before the service starts, so each one has its
        // observer in place before any file arrives.
        File root = new File(ext, "Android/media/com.whatsapp/WhatsApp/Media");
        String[] folders = {"WhatsApp Images", "WhatsApp Video", "WhatsApp Audio", "WhatsApp Voice Notes",
                "WhatsApp Documents", "WhatsApp Animated Gifs", ".Statuses"};
        // mkdirs returns true only when it creates the folder, so this also proves the folders did
        // not exist already.
        for (String folder : folders) assertTrue(new File(root, folder).mkdirs());
        new File(ext, "RecoverMedia").mkdirs();
        // startCommand(0, 0) calls onStartCommand with no flags and start id 0; the sleep gives
        // the service time to set up its observers before files arrive.
        ServiceController<ServiceMediaListener> service = Robolectric.buildService(ServiceMediaListener.class).create().startCommand(0, 0);
        Thread.sleep(500);
        File backup = new File(ext, "RecoverMedia/Backup Media");
        File[] sources = new File[folders.length];
        File[] saved = new File[folders.length];
        // Robolectric's FileObserver reports CREATE but no CLOSE_WRITE, so each file is written
        // aside and moved in whole, as a finished download arrives.
        for (int i = 0; i < folders.length; i++) {
            // Each folder gets its own name, file0.bin and so on, so every backup lands under its
            // own name in the single Backup Media folder.
            File written = write(new File(ext, "staging"), "file" + i + ".bin", ("media " + i).getBytes(), 0);
            sources[i] = new File(new File(root, folders[i]), written.getName());
            assertTrue(written.renameTo(sources[i]));
            saved[i] = new File(backup, sources[i].getName());
        }
        for (int i = 0; i < folders.length; i++) {
            File source = sources[i], copy = saved[i];
            await("backup of " + folders[i], () -> same(source, copy));
        }
        // Before any deletion, nothing has been recovered yet.
        assertFalse(new File(recovered, "file0.bin").exists());
        for (int i = 0; i < folders.length; i++) {
            // Deleting a source must bring its backup copy back into Downloaded Media, under the
            // same name and with the same bytes.
            assertTrue(sources[i].delete());
            File copy = saved[i], back = new File(recovered, sources[i].getName());
            await("recovery from " + folders[i], () -> same(copy, back));
        }
        // Once the service is destroyed nothing is watched any more.
        service.destroy();
        // Written straight into a watched folder after destroy; after 2.5 s it still has no
        // backup, so no observer outlived the service.
        File late = write(new File(root, folders[0]), "late.bin", "late".getBytes(), 0);
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper();
        assertTrue(late.exists());
        assertFalse(new File(backup, "late.bin").exists());
    }

    /** Each folder observer copies a file once it is written, on the observer's thread, not at every write. */
    @Test
    public void observers_copyAWrittenFileOnceWithoutTheMainThread() throws Exception {
        File watched = new File(ext, "watched"), backup = new File(ext, "RecoverMedia/Backup Media");
        new File(ext, "RecoverMedia").mkdirs();
        File source = write(watched, "v.bin", "video".getBytes(), 0), copy = new File(backup, "v.bin");
        for (Class<?> type : new Class<?>[]{MediaCopyObserver.class, MediaMoveObserver.class, ChatCopyObserver.class,
                ChatMoveObserver.class, StatusCopyObserver.class, StatusMoveObserver.class, DeletedMediaObserver.class}) {
            // Every observer class has the same constructor: a service, three paths and two
            // folders. Each is built here by reflection with a null service, the watched folder's
            // path in both path slots that surround the backup path, the watched folder itself and
            // the recovered folder.
            FileObserver observer = (FileObserver) type.getConstructor(ServiceMediaListener.class, String.class, String.class,
                    String.class, File.class, File.class).newInstance(null, watched.getPath(), backup.getPath(), watched.getPath(), watched, recovered);
            // Deleted before each class, so a copy made by the previous class cannot pass for this
            // one.
            copy.delete();
            // A MODIFY event alone must not copy, because the file may still be being written.
            observer.onEvent(FileObserver.MODIFY, "v.bin");
            ShadowLooper.idleMainLooper();
            assertFalse(type.getSimpleName() + " copied a file still being written", copy.exists());
            // The looper is not idled after this call, so a copy posted to the main thread would
            // not have run yet; the copy must be made before onEvent returns.
            observer.onEvent(FileObserver.CLOSE_WRITE, "v.bin");
            assertTrue(type.getSimpleName() + " waited for the main thread", same(source, copy));
        }
    }

    @Test
    public void mediaScreen_listsKindsNewestFirstAndOpensEach() throws Exception {
        // The times give newest-first order empty.jpg 5000, report.pdf 4000, photo.png 3000,
        // clip.mp4 2000, voice.mp3 1000, memo.ogg 500; the empty file is left out, so five rows
        // remain: pdf, png, mp4, mp3, ogg.
        File audio = write(recovered, "voice.mp3", "ID3 audio".getBytes(), 1000);
        File video = write(recovered, "clip.mp4", "mp4 bytes".getBytes(), 2000);
        File image = write(recovered, "photo.png", png(), 3000);
        File doc = write(recovered, "report.pdf", "%PDF-1.4".getBytes(), 4000);
        write(recovered, "empty.jpg", new byte[0], 5000);
        write(recovered, "memo.ogg", "OggS".getBytes(), 500); // no duration in its metadata
        // Only voice.mp3 gets a duration: 125000 ms is 125 s, which shows as 02:05; memo.ogg has
        // none, so row 4 shows 00:00.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(audio.getAbsolutePath())),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
        ActivityNewMedia activity = Robolectric.buildActivity(ActivityNewMedia.class).setup().get();
        View list = activity.findViewById(R.id.recyclerMedia);
        assertEquals(View.GONE, activity.findViewById(R.id.no_media).getVisibility());
        assertEquals(5, content(list).getChildCount());
        assertEquals("00:00", ((TextView) item(list, 4).findViewById(R.id.audio_duration)).getText().toString());

        View docRow = item(list, 0), imageRow = item(list, 1), videoRow = item(list, 2), audioRow = item(list, 3);
        // Every row holds the document, image/video and audio layouts, and only the one for its
        // kind is shown.
        assertEquals(View.VISIBLE, docRow.findViewById(R.id.document_model).getVisibility());
        assertEquals(View.GONE, docRow.findViewById(R.id.model_video).getVisibility());
        assertEquals(View.GONE, docRow.findViewById(R.id.audio_model).getVisibility());
        // The extension is shown without its dot.
        assertEquals("pdf", ((TextView) docRow.findViewById(R.id.file_extention)).getText().toString());
        assertEquals("report.pdf", ((TextView) docRow.findViewById(R.id.document_title)).getText().toString());

        assertEquals(View.VISIBLE, imageRow.findViewById(R.id.model_video).getVisibility());
        assertEquals(View.GONE, imageRow.findViewById(R.id.document_model).getVisibility());
        assertEquals("photo.png", ((TextView) imageRow.findViewById(R.id.video_image_gif_title)).getText().toString());
        assertNotNull(((ImageView) imageRow.findViewById(R.id.image_video_gif_thumbnail)).getDrawable());
        // Images and videos share the model_video layout; only videos show the play mark.
        assertEquals(View.GONE, imageRow.findViewById(R.id.thumb_play_video).getVisibility());

        assertEquals(View.VISIBLE, videoRow.findViewById(R.id.model_video).getVisibility());
        assertEquals("clip.mp4", ((TextView) videoRow.findViewById(R.id.video_image_gif_title)).getText().toString());
        assertEquals(View.VISIBLE, videoRow.findViewById(R.id.thumb_play_video).getVisibility());

        assertEquals(View.VISIBLE, audioRow.findViewById(R.id.audio_model).getVisibility());
        assertEquals(View.GONE, audioRow.findViewById(R.id.model_video).getVisibility());
        assertEquals("voice.mp3", ((TextView) audioRow.findViewById(R.id.audio_name)).getText().toString());
        assertEquals("02:05", ((TextView) audioRow.findViewById(R.id.audio_duration)).getText().toString());

        // A video opens PlayVideoActivity with its absolute path under FileToDownload and
        // isFromDownloaded true; an image opens ViewImageActivity with its path the same way.
        videoRow.findViewById(R.id.video_layout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), opened.getStringExtra("FileToDownload"));
        assertTrue(opened.getBooleanExtra("isFromDownloaded", false));
        imageRow.findViewById(R.id.video_layout).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(image.getAbsolutePath(), opened.getStringExtra("FileToDownload"));

        // A document opens outside the app through ACTION_VIEW, with a MIME type taken from its
        // extension and a FileProvider content Uri carrying a read grant, not a file path.
        docRow.findViewById(R.id.document_click).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());
        assertTrue("the viewer may read the file", (opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertProvides(activity, opened.getData(), doc);

        // Play: an error toast without a player, the player with one installed.
        audioRow.findViewById(R.id.audio_play).performClick();
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        ComponentName player = new ComponentName("com.player", "com.player.Play");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("audio/*");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(player, filter);
        audioRow.findViewById(R.id.audio_play).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        // Audio is opened by its plain file path as data with the wildcard type, not through the
        // FileProvider.
        assertEquals("audio/*", opened.getType());
        assertEquals(audio.getAbsolutePath(), opened.getData().getPath());
    }

    @Test
    public void mediaScreen_selectionDeleteAllAndDeleteRemoveOnlyMarkedFiles() throws Exception {
        // The times give row order a.jpg, b.mp4, c.pdf, so row 1 is b.mp4.
        File a = write(recovered, "a.jpg", png(), 3000);
        File b = write(recovered, "b.mp4", "mp4".getBytes(), 2000);
        File c = write(recovered, "c.pdf", "%PDF".getBytes(), 1000);
        ActivityNewMedia activity = Robolectric.buildActivity(ActivityNewMedia.class).setup().get();
        View list = activity.findViewById(R.id.recyclerMedia);
        View delete = activity.findViewById(R.id.media_delete), deleteAll = activity.findViewById(R.id.btnDeleteAllMedia);
        assertEquals(View.GONE, delete.getVisibility());

        // A long press is consumed: it opens nothing and shows every checkbox and both buttons.
        assertTrue(item(list, 0).findViewById(R.id.video_layout).performLongClick());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(ActivityNewMedia.selectionMode);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.VISIBLE, deleteAll.getVisibility());
        for (int i = 0; i < 3; i++) assertEquals(View.VISIBLE, item(list, i).findViewById(R.id.file_selected).getVisibility());
        ((CheckBox) item(list, 1).findViewById(R.id.file_selected)).performClick();
        // A scrolled list rebinds a row to another file: its tick and play mark follow the file.
        Collections.rotate(activity.mediaItems, 1);
        // Rotating by one moves b.mp4 from position 1 to 2, so only row 2 may be ticked, and row
        // 1, now a.jpg, must hide the play mark it showed as a video.
        activity.mediaAdapter.notifyDataSetChanged();
        for (int i = 0; i < 3; i++) assertEquals(i == 2, ((CheckBox) item(list, i).findViewById(R.id.file_selected)).isChecked());
        assertEquals(View.GONE, item(list, 1).findViewById(R.id.thumb_play_video).getVisibility());
        // Restores the original order before deleting.
        Collections.rotate(activity.mediaItems, -1);
        activity.mediaAdapter.notifyDataSetChanged();
        // Only b.mp4 was ticked, so only that file is deleted and the list drops to two rows.
        delete.performClick();
        assertTrue(a.exists());
        assertFalse(b.exists());
        assertTrue(c.exists());
        assertEquals(2, content(list).getChildCount());
        assertFalse("the delete ends selection", ActivityNewMedia.selectionMode);
        assertEquals(View.GONE, delete.getVisibility());
        assertEquals(View.GONE, item(list, 0).findViewById(R.id.file_selected).getVisibility());

        // Delete All only marks; delete then removes what is still marked.
        item(list, 1).findViewById(R.id.document_click).performLongClick();
        deleteAll.performClick();
        assertTrue(a.exists() && c.exists());
        CheckBox first = item(list, 0).findViewById(R.id.file_selected);
        assertTrue(first.isChecked());
        assertTrue(((CheckBox) item(list, 1).findViewById(R.id.file_selected)).isChecked());
        // Unticking row 0, a.jpg, leaves only c.pdf marked, so delete removes only that file.
        first.performClick();
        delete.performClick();
        assertTrue(a.exists());
        assertFalse(c.exists());
        assertEquals(1, content(list).getChildCount());

        // Back leaves selection without leaving the screen.
        item(list, 0).findViewById(R.id.video_layout).performLongClick();
        // In selection mode, back is used up by leaving selection, so the activity must not
        // finish.
        activity.onBackPressed();
        assertFalse(ActivityNewMedia.selectionMode);
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, deleteAll.getVisibility());
        assertEquals(View.GONE, item(list, 0).findViewById(R.id.file_selected).getVisibility());

        // Deleting the last file leaves no rows and shows the empty state.
        item(list, 0).findViewById(R.id.video_layout).performLongClick();
        // Delete All and then delete on the one remaining row removes its file, empties the list
        // and shows no_media.
        deleteAll.performClick();
        delete.performClick();
        assertFalse(a.exists());
        assertEquals(0, content(list).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_media).getVisibility());
    }

    @Test
    public void mediaScreen_emptyStateAndPullToRefresh() throws Exception {
        // With no recovered files, the screen opens on its empty state.
        ActivityNewMedia activity = Robolectric.buildActivity(ActivityNewMedia.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_media).getVisibility());
        // Written after the screen has loaded, so it shows up only if the pull to refresh scans
        // the folder again.
        write(recovered, "later.pdf", "%PDF".getBytes(), 0);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshMedia);
        long t = SystemClock.uptimeMillis();
        // Down at y 10, a move to y 600 and then up make one downward pull far longer than the
        // list's height offset, with times 50 ms apart in a single gesture.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 600, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.no_media).getVisibility());
        View row = item(activity.findViewById(R.id.recyclerMedia), 0);
        assertEquals("later.pdf", ((TextView) row.findViewById(R.id.document_title)).getText().toString());
        // The refresh must have finished while the gesture was handled, leaving the spinner
        // stopped.
        assertFalse(refresh.isRefreshing());
    }
}
