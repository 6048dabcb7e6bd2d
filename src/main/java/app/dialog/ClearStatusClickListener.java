/*
 * Dialog button handler that ends selection on the status screen: it clears both static selection
 * flags on ActivityNewStatus, reloads the downloaded list through the activity, and then closes
 * the dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityNewStatus;

public class ClearStatusClickListener implements DialogInterface.OnClickListener {

    public final ActivityNewStatus activity;


    public ClearStatusClickListener(ActivityNewStatus activity) {
        this.activity = activity;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityNewStatus.selectionActive = false;
        ActivityNewStatus.selectionMode = false;
        activity.loadDownloaded();
        dialog.dismiss();
    }
}
