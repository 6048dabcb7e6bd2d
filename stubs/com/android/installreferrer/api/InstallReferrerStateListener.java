// Stand-in for the Play install referrer state listener: set-up finished with a response code, or
// the service disconnected.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {

    void onInstallReferrerServiceDisconnected();

    void onInstallReferrerSetupFinished(int responseCode);
}
