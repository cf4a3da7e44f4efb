// Stand-in for Firebase (no Google servers here): keeps the app context for FirebaseMessaging.
package com.google.firebase;

import android.content.Context;

/**
 * The app's Firebase instance; it only remembers the application context.
 */
public class FirebaseApp {

    private static Context appContext;

    public static FirebaseApp initializeApp(Context ctx) {
        appContext = ctx.getApplicationContext();
        return new FirebaseApp();
    }

    /**
     * The context given to initializeApp, or null before it.
     */
    public static Context getContext() {
        return appContext;
    }
}
