package com.fenvarix.wacclientappforclone.constants;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;

import com.fenvarix.beaconlib.GeoFenceTracker;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientappforclone.ServerMethod;
import com.fenvarix.wacclientappforclone.appointments.AvailableApptList;
import com.fenvarix.wacclientappforclone.appointments.AvailableApptObj;
import com.fenvarix.wacclientappforclone.customviews.CustomProgressDialog;
import com.fenvarix.wacclientappforclone.webview.WebviewLoad;
import com.fenvarix.wacclientlib.constants.LibGlobals;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's settings and shared state: the salon server's address and every endpoint built on it,
 * the current salon and flow flags, the preference store, and small static helpers.
 */
public class Globals {

    private static final String TAG = "Globals";

    /** The one preference store of the app; com.fenvarix.utilslib.Utils reads the same file. */
    public static final String PREFS_NAME = "salon_prefs";

    /** The salon server (the stand-in in stubs/server on this machine). */
    public static String BASE_URL = "http://127.0.0.1:" + System.getProperty("salon.port", "8765") + "/";

    public static String PUSH_TOKEN = BASE_URL + "api/pushtoken/";
    public static String WEBSITE_SETTING = BASE_URL + "api/websitesettings/";
    public static String CHECKIN_API = BASE_URL + "api/client/online/status/checkedin";
    public static String STXMANUALCHECKIN = BASE_URL + "api/manualcheckin/";
    public static String URL_CHECK_VERSION = BASE_URL + "api/version/";
    public static String LASTMIN_APPTS_DYN = BASE_URL + "api/lastminappts/";
    public static String STAFF2_URL = BASE_URL + "api/staff/";
    public static String SALON_NEWSLETTER = BASE_URL + "api/newsletter/";
    public static String SAVE_SETTINGS = BASE_URL + "api/settings/save/";
    public static String MENU_CATEGORY_DYN = BASE_URL + "api/menu/categories/";
    public static String MENU_DETAILS_DYN = BASE_URL + "api/menu/items/";
    public static String LOYALTY_REGISTER = BASE_URL + "api/loyalty/register/";
    public static String USER_REGISTER = BASE_URL + "api/userregister/";

    /** Store links; the app's package name is appended. */
    public static String PLAY_STORE_SHARE = "https://play.google.com/store/apps/details?id=";
    public static String AMAZON_SHARE = "https://www.amazon.com/gp/mas/dl/android?p=";

    public static String SALON_URL = "https://salon-site.example/";
    public static String SALON_FB_URL = "https://salon-facebook.example/";
    public static String SALON_TWITTER_URL = "https://salon-twitter.example/";
    public static String SALON_INSTAGRAM_URL = "https://salon-instagram.example/";

    /** The current salon; GlobalAppData.setResultObject sets both. */
    public static int SALON_ID;
    public static String SALON_NAME = "";

    /** 1: the salon's client accounts (login, account, appointments) are used. */
    public static int IS_INTEGRATION_ENABLED = 1;
    /** 1: BookLogin is the login screen. */
    public static int LOGIN_SCREEN_TYPE = 1;
    /** Check-in range around the salon, in metres. */
    public static float salon_geo_data = 100;

    public static String RegistrationId = "";
    public static boolean IS_FROM_CHECKIN;
    public static boolean IS_FROM_BOOK_NOW;
    public static String OB_URL;
    public static int LOGIN_TYPE;
    public static int isAccorReferorCheckin;
    public static boolean fromApptorMenu;
    public static int currentMenuId;
    public static int LASTMIN_APPT_ID;
    public static int APPT_ID;

    /** Gallery shown by getGalleryURL(), and the fixed galleries of the multi-gallery chooser. */
    public static int GALLERY_ID;
    public static int GALLERY_ID_1 = 1;
    public static int GALLERY_ID_2 = 2;
    public static int GALLERY_ID_3 = 3;
    public static int GALLERY_ID_4 = 4;
    public static int GALLERY_ID_5 = 5;

    public static List<ModuleModel> specials = new ArrayList<ModuleModel>();
    public static List<ModuleModel> gallery = new ArrayList<ModuleModel>();
    public static List<ModuleModel> staff2 = new ArrayList<ModuleModel>();
    public static List<SocialModel> socialmodels = new ArrayList<SocialModel>();

    /** Login and registration screens, finished together once the user is in. */
    public static List<Activity> savedActivities = new ArrayList<Activity>();

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void savePreferences(Context ctx, String key, String value) {
        prefs(ctx).edit().putString(key, value).apply();
    }

    /**
     * Returns the stored text, or "" when there is none.
     */
    public static String loadPreferences(Context ctx, String key) {
        return prefs(ctx).getString(key, "");
    }

    public static void saveBooleanPreferences(Context ctx, String key, boolean value) {
        prefs(ctx).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns the stored flag, or false when there is none.
     */
    public static boolean loadBooleanPreferences(Context ctx, String key) {
        return prefs(ctx).getBoolean(key, false);
    }

    /**
     * True when the active network is connected.
     */
    public static boolean haveInternet(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The device's ANDROID_ID, or "" when it has none.
     */
    public static String getDeviceId(Context ctx) {
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Logs msg after the caller (any object: a context, a task, a listener, a value).
     */
    public static void log(Object tag, String msg) {
        Log.d(TAG, tag + " : " + msg);
    }

    /**
     * Logs one web service call: its address, the parameters sent and the reply.
     */
    public static void logWsDetails(String url, List<NameValuePair> params, String result) {
        Log.d(TAG, "url : " + url + "\nparams : " + params + "\nresult : " + result);
    }

    /**
     * True when the top activity of the front task is of the given class.
     */
    public static boolean isTopActivity(Context ctx, Class<?> cls) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return !tasks.isEmpty() && tasks.get(0).topActivity != null
                && cls.getName().equals(tasks.get(0).topActivity.getClassName());
    }

    /**
     * The installed versionName as a number ("2.3" gives 2.3), or 0 when it is not one.
     */
    public static float getVersionFloat(Context ctx) {
        try {
            return Float.parseFloat(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Asks the user to update; "Update" opens the app's store page.
     */
    public static void goPlayStore(final Context ctx, String title, String message) {
        new AlertDialog.Builder(ctx).setTitle(title).setMessage(message)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(PLAY_STORE_SHARE + ctx.getPackageName())));
                    }
                })
                .setNegativeButton("Later", null).show();
    }

    /**
     * The images of the gallery GALLERY_ID.
     */
    public static String getGalleryURL() {
        return BASE_URL + "api/gallery/" + GALLERY_ID + "/";
    }

    /**
     * The salon's opening hours as saved from its website settings (pref "hours").
     */
    public static String getSalonHours(Context ctx) {
        return loadPreferences(ctx, "hours");
    }

    public static boolean emailValidate(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A phone number is valid when it holds at least 10 digits, whatever the formatting around them.
     */
    public static boolean isValidMobile(String phone) {
        return phone.replaceAll("\\D", "").length() >= 10;
    }

    /**
     * Opens url in the app's web view under title.
     */
    public static void loadUrlInWebView(Context ctx, String title, String url) {
        Intent i = new Intent(ctx, WebviewLoad.class);
        i.putExtra("title", title);
        i.putExtra("url", url);
        ctx.startActivity(i);
    }

    /**
     * Hands the geofence choice saved by Settings ("settings" file, "geo_value", on by default) to
     * the geofence tracker, for the salon's position. Without a home screen (ctx null) there is
     * nothing to hand it to.
     */
    public static void setGeofenceSettings(Context ctx) {
        if (ctx == null) {
            return;
        }
        boolean on = ctx.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("geo_value", true);
        ArrayList<LatLng> salon = new ArrayList<LatLng>();
        salon.add(LibGlobals.getSalonLatLng(ctx));
        GeoFenceTracker.getInstance((Activity) ctx).start().enableCheckIn(on, salon, false, false);
    }

    /**
     * Loads the last-minute appointments of the module saved as "lma" and opens them in
     * AvailableApptList; none shows an alert. ctx must be an Activity.
     */
    public static class GetAvailableAppts extends AsyncTask<Void, Integer, String> {
        private final Context ctx;
        private CustomProgressDialog pd;

        public GetAvailableAppts(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        protected void onPreExecute() {
            pd = new CustomProgressDialog(ctx);
            pd.setMessage("Please wait...");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            String responseStr = ServerMethod.postGetAvailableAppts(LASTMIN_APPTS_DYN + loadPreferences(ctx, "lma") + "/");
            AvailableApptList.availableApt.clear();
            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                JSONArray jsonArray = jsonObject.getJSONArray("appt_list");
                if (jsonObject.getString("msg").equalsIgnoreCase("true")) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject appt = jsonArray.getJSONObject(i);
                        AvailableApptObj obj = new AvailableApptObj();
                        obj.setAppt_id(appt.getString("avail_appts_id"));
                        obj.setDate(appt.getString("date"));
                        obj.setTime(appt.getString("time"));
                        obj.setService(appt.getString("service"));
                        obj.setWith(appt.getString("with"));
                        obj.setNotes(appt.getString("notes"));
                        AvailableApptList.availableApt.add(obj);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return responseStr;
        }

        @Override
        protected void onPostExecute(String responseStr) {
            pd.dismiss();
            if (AvailableApptList.availableApt.isEmpty()) {
                Utils.showIosAlert((Activity) ctx, SALON_NAME, "No Last Minute Appts Found");
            } else {
                ctx.startActivity(new Intent(ctx, AvailableApptList.class));
            }
        }
    }
}
