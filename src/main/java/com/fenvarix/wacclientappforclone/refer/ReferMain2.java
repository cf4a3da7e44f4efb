package com.fenvarix.wacclientappforclone.refer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvarix.wacclientappforclone.PlainScreen;

/**
 * Referral screen for logged-in clients: the Header with its title. While in front it receives the
 * local broadcast SpaHome sends on a referral push (action: this class's canonical name).
 */
public class ReferMain2 extends PlainScreen {
    private final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The screen holds no data, so there is nothing to reload.
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(reloadReceiver,
                new IntentFilter(ReferMain2.class.getCanonicalName()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reloadReceiver);
    }
}
