// Stand-in for the maker's utils library (not published anywhere): the members the app calls,
// doing the real work.
package com.fenvarix.utilslib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenvarix.utilslib.interfaces.ServiceResponseListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Service calls, alerts, preferences and logging shared by the maker's apps.
 */
public class Utils {

    /** The app's preference store (the same file as the app's Globals uses). */
    private static final String PREFS_NAME = "salon_prefs";

    /**
     * POSTs params form-encoded (none: an empty body) to url on a background thread and hands the
     * reply's body, or "" on failure, to listener on the main thread.
     */
    public static void makeServiceCall(Context ctx, final String url, final HashMap<String, String> params,
                                       final ServiceResponseListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String body = post(url, params);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onServiceResponse(body);
                    }
                });
            }
        }).start();
    }

    private static String post(String url, HashMap<String, String> params) {
        try {
            StringBuilder form = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
            }
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream os = con.getOutputStream();
            os.write(form.toString().getBytes("UTF-8"));
            os.close();
            InputStream in = con.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            Log.w("Utils", "service call failed: " + url, e);
            return "";
        }
    }

    public static void log(Object tag, String msg) {
        Log.d("Utils", tag + " : " + msg);
    }

    /**
     * Shows an alert with an OK button.
     */
    public static void showIosAlert(Activity activity, String title, String message) {
        showIosAlert(activity, title, message, true);
    }

    /**
     * Shows an alert with an OK button; cancelable says whether back or a tap outside closes it.
     */
    public static void showIosAlert(Activity activity, String title, String message, boolean cancelable) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setCancelable(cancelable).setPositiveButton("OK", null).show();
    }

    /**
     * Shows an alert whose OK button finishes the activity.
     */
    public static void showIosAlertAndGoBack(final Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).show();
    }

    /**
     * Returns the stored text, or "" when there is none.
     */
    public static String loadPreferences(Context ctx, String key) {
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
