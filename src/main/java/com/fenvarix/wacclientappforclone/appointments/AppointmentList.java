package com.fenvarix.wacclientappforclone.appointments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvarix.wacclientappforclone.integration.PastConfAppointmentsActivity;

/**
 * The appointment list: the upcoming / past appointments screen. While in front it reloads on the
 * local broadcast SpaHome sends on an appointment push (action: this class's canonical name).
 */
public class AppointmentList extends PastConfAppointmentsActivity {
    /** Set to 1 by the callers before they open the list. */
    public static int shouldShowAlert;

    private final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            recreate();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(reloadReceiver,
                new IntentFilter(AppointmentList.class.getCanonicalName()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reloadReceiver);
    }
}
