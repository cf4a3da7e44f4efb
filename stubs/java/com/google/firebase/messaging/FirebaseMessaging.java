// Stand-in for Firebase Cloud Messaging (no Google servers here): hands out this install's token.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

/**
 * Gives the install's push token: a random id made once and kept in preferences (in memory only
 * until FirebaseApp.initializeApp has been called).
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private String token;

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /**
     * A completed, successful task holding the token.
     */
    public synchronized Task<String> getToken() {
        Context ctx = FirebaseApp.getContext();
        SharedPreferences prefs = ctx == null ? null : ctx.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
        if (token == null && prefs != null) {
            token = prefs.getString("token", null);
        }
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        if (prefs != null) {
            prefs.edit().putString("token", token).apply();
        }
        return new Task<String>(token, null);
    }
}
