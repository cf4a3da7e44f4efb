// Stand-in for the maker's beacon / geofence library (Bluetooth beacons and GPS, not here).
package com.fenvarix.beaconlib;

import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Check-in helpers of the beacon library. Without beacons or GPS they do nothing.
 */
public class BeaconUtils {

    public static void performManualCheckIn(Activity activity, String salonId, ArrayList<LatLng> salonLatLng,
                                            String slcId, String clientId) {
    }
}
