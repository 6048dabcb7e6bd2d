/*
 * Dialog button handler that deletes the files behind every selected downloaded status, then
 * leaves selection mode. It clears both static flags, empties downloadedItems, calls
 * loadDownloaded and tells the adapter the whole set changed before closing the dialog.
 */
package app.dialog;

import android.content.DialogInterface;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityNewStatus;

import java.io.File;

public class DeleteFilesClickListener implements DialogInterface.OnClickListener {

    public final ActivityNewStatus statusActivity;

    public final File[] files;

    public DeleteFilesClickListener(ActivityNewStatus statusActivity, File[] file) {
        this.statusActivity = statusActivity;
        this.files = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (int i = 0; i < statusActivity.downloadedItems.size(); i++) {
            if (statusActivity.downloadedItems.get(i).selected) {
                // files[0] is reused as scratch for each selected path; after the loop it holds
                // the last selected file, or whatever the caller passed in if nothing was
                // selected.
                files[0] = new File(statusActivity.downloadedItems.get(i).path);
                if (files[0].exists()) {
                    // The boolean result of delete is not checked, so a file that can't be deleted
                    // is skipped silently.
                    files[0].delete();
                }
            }
        }
        ActivityNewStatus.selectionActive = false;
        ActivityNewStatus.selectionMode = false;
        // The list is emptied first, and loadDownloaded is then called to fill it again.
        statusActivity.downloadedItems.clear();
        statusActivity.loadDownloaded();
        statusActivity.downloadedAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
