// Stand-in for Google Play services maps (no Play services app here): a marker on the map.
package com.google.android.gms.maps.model;

/**
 * A marker added to a GoogleMap; it remembers whether its info window was shown.
 */
public class Marker {

    private final MarkerOptions options;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }
}
