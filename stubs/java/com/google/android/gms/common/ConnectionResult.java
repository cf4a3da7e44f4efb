// Stand-in for Google Play services (no Play services app here): why a connection failed.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

/**
 * A failed connection; without Play services nothing can resolve it.
 */
public class ConnectionResult {

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean hasResolution() {
        return false;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * There is no resolution to start.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }
}
