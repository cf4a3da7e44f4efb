// Stand-in for the maker's beacon / geofence library (Bluetooth beacons and GPS, not here).
package com.fenvarix.beaconlib;

import android.app.Activity;

/**
 * Watches for the salon's beacons. There are none here, so it does nothing.
 */
public class BeaconTracker {

    public static BeaconTracker getInstance(Activity activity, String salonId) {
        return new BeaconTracker();
    }

    public void enableCheckInBeacon(boolean enable, boolean showAlert, boolean manualCheckIn, String slcId, String clientId) {
    }
}
