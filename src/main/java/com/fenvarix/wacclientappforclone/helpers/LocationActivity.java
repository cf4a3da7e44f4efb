package com.fenvarix.wacclientappforclone.helpers;

import android.app.Activity;
import android.location.Location;

/**
 * Base screen for activities that check the client's distance to the salon. It holds the device's
 * last known location, which stays null until a location is delivered.
 */
public class LocationActivity extends Activity {

    protected Location mCurrentLocation;
}
