/*
 * Opens the status screen, which shows files from WhatsApp's .Statuses folder in a horizontal row
 * and files from RecoverMedia/Downloaded Status in a grid of three columns, along with the video
 * and image viewers it starts. Before each test, reset clears ActivityNewStatus's static selection
 * flags and AdHelper's ads, which would otherwise keep values from the previous test, and grants
 * read storage permission. Viewers are opened with the FileToDownload path and the
 * isFromDownloaded flag, and assertOpens reads both from the next started intent. shareAndSave
 * checks the FileProvider share and the save into the saved folder that follows a rewarded ad.
 */
package com.evdavia.recover.deleted.messages.recovermedia.status.saver;

import static com.evdavia.recover.deleted.messages.recovermedia.status.saver.MediaTest.assertProvides;
import static com.evdavia.recover.deleted.messages.recovermedia.status.saver.MediaTest.content;
import static com.evdavia.recover.deleted.messages.recovermedia.status.saver.MediaTest.png;
import static com.evdavia.recover.deleted.messages.recovermedia.status.saver.MediaTest.same;
import static com.evdavia.recover.deleted.messages.recovermedia.status.saver.MediaTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityNewStatus;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.PlayVideoActivity;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ViewImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.Collections;

import app.ads.AdHelper;

/** Jobs 10 (ActivityNewStatus), 11 (PlayVideoActivity) and 12 (ViewImageActivity). */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {
    /**
     * statuses is the folder the status row is filled from; saved is the folder the grid lists and
     * downloads are copied into.
     */
    private File statuses, saved;

    @Before
    public void reset() {
        ActivityNewStatus.selectionMode = false;
        ActivityNewStatus.selectionActive = false;
        AdHelper.interstitialAd = null;
        AdHelper.adaptiveBanner = null;
        AdHelper.rewardedAd = null;
        File ext = Environment.getExternalStorageDirectory();
        statuses = new File(ext, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        saved = new File(ext, "RecoverMedia/Downloaded Status");
        // MainActivity makes RecoverMedia at the app's start; the screens make its subfolders.
        new File(ext, "RecoverMedia").mkdirs();
        // Granted for every test; the permission test denies it again partway through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static ActivityNewStatus openStatus() {
        return Robolectric.buildActivity(ActivityNewStatus.class).setup().get();
    }

    /** The cells of the saved-status grid, row by row. */
    private static View cell(Activity activity, int index) {
        ViewGroup rows = content(activity.findViewById(R.id.downloaded_recycler));
        // Three cells per row: index 4 is row 1, column 1, and index 2 is row 0, column 2.
        return ((ViewGroup) rows.getChildAt(index / 3)).getChildAt(index % 3);
    }

    private static void accept(Activity activity, String type) {
        // Registers an outside activity that takes ACTION_SEND of the given MIME type, so a share
        // intent of that type has a receiver in Robolectric's package manager.
        ComponentName app = new ComponentName("com.other", "com.other.Receive");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType(type);
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // A malformed type fails the test instead of being ignored.
            throw new AssertionError(e);
        }
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    private static void assertOpens(Activity from, Class<?> viewer, File file, boolean fromDownloaded) {
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(viewer.getName(), opened.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), opened.getStringExtra("FileToDownload"));
        // The default is the opposite of the expected value, so a missing extra fails the check
        // instead of passing on the default.
        assertEquals(fromDownloaded, opened.getBooleanExtra("isFromDownloaded", !fromDownloaded));
    }

    @Test
    public void statusScreen_listsStatusesAndSavedGridAndOpensViewers() throws Exception {
        File image = write(statuses, "s1.jpg", png(), 1000);
        File video = write(statuses, "s2.mp4", "mp4".getBytes(), 2000);
        // A zero-byte status file, which the row must leave out.
        write(statuses, "zero.jpg", new byte[0], 3000);
        File[] kept = new File[4];
        // Four saved files; only d1 is an .mp4, and it holds plain bytes rather than real video.
        for (int i = 0; i < 4; i++) kept[i] = write(saved, "d" + i + (i == 1 ? ".mp4" : ".png"), i == 1 ? "mp4".getBytes() : png(), 5000 - i * 100);
        ActivityNewStatus activity = openStatus();
        assertEquals(View.GONE, activity.findViewById(R.id.no_status).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_downloaded).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.downloaded_status_delete).getVisibility());

        View list = activity.findViewById(R.id.available_recycler);
        assertTrue(((ViewGroup) list).getChildAt(0) instanceof HorizontalScrollView);
        ViewGroup row = content(list);
        // Two entries, not three: zero.jpg is left out, the video s2 sits first and the image s1
        // second.
        assertEquals(2, row.getChildCount());
        assertEquals(View.VISIBLE, row.getChildAt(0).findViewById(R.id.video_icon).getVisibility());
        assertEquals(View.GONE, row.getChildAt(1).findViewById(R.id.video_icon).getVisibility());
        assertNotNull(((ImageView) row.getChildAt(1).findViewById(R.id.image_available)).getDrawable());

        ViewGroup rows = content(activity.findViewById(R.id.downloaded_recycler));
        // Four files in three columns make one full row of 3 and a second row of 1.
        assertEquals(2, rows.getChildCount());
        assertEquals(3, ((ViewGroup) rows.getChildAt(0)).getChildCount());
        assertEquals(1, ((ViewGroup) rows.getChildAt(1)).getChildCount());
        for (int i = 0; i < 4; i++) {
            // Only index 1, the .mp4, shows the video mark.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, cell(activity, i).findViewById(R.id.video_icon_img_2).getVisibility());
        }

        row.getChildAt(0).findViewById(R.id.image_available).performClick();
        // Row items open with isFromDownloaded false; the grid cells below open with it true.
        assertOpens(activity, PlayVideoActivity.class, video, false);
        row.getChildAt(1).findViewById(R.id.image_available).performClick();
        assertOpens(activity, ViewImageActivity.class, image, false);
        cell(activity, 1).findViewById(R.id.image_downloaded).performClick();
        assertOpens(activity, PlayVideoActivity.class, kept[1], true);
        cell(activity, 3).findViewById(R.id.image_downloaded).performClick();
        assertOpens(activity, ViewImageActivity.class, kept[3], true);
    }

    @Test
    public void statusScreen_emptyStatesAndPermissionRequest() throws Exception {
        ActivityNewStatus activity = openStatus();
        // With both folders empty, both empty-state views show.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_status).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_downloaded).getVisibility());

        // Without storage permission the screen asks for it (request 12) and lists nothing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        write(statuses, "s.jpg", png(), 0);
        activity = openStatus();
        assertEquals(12, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.available_recycler)).getChildCount());
    }

    @Test
    public void statusScreen_longPressThenNoKeepsFilesAndYesDeletesCheckedOnes() throws Exception {
        File[] files = new File[4];
        // Names alternate between .png and .mp4, but every file holds PNG bytes, so the video mark
        // checked at the end comes from the name.
        for (int i = 0; i < 4; i++) files[i] = write(saved, "f" + i + (i % 2 == 1 ? ".mp4" : ".png"), png(), 9000 - i * 100);
        ActivityNewStatus activity = openStatus();
        View fab = activity.findViewById(R.id.downloaded_status_delete);

        // Round 0 answers No and round 1 answers Yes. Round 1 ticks the same two boxes again and
        // expects them ticked, which holds only if No also cleared round 0's ticks.
        for (int round = 0; round < 2; round++) {
            // The long press is consumed, starts selection and opens no viewer; it does not tick
            // cell 0 itself, as the check after the rotation shows.
            assertTrue(cell(activity, 0).findViewById(R.id.image_downloaded).performLongClick());
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(View.VISIBLE, fab.getVisibility());
            for (int i = 0; i < 4; i++) assertEquals(View.VISIBLE, cell(activity, i).findViewById(R.id.is_selected).getVisibility());
            ((CheckBox) cell(activity, 1).findViewById(R.id.is_selected)).performClick();
            ((CheckBox) cell(activity, 2).findViewById(R.id.is_selected)).performClick();
            // A scrolled grid rebinds a cell to another file: its tick follows the file.
            Collections.rotate(activity.downloadedItems, 1);
            activity.downloadedAdapter.notifyDataSetChanged();
            // After rotating by one the list is f3, f0, f1, f2, so the ticked f1 and f2 now sit in
            // cells 2 and 3.
            for (int i = 0; i < 4; i++) assertEquals(i >= 2, ((CheckBox) cell(activity, i).findViewById(R.id.is_selected)).isChecked());
            // Turned back before deleting, so files and cells are in their first order again.
            Collections.rotate(activity.downloadedItems, -1);
            activity.downloadedAdapter.notifyDataSetChanged();
            fab.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(round == 0 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
            // Lets work posted by the dialog button run before the dialog and files are checked.
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            assertEquals(View.GONE, fab.getVisibility());
            assertFalse(ActivityNewStatus.selectionActive);
            assertFalse(ActivityNewStatus.selectionMode);
            assertEquals(View.GONE, cell(activity, 0).findViewById(R.id.is_selected).getVisibility());
            if (round == 0) for (File f : files) assertTrue(f.exists());
        }
        assertTrue(files[0].exists());
        // Yes deleted only the two ticked files, f1 and f2.
        assertFalse(files[1].exists());
        assertFalse(files[2].exists());
        assertTrue(files[3].exists());
        // What is left keeps its kind: the remaining .mp4 still shows the video mark.
        assertEquals(2, ((ViewGroup) content(activity.findViewById(R.id.downloaded_recycler)).getChildAt(0)).getChildCount());
        assertEquals(View.GONE, cell(activity, 0).findViewById(R.id.video_icon_img_2).getVisibility());
        // f3 keeps the video mark even though it holds PNG bytes.
        assertEquals(View.VISIBLE, cell(activity, 1).findViewById(R.id.video_icon_img_2).getVisibility());
    }

    /** Share through the FileProvider, then save into Downloaded Status after the rewarded ad. */
    private static void shareAndSave(Activity viewer, File file, String type) throws Exception {
        // Registered first, so the share intent has a receiver when the button is clicked.
        accept(viewer, type);
        viewer.findViewById(R.id.btn_share).performClick();
        Intent shared = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(type, shared.getType());
        // The receiver can read the content URI only through this grant.
        assertTrue((shared.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertProvides(viewer, uri, file);

        // Loads a rewarded ad and idles until it is in place, so the download click goes through
        // the ad.
        AdHelper.loadRewarded(viewer);
        ShadowLooper.idleMainLooper();
        assertNotNull(AdHelper.rewardedAd);
        File copy = new File(Environment.getExternalStorageDirectory(), "RecoverMedia/Downloaded Status/" + file.getName());
        assertFalse(copy.exists());
        viewer.findViewById(R.id.btn_download).performClick();
        // There is no idle between the click and this check: the copy already exists when
        // performClick returns.
        assertTrue(same(file, copy));
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoViewer_playsSharesAndSavesAfterRewardedAd() throws Exception {
        File video = write(statuses, "clip.mp4", "mp4 bytes".getBytes(), 0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("FileToDownload", video.getAbsolutePath()).putExtra("isFromDownloaded", false);
        PlayVideoActivity viewer = Robolectric.buildActivity(PlayVideoActivity.class, open).setup().get();
        ShadowVideoView player = shadowOf((VideoView) viewer.findViewById(R.id.play_video));
        assertEquals(video.getAbsolutePath(), player.getVideoPath());
        // START means playback was started when the viewer opened.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.btn_download).getVisibility());
        shareAndSave(viewer, video, "video/*");

        // A file opened from the saved folder shows no download button.
        open.putExtra("isFromDownloaded", true);
        viewer = Robolectric.buildActivity(PlayVideoActivity.class, open).setup().get();
        assertEquals(View.GONE, viewer.findViewById(R.id.btn_download).getVisibility());
    }

    @Test
    public void imageViewer_showsSharesAndSavesAfterRewardedAd() throws Exception {
        File image = write(statuses, "pic.png", png(), 0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ViewImageActivity.class)
                .putExtra("FileToDownload", image.getAbsolutePath()).putExtra("isFromDownloaded", false);
        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, open).setup().get();
        assertNotNull(((ImageView) viewer.findViewById(R.id.imageView)).getDrawable());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.btn_download).getVisibility());
        shareAndSave(viewer, image, "image/*");

        // With no rewarded ad loaded the copy is made at once; a vanished file gives the error
        // toast.
        ShadowLooper.idleMainLooper();
        AdHelper.rewardedAd = null;
        File other = write(statuses, "other.png", png(), 0);
        open.putExtra("FileToDownload", other.getAbsolutePath());
        viewer = Robolectric.buildActivity(ViewImageActivity.class, open).setup().get();
        viewer.findViewById(R.id.btn_download).performClick();
        // The copy lands in saved under the same name.
        assertTrue(same(other, new File(saved, "other.png")));
        assertTrue(other.delete());
        // The second click comes after the source was deleted: copying fails and the error toast
        // shows.
        viewer.findViewById(R.id.btn_download).performClick();
        assertEquals("Error in Downloading File", ShadowToast.getTextOfLatestToast());

        open.putExtra("isFromDownloaded", true);
        viewer = Robolectric.buildActivity(ViewImageActivity.class, open).setup().get();
        assertEquals(View.GONE, viewer.findViewById(R.id.btn_download).getVisibility());
    }
}
