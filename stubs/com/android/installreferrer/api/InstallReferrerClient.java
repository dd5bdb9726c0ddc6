// Stand-in for the Play Install Referrer Library (not the real library), written from how this
// app is to call it. There is no store behind it.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

/**
 * startConnection answers SERVICE_UNAVAILABLE, or OK once a test has called setTestReferrer.
 * The listener is called synchronously on the calling thread.
 */
public final class InstallReferrerClient {
    private static volatile ReferrerDetails testReferrer;

    private volatile ReferrerDetails connectedReferrer;

    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;

        private InstallReferrerResponse() {
        }
    }

    public static final class Builder {
        private Builder() {
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    private InstallReferrerClient() {
    }

    /**
     * The context is ignored here; the real client binds the Play Store service through it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        ReferrerDetails details = testReferrer;
        connectedReferrer = details;
        listener.onInstallReferrerSetupFinished(details != null
                ? InstallReferrerResponse.OK : InstallReferrerResponse.SERVICE_UNAVAILABLE);
    }

    /** Valid only between a startConnection that answered OK and endConnection. */
    public ReferrerDetails getInstallReferrer() throws RemoteException {
        return connectedReferrer;
    }

    public void endConnection() {
        connectedReferrer = null;
    }

    /**
     * Test hook: later connections answer OK with this referrer; the install-begin timestamp
     * equals the click timestamp.
     */
    public static void setTestReferrer(String referrer, long clickTimestampSeconds) {
        testReferrer = new ReferrerDetails(referrer, clickTimestampSeconds, clickTimestampSeconds);
    }

    /** Test hook: forgets the test referrer, so connections answer SERVICE_UNAVAILABLE again. */
    public static void reset() {
        testReferrer = null;
    }
}
