// Stand-in for the Play install referrer client: the "store service" is this app's own package
// record, which answers with an unattributed referrer and the first install time.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class InstallReferrerClient {

    public interface InstallReferrerResponse {
        int OK = 0;
    }

    private final Context context;
    private boolean connected;

    private InstallReferrerClient(Context context) {
        this.context = context;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Connects and reports the set-up to the listener on the main looper. */
    public void startConnection(InstallReferrerStateListener listener) {
        connected = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK));
    }

    /** The referrer details; only while connected. */
    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (!connected) {
            throw new IllegalStateException("install referrer client not connected");
        }
        // The install begin time is the package's first install time in whole seconds, or 0 if
        // that lookup fails; the library reports the time the store began the install.
        long installSeconds = 0;
        try {
            installSeconds = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).firstInstallTime / 1000;
        } catch (Exception e) {
            // no package record: no install time
        }
        return new ReferrerDetails("utm_source=(not set)&utm_medium=(not set)", 0, installSeconds, false);
    }

    public void endConnection() {
        connected = false;
    }

    public static final class Builder {

        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient(context);
        }
    }
}
