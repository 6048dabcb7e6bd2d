/*
 * Bridges the Install Referrer client's connection callbacks to MainActivity. It keeps the
 * activity and the very client it was registered on, so that the static handler is handed that
 * same connected client to read referrer details from, together with the activity it needs.
 */
package app.dialog;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.MainActivity;

public class ConfirmActionListener implements InstallReferrerStateListener {

    public final MainActivity activity;
    public final InstallReferrerClient referrerClient;

    public ConfirmActionListener(MainActivity activity, InstallReferrerClient referrerClient) {
        this.activity = activity;
        this.referrerClient = referrerClient;
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {}

    /**
     * Only OK forwards to MainActivity.handleReferrerDetails. Every other code, and a
     * disconnect, is ignored.
     */
    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            MainActivity.handleReferrerDetails(activity, referrerClient);
        }
    }
}
