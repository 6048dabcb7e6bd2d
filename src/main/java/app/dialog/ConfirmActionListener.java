package app.dialog;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.MainActivity;

import f.a.b.a.a;
import f.a.b.a.c;

public class ConfirmActionListener implements c {

    public final MainActivity activity;
    public final a callback;

    public ConfirmActionListener(MainActivity activity, a callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void a() {}

    /**
     * Only code 0 forwards to MainActivity.handleReferrerDetails. Every other code, and the
     * no-argument callback, is ignored.
     */
    @Override
    public void a(int i) {
        if (i == 0) {
            MainActivity.handleReferrerDetails(activity, (com.android.installreferrer.api.InstallReferrerClient) callback);
        }
    }
}
