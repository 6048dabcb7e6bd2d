// Stand-in for the Play install referrer details.
package com.android.installreferrer.api;

public final class ReferrerDetails {

    private final String installReferrer;
    private final long clickSeconds, installBeginSeconds;
    private final boolean instant;

    /**
     * The library builds these details from the referrer service's Bundle; this stub takes each
     * value directly.
     */
    public ReferrerDetails(String installReferrer, long clickSeconds, long installBeginSeconds, boolean instant) {
        this.installReferrer = installReferrer;
        this.clickSeconds = clickSeconds;
        this.installBeginSeconds = installBeginSeconds;
        this.instant = instant;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public long getReferrerClickTimestampSeconds() {
        return clickSeconds;
    }

    public long getInstallBeginTimestampSeconds() {
        return installBeginSeconds;
    }

    public boolean getGooglePlayInstantParam() {
        return instant;
    }
}
