package com.fenvarix.wacclientappforclone;

import android.os.AsyncTask;

/**
 * Holder of the task run after a login of LOGIN_TYPE 7, a type nothing in the app sets.
 */
public class StaffProduct {

    /**
     * Nothing is behind this login type, so the task does nothing.
     */
    public static class PickAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }
}
