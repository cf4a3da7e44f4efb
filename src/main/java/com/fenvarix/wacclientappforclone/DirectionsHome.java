/*
 * Shows the salon location on a map and opens directions to it. Coordinates come from the
 * SpaHome.lat and SpaHome.lon strings; once the map is ready a titled marker is placed there, the
 * camera moves to it, and the navigation button is wired to directions(), which builds a
 * navigation or web link from the same strings.
 */
package com.fenvarix.wacclientappforclone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.header.Header;

public class DirectionsHome extends AppCompatActivity {

    Button mNavigation;
    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_home);
        context = DirectionsHome.this;

        ((Header) findViewById(R.id.header)).setActivityAndTitle(
                this, "DIRECTIONS");

        // findFragmentById needs the map_home layout set above to contain the map fragment;
        // otherwise this is null.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(final GoogleMap googleMap) {
                // The button is looked up and wired only inside onMapReady, so until the map loads
                // a click does nothing.
                mNavigation = findViewById(R.id.navigation);


                // If either coordinate string does not parse, the exception is caught, no marker
                // or camera move happens, and the button is still wired below.
                try {
                    final Marker marker = googleMap
                            .addMarker(new MarkerOptions()
                                    .position(
                                            new LatLng(Double
                                                    .parseDouble(SpaHome.lat),
                                                    Double.parseDouble(SpaHome.lon)))
                                    .title(Globals.SALON_NAME));
                    marker.showInfoWindow();
                    // Centers on the marker's coordinates at zoom level 17.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(Double.parseDouble(SpaHome.lat),
                                    Double.parseDouble(SpaHome.lon)),
                            17));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                mNavigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        directions();
                    }
                });
            }

        });
    }

    void directions() {
        // Example: lat "12.97" and lon "77.59" give "12.97,77.59", so map becomes
        // "google.navigation:q=12.97,77.59".
        String maddr = SpaHome.lat + ','
                + SpaHome.lon;
        String map = "google.navigation:q=" + maddr;
        // On devices that isKindleFire accepts, a plain web maps link with the same query is used
        // instead.
        if (isKindleFire()) { // Use web link
            map = "http://maps.google.com/?q=" + maddr;
        }
        // If starting the first link throws, the catch falls back to a general maps preview page
        // without the coordinates.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(map)));
        } catch (Exception e) {
            e.printStackTrace();
            map = "https://www.google.co.in/maps/preview";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(map)));
        }

    }

    public static boolean isKindleFire() {
        // Exact, case-sensitive comparison of Build.MANUFACTURER.
        if (Build.MANUFACTURER.equals("Amazon"))
            return true;
        return false;
    }

}
