// Stand-in for the maker's client library (not published anywhere): the members the app calls.
package com.fenvarix.wacclientlib.constants;

import android.content.Context;

import com.fenvarix.utilslib.Utils;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Salon settings shared by the maker's client apps.
 */
public class LibGlobals {

    /**
     * The salon's position saved in the app's preferences ("lat", "lon"), or 0,0 when none is saved.
     */
    public static LatLng getSalonLatLng(Context ctx) {
        try {
            return new LatLng(Double.parseDouble(Utils.loadPreferences(ctx, "lat")),
                    Double.parseDouble(Utils.loadPreferences(ctx, "lon")));
        } catch (NumberFormatException e) {
            return new LatLng(0, 0);
        }
    }

    /**
     * The extra "my account" options of the salon; the app reads none of them, so there are none.
     */
    public static List<String> getAppMyAccountSettings(Context ctx) {
        return new ArrayList<String>();
    }
}
