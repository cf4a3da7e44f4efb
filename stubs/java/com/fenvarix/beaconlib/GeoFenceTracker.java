// Stand-in for the maker's beacon / geofence library (Bluetooth beacons and GPS, not here).
package com.fenvarix.beaconlib;

import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Checks the client in near the salon by GPS. There is no GPS here, so it does nothing.
 */
public class GeoFenceTracker {

    public static GeoFenceTracker getInstance(Activity activity) {
        return new GeoFenceTracker();
    }

    public void showGpsNotEnabledDialog(boolean show) {
    }

    public void showProgressDialogUntilGettingLocation(boolean show) {
    }

    public GeoFenceTracker start() {
        return this;
    }

    public void enableCheckIn(boolean enable, ArrayList<LatLng> salonLatLng, boolean showAlert, boolean manualCheckIn) {
    }
}
