/*
 * Runs a salon app's home screen. onCreate loads the salon result object, shows the home layout,
 * registers the Firebase messaging token with the server and calls init(), which stores website
 * settings in preferences and fills the Globals module lists. onClick routes tile taps to helper
 * methods, most of which open screens through the static startActivity(Class); that helper checks
 * connectivity and launches from the static ctx. Check-in runs CheckInAPITask when a token is
 * saved; otherwise it opens BookLogin and retries from onActivityResult. Push extras, at start or
 * later, show a dialog whose OK button routes by the "type" code.
 */
package com.fenvarix.wacclientappforclone;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fenvarix.beaconlib.BeaconTracker;
import com.fenvarix.beaconlib.BeaconUtils;
import com.fenvarix.beaconlib.GeoFenceTracker;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;
import com.fenvarix.wacclientappforclone.appointments.AppointmentList;
import com.fenvarix.wacclientappforclone.appointments.AvailableApptList;
import com.fenvarix.wacclientappforclone.appointments.AvailableApptObj;
import com.fenvarix.wacclientappforclone.bookonline.BookOnline;
import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.constants.ModuleModel;
import com.fenvarix.wacclientappforclone.customviews.CustomDialog;
import com.fenvarix.wacclientappforclone.customviews.CustomProgressDialog;
import com.fenvarix.wacclientappforclone.events.EventsList;
import com.fenvarix.wacclientappforclone.feedback.FeedbackMain;
import com.fenvarix.wacclientappforclone.footer.HomeFooter;
import com.fenvarix.wacclientappforclone.gallery.Gallery;
import com.fenvarix.wacclientappforclone.gallery.GalleryUrlActivity;
import com.fenvarix.wacclientappforclone.giftcard2.GiftCardV2;
import com.fenvarix.wacclientappforclone.giftcards.GiftcardMain;
import com.fenvarix.wacclientappforclone.helpers.LocationActivity;
import com.fenvarix.wacclientappforclone.imagegallery.ImageAlbum;
import com.fenvarix.wacclientappforclone.integration.BookLogin;
import com.fenvarix.wacclientappforclone.integration.ConfirmAppts;
import com.fenvarix.wacclientappforclone.integration.CustomLogin;
import com.fenvarix.wacclientappforclone.integration.Login;
import com.fenvarix.wacclientappforclone.integration.MYPoints;
import com.fenvarix.wacclientappforclone.integration.MillList;
import com.fenvarix.wacclientappforclone.lottery.ScratchOff;
import com.fenvarix.wacclientappforclone.loyalty.LoyaltyMain;
import com.fenvarix.wacclientappforclone.loyalty.LoyaltyRegister;
import com.fenvarix.wacclientappforclone.modules.Menu;
import com.fenvarix.wacclientappforclone.modules.Specials;
import com.fenvarix.wacclientappforclone.modules.Videos;
import com.fenvarix.wacclientappforclone.multigallery.NewGallery;
import com.fenvarix.wacclientappforclone.newbookonline.ScrollService;
import com.fenvarix.wacclientappforclone.products.Categories;
import com.fenvarix.wacclientappforclone.refer.ReferMain;
import com.fenvarix.wacclientappforclone.refer.ReferMain2;
import com.fenvarix.wacclientappforclone.reviews.ReviewDetail;
import com.fenvarix.wacclientappforclone.reviews.ReviewsList;
import com.fenvarix.wacclientappforclone.utils.GlobalAppData;
import com.fenvarix.wacclientappforclone.webview.WebviewLoad;
import com.fenvarix.wacclientlib.constants.LibGlobals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends LocationActivity, which supplies the mCurrentLocation that checkIn1 reads. The static
 * members let other code use the home helpers without an instance, but they depend on ctx having
 * been set by an earlier onCreate.
 */
public class SpaHome extends LocationActivity implements View.OnClickListener {

    public static int show_cancel;
    public static int show_appt;
    /**
     * Refreshed from GlobalAppData at each onCreate, so it holds the salon that was current when
     * this screen was last created.
     */
    public static com.fenvarix.wacclientappforclone.models.Result resultObject;


    /**
     * Set to this activity in onCreate. startActivity(Class), dyService, callUs and every launcher
     * that goes through startActivity(Class) use it, so they must run after an onCreate. As a
     * static field it keeps the last created SpaHome even after that activity finishes.
     */
    static Context ctx;
    private ImageView salonLogoImageView;
    /**
     * Progress dialog shared by checkIn1, CheckInAPITask, GetAvailableAppts and NewsLetter. Each
     * assigns a new dialog here before its work and closes whichever dialog the field holds when
     * it ends.
     */
    CustomProgressDialog pd;
    /**
     * The current salon's position, from its LOCATION (GlobalAppData.setResultObject), used by
     * checkIn1 and DirectionsHome. Both values go through Double.parseDouble, so they must stay
     * plain decimal strings or the delayed check-in throws.
     */
    public static String lat = "40.8617599";
    public static String lon = "-74.5690439";
    /**
     * Dialled by bookPopup, bookPopup1 and bookPopup2 through ACTION_DIAL, which only opens the
     * dialer with the number filled in.
     */
    public static String phonenumber;
    /**
     * Recipient address for emailUs; it starts as an empty string.
     */
    public static String emailString = "";
    public static String amexcode = "";
    public static int onlineBookingDesignType = 0;
    /**
     * Request code passed when the check-in tile opens BookLogin. onActivityResult does not
     * compare against it and relies on Globals.IS_FROM_CHECKIN instead.
     */
    private int CHECK_IN_CODE = 2001;
    private int BOOK_NOW_CODE = 2002;
    /**
     * Parallel lists rebuilt by multiSocial: entry i of listItems is the title shown and entry i
     * of listvalues is the URL opened for it.
     */
    List<String> listItems = new ArrayList<String>();
    List<String> listvalues = new ArrayList<String>();
    private String loyaltyLoginType = "";
    /**
     * Static parallel lists rebuilt by dyService. A chooser index picks the module name from
     * dynListItems and its id from dynListvalues, and dynCharSequenceItems is the array shown in
     * the chooser.
     */
    static CharSequence[] dynCharSequenceItems;
    static List<String> dynListItems = new ArrayList<String>();
    static List<Integer> dynListvalues = new ArrayList<Integer>();
    public static int datePicker = 0;
    private LinearLayout home_layout;
    LinearLayout homebg;
    LinearLayout topbg;

    CharSequence[] charSequenceItems;
    /**
     * Last slc_id read from preferences by the login-gated helpers. A non-blank value lets them
     * proceed, and a blank one sends the user to login().
     */
    String slcidStr = "";
    /**
     * Module type from the latest dyService call. The chooser's click listener reads it when a row
     * is tapped, not when the chooser is built.
     */
    static String moduleType = "";


    Handler handler;

    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Opens SpaHome with the text under the "TYPE" extra and the flag under "FROM_BOTSPOPUP". The
     * caller's context starts it, so a non-activity context would need a new-task flag.
     */
    public static void navigate(Context context, String message, boolean sticky) {
        context.startActivity(new Intent(context, SpaHome.class)
                .putExtra("TYPE", message)
                .putExtra("FROM_BOTSPOPUP", sticky));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // Reads the salon chosen earlier from GlobalAppData; onResume reads the same object again
        // for the logo and OB_URL.
        resultObject = GlobalAppData.getInstance().getResultObject();

        updateStatusBarColor();

        // Assigned before init(), because the settings call and the push dialog reached from
        // init() both use ctx.
        ctx = this;
        home_layout = findViewById(R.id.home_layout);


        // An empty VmPolicy builder turns on no checks and no penalties, so installing it replaces
        // any VM policy already active in the process with one that reports nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());


        // Swaps the content to the home layout; backArrow, the logo view and the footer that
        // init() finds all come from this layout.
        setContentView(R.layout.home);
        ImageView backArrow = findViewById(R.id.backArrow);
        salonLogoImageView = findViewById(R.id.salonLogoImageView);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Runs after the home layout is set, because init() looks up the footer and home_layout
        // views in it.
        init();


        // Fetching the token is asynchronous. A failed task only logs and returns, leaving
        // Globals.RegistrationId unchanged and the server not told.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("ContentValues", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        Log.d("&&&&&&&&phone", "newToken received");
                        // Kept in Globals even when offline, so other code still has the token
                        // even though the server registration below is skipped.
                        Globals.RegistrationId = token;

                        if (Globals.haveInternet(SpaHome.this)) {

                            HashMap<String, String> paramsKey = new HashMap<>();
                            String androidUniqueId = Globals.getDeviceId(SpaHome.this);
                            paramsKey.put("uniqueAddress", androidUniqueId);

                            // Sends the token in the URL path followed by "/2/", with the device
                            // id passed as uniqueAddress; the response is only logged.
                            Utils.makeServiceCall(SpaHome.this, Globals.PUSH_TOKEN + token + "/2/", paramsKey, new ServiceResponseListener() {
                                @Override
                                public void onServiceResponse(String response) {
                                    Utils.log(this, "onSuccess() :: response : " + response);

                                }
                            });


                        }
                    }
                });


    }


    /**
     * Builds a Volley POST whose JSON body holds clientid and today's date, with the
     * saved "token" sent as a request header.
     */
    private void checkinApiRequest() {

        try {


            JSONObject jsonObject = new JSONObject();


            // client_id and the token header both come from saved preferences, so they hold useful
            // values only after a login has stored them.
            jsonObject.put("clientid", Globals.loadPreferences(this, "client_id"));
            jsonObject.put("dt", formattedDateForCheckedInAPI());


            JsonObjectRequest checkedInReq = new JsonObjectRequest(Request.Method.POST, Globals.CHECKIN_API, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Shows the server's "message" in an alert; a response without that key is
                        // caught and only printed.
                        Utils.showIosAlert(SpaHome.this, "CHECK IN", response.getString("message"), true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Prefixing an empty string turns a null error message into the text "null"
                    // instead of passing null to makeText.
                    Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    // The header name is "token", the same one checkInHttpRequest sends on its
                    // form-based request.
                    headers.put("token", Globals.loadPreferences(SpaHome.this, "token"));
                    return headers;
                }
            };


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Clears IS_FROM_CHECKIN first, so a later onActivityResult does not start the check-in a
     * second time.
     */
    private void checkInAPI() {
        Globals.IS_FROM_CHECKIN = false;
        checkinApiRequest();
    }

    public void updateStatusBarColor() {
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar, which
        // setStatusBarColor needs in order to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
    }


    /**
     * Formats the current device date in the default time zone as a four-digit year, two-digit
     * month and two-digit day joined by hyphens. This is the dt value both check-in requests send.
     */
    private String formattedDateForCheckedInAPI() {
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(c.getTime());
    }


    @Override
    public void onResume() {
        super.onResume();

        try {

            // Cleared every time the user returns to this screen.
            Globals.IS_FROM_BOOK_NOW = false;


            // The logo name from the result object is appended to a fixed storage prefix. With
            // disk and memory caching turned off, Glide downloads it afresh on each resume, so a
            // changed logo appears.
            String logoUrl = "https://s3.us-east-2.amazonaws.com/app-logos/" + GlobalAppData.getInstance().getResultObject().getLOGO();


            // OB_URL is refreshed here on each resume and read later by the ic1 and ic2 tiles.
            Globals.OB_URL = GlobalAppData.getInstance().getResultObject().getObUrl();
            Glide.with(this)
                    .load(logoUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(salonLogoImageView);


            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when some view has focus, even if the input method service is unavailable, and
     * false when nothing has focus.
     */
    public boolean hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * Exact, case-sensitive match on Build.MANUFACTURER; share() uses it to choose AMAZON_SHARE
     * over PLAY_STORE_SHARE.
     */
    public static boolean isKindleFire() {
        return (Build.MANUFACTURER.equals("Amazon"));
    }

    @Override
    public void onStart() {
        super.onStart();



    }


    /**
     * Handles any push extras on the start intent and wires the footer to this activity. When
     * online, it loads the salon's website settings; when offline, it shows the alert from
     * Utils.showIosAlertAndGoBack instead.
     */
    void init() {

        // A start intent with push extras shows the push alert, as one delivered later does.
        pushmethod();

        HomeFooter footer = findViewById(R.id.layoutFooter);
        footer.setActivity(this);


        homebg = findViewById(R.id.home_layout);
        if (!Globals.haveInternet(this)) {
            Utils.showIosAlertAndGoBack(this, getString(R.string.app_name), "Please Check Your Internet Connection.");

        } else {
            // The settings URL is WEBSITE_SETTING followed by the salon id and a slash, and the
            // callback receives the raw response text.
            Utils.makeServiceCall(ctx, Globals.WEBSITE_SETTING + Globals.SALON_ID + "/", null, new ServiceResponseListener() {
                @Override
                public void onServiceResponse(String response) {
                    // An empty response saves nothing, so preferences keep their earlier values
                    // and only the log line below runs.
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String mPrivacyPol = jsonObject.optString("privacy_policy");
                            Globals.savePreferences(SpaHome.this, "privacy_policy", mPrivacyPol);
                            // optString returns an empty string for a missing key, so a setting
                            // absent from the response overwrites the older saved value with an
                            // empty string.
                            for (String key : new String[]{"referrals_type", "loyalty_points", "loyalty_login_type", "giftcard_url", "appt_url", "ui_type", "hours"}) {
                                Globals.savePreferences(SpaHome.this, key, jsonObject.optString(key));
                            }
                            // Specials, Gallery and Staff fill the shared Globals lists that
                            // dyService reads. The last two calls pass throwaway lists, because
                            // only the ids modulesmethod saves for those keys are kept.
                            modulesmethod(jsonObject, "Specials", Globals.specials);
                            modulesmethod(jsonObject, "Gallery", Globals.gallery);
                            modulesmethod(jsonObject, "Staff", Globals.staff2);
                            modulesmethod(jsonObject, "Last_min_appointments", new ArrayList<ModuleModel>());
                            modulesmethod(jsonObject, "Appointments", new ArrayList<ModuleModel>());

                        } catch (Exception e) {
                            // A response that is not valid JSON lands here before anything is
                            // saved: privacy_policy is blanked and the other keys keep their
                            // earlier values.
                            Globals.savePreferences(SpaHome.this, "privacy_policy", "");
                        }
                    }
                    Globals.log(ctx, "WebSittings ::" + response);
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. backArrow and finish both go through onBackPressed, which opens
        // salon search; ids not listed here are ignored.
        switch (v.getId()) {
            //HEADER
            case R.id.backArrow:
                onBackPressed();
                break;
            case R.id.beforeafter:
                beforeNAfter();
                break;
            case R.id.finish:
                onBackPressed();
                break;


            case R.id.messages:
                messages(ctx);
                break;

            //MAIN

            case R.id.myaccount:

                // With integration on, account() checks the login and opens confirmed
                // appointments; otherwise the plain appointment list opens.
                if (Globals.IS_INTEGRATION_ENABLED == 1) {
                    account();
                } else {

                    checkAppt();
                }

                break;
            case R.id.ic1:
                // ic1 and ic2 both open OB_URL, the value onResume copied from the result object;
                // only the title differs.
                loadUrlInWebView(this, "Account", Globals.OB_URL);

                Globals.log("Globals.OB_URL  :: " + Globals.OB_URL);

                break;
            case R.id.ic2:
                loadUrlInWebView(this, "Book Online", Globals.OB_URL);
                Globals.log("Globals.OB_URL  :: " + Globals.OB_URL);

                break;
            case R.id.ic4:
                new Call().call(ctx);
                break;
            case R.id.ic5:

                // A saved token lets the check-in request run at once on the thread pool.
                if (!TextUtils.isEmpty(Globals.loadPreferences(this, "token"))) {
                    Globals.IS_FROM_CHECKIN = false;
                    new CheckInAPITask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    // Without a token, the flag tells onActivityResult that BookLogin was opened
                    // for check-in, so it can run the task once a token has been saved.
                    Globals.IS_FROM_CHECKIN = true;
                    Intent intent = new Intent(this, BookLogin.class);
                    startActivityForResult(intent, CHECK_IN_CODE);
                }
                break;
            case R.id.ic6:
                giftCards(ctx);
                break;
            case R.id.ic7:
                // Uses the module list init() filled from the "Specials" settings array; if that
                // list is empty, dyService shows "Not found".
                dyService("Specials", Globals.specials);
                break;
            case R.id.ic8:
                loyalty();
                break;
            case R.id.ic9:
                dyService("Gallery", Globals.gallery);
                break;

            case R.id.ic10:
                dynamicreferrals();
                break;
            case R.id.ic11:
                lottery();
                break;
            case R.id.ic12:
                reviews(ctx);
                break;


        }
    }


    /**
     * Wraps the single salon position from LibGlobals in a list. It then passes that list to the
     * beacon library's manual check-in, with the salon id as a string and the saved slc_id and
     * client_id.
     */
    public void manualCheckin() {


        ArrayList<LatLng> salonLatLng = new ArrayList<>();
        salonLatLng.add(LibGlobals.getSalonLatLng(this));
        BeaconUtils.performManualCheckIn(this, String.valueOf(Globals.SALON_ID), salonLatLng,
                Globals.loadPreferences(ctx, "slc_id"), Globals.loadPreferences(ctx, "client_id"));


    }



    void lottery(){
        startActivity(ScratchOff.class);

    }


    /**
     * Sets LOGIN_TYPE to 6 and opens the configured login screen. Only BookLogin (screen type 1)
     * is started for a result, with request code 500 and fromCheckIn true. CustomLogin is started
     * plainly, so no result comes back from it.
     */
    static void loginForResult(Activity act) {
        Globals.LOGIN_TYPE = 6;
        if (Globals.LOGIN_SCREEN_TYPE == 1) {
            Intent i = new Intent(act, BookLogin.class);
            i.putExtra("fromCheckIn", true);
            act.startActivityForResult(i, 500);
        } else {
            act.startActivity(new Intent(act, CustomLogin.class));
        }


    }


    /**
     * When offline, the alert casts ctx to Activity, so callers must pass an activity context.
     */
    static void services(String serName, Context ctx, int moduleId, int subModuleId, String title) {
        if (Globals.haveInternet(ctx)) {
            Intent i = new Intent(ctx, Specials.class);
            i.putExtra("serName", serName);
            i.putExtra("title", title);
            i.putExtra("module_id", moduleId);
            i.putExtra("sub_module_id", subModuleId);
            ctx.startActivity(i);
        } else {
            Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
        }
    }


    /**
     * Compares the saved referrals_type ignoring case. Referrals2 goes through the login-gated
     * referFriend2, Referrals opens ReferMain directly, and any other value does nothing.
     */
    void dynamicreferrals() {
        if (Utils.loadPreferences(ctx, "referrals_type").equalsIgnoreCase("Referrals2")) {

            referFriend2();
        } else if (Utils.loadPreferences(ctx, "referrals_type").equalsIgnoreCase("Referrals")) {
            referFriend();

        }


    }


    void appointmentList() {

        Globals.LOGIN_TYPE = 6;

        slcidStr = Globals.loadPreferences(ctx, "slc_id");

        // trim() makes a whitespace-only slc_id count as missing, which sends the user to login().
        if (slcidStr.trim().length() > 0) {
            checkAppt();
        } else {
            login();
        }
    }

    /**
     * Automatic mode: no GPS-disabled dialog, no progress dialog and no manual flag.
     */
    public static void performAutoCheckIn(Activity activity,
                                          String salonId, ArrayList<LatLng> salonLatLng,
                                          String slcId, String clientId) {
        performCheckIn(activity, salonLatLng, false, false,
                false, salonId, slcId, clientId);
    }

    /**
     * Manual mode turns on both dialogs and the manual flag, so the user sees feedback while the
     * location is being found.
     */
    public static void performManualCheckIn(Activity activity,
                                            String salonId, ArrayList<LatLng> salonLatLng,
                                            String slcId, String clientId) {
        performCheckIn(activity, salonLatLng, true, true,
                true, salonId, slcId, clientId);
    }

    /**
     * Arms the salon's beacon tracker first, then sets the geofence tracker's dialog options
     * before start(). It calls enableCheckIn on the tracker that start() returns, passing the
     * salon positions and the manual flag.
     */
    private static void performCheckIn(Activity activity, ArrayList<LatLng> salonLatLng,
                                       boolean showgpsalert, boolean showprogressbar,
                                       boolean manualCheckIn, String salonId, String slcId, String clientId) {
        BeaconTracker beaconTracker = BeaconTracker.getInstance(activity, salonId);
        beaconTracker.enableCheckInBeacon(true, true, manualCheckIn, slcId, clientId);
        GeoFenceTracker geoFenceTracker = GeoFenceTracker.getInstance(activity);
        geoFenceTracker.showGpsNotEnabledDialog(showgpsalert);
        geoFenceTracker.showProgressDialogUntilGettingLocation(showprogressbar);
        geoFenceTracker.start().enableCheckIn(true, salonLatLng,
                true, manualCheckIn);
    }

    /**
     * Marks check-in as the pending action (isAccorReferorCheckin 3) and opens login when no
     * slc_id is saved. When one is saved, it does nothing further.
     */
    void checkIn() {

        Globals.isAccorReferorCheckin = 3;
        slcidStr = Globals.loadPreferences(ctx, "slc_id");
        Globals.log("slcidStr : " + slcidStr);
        if (slcidStr.trim().length() <= 0) {
            login();
        }
    }


    /**
     * Needs a saved slc_id, else it opens login. After a one-second delay it compares
     * mCurrentLocation with the salon's lat and lon; distanceTo gives metres. With salon_geo_data
     * at 100, a user 80 m away starts CheckInAsyncTaskManual, and one 150 m away gets the
     * out-of-range alert.
     */
    void checkIn1() {
        // This local variable shadows the slcidStr field, which is left unchanged here.
        String slcidStr = Globals.loadPreferences(ctx, "slc_id");
        Globals.log("slcidStr : ", slcidStr);
        if (slcidStr.trim().length() > 0) {
            pd = new CustomProgressDialog(this);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Location spaLoc = new Location("");
                    spaLoc.setLatitude(Double.parseDouble(lat));
                    spaLoc.setLongitude(Double.parseDouble(lon));
                    Log.d(getApplication().getPackageName(), "mCurrentLocation : " + mCurrentLocation);
                    // Without a location fix nothing is shown to the user; only a log line is
                    // written.
                    if (mCurrentLocation != null) {
                        Log.d(getApplication().getPackageName(), "mCurrentLocation.toString() : " + mCurrentLocation.toString());
                        Log.d(getApplication().getPackageName(), "spaLoc.toString() : " + spaLoc.toString());
                        Log.d(getApplication().getPackageName(), "mCurrentLocation.distanceTo(spaLoc) : " + mCurrentLocation.distanceTo(spaLoc));


                        Globals.log(ctx, " Globals.salon_geo_data ::" + Globals.salon_geo_data);
                        Globals.log(ctx, " mCurrentLocation.distanceTo(spaLoc) ::" + mCurrentLocation.distanceTo(spaLoc));


                        if (mCurrentLocation.distanceTo(spaLoc) <= Globals.salon_geo_data)
                        {
                            new CheckInAsyncTaskManual(ctx).execute();
                        } else {
                            Utils.showIosAlert((Activity) ctx, "", "We were not able to find you within the range of the Salon");
                        }
                    } else {
                        Log.d(getApplication().getPackageName(), "Unable to Find Location.");
                    }

                    // Runs on every branch, so the dialog held in pd is closed whether or not a
                    // check-in started.
                    pd.dismiss();
                }
            }, 1000);



        } else {
            login();
        }
    }

    /**
     * Posts a manual check-in for the saved client_id in the background. When the reply has status
     * 1, it asks for confirmation: Yes shows the server's message and No just closes. Other
     * statuses show nothing, and a reply that is not JSON is only logged. The confirmation dialog
     * is built on the static ctx, while the Yes alert uses the context given to this task.
     */
    public static class CheckInAsyncTaskManual extends AsyncTask<Void, Integer, String> {
        ProgressDialog pd;
        String txt;
        private final Context context;

        // constructor
        public CheckInAsyncTaskManual(Context context) {
            Globals.log(this, "CheckInAsyncTaskManual().");
            this.context = context;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Closed before parsing, so the loading dialog goes away whatever the outcome.
            pd.cancel();
            try {
                final JSONObject job = new JSONObject(result);
                int status = job.getInt("status");
                Globals.log(ctx, "status out :: " + status);
                if (status == 1) {
                    Globals.log(ctx, "status :: " + status);
                    new CustomDialog(ctx).title("Check in").message("Do you want to Check in ?")
                            .positiveButton("Yes", new CustomDialog.OnPositiveButtonClick() {

                                @Override
                                public void positiveButtonClick(CustomDialog dialog) {
                                    try {
                                        Utils.showIosAlert((Activity) context, "", job.getString("message"));
                                        Globals.log(ctx, "job.getString(\"message\") :: " +  job.getString("message"));

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).negativeButton("No", new CustomDialog.OnNegativeButtonClick() {

                        @Override
                        public void negativeButtonClick(CustomDialog dialog) {
                        }
                    }).show();
                }
            } catch (JSONException e) {
                Globals.log(ctx, "exception :: ");
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(context);
            pd.setMessage("Loading..");
            // Not cancelable, so the user waits until onPostExecute closes it.
            pd.setCancelable(false);

            pd.show();

        }

        @Override
        protected String doInBackground(Void... params) {

            ServerMethod serverMethod = new ServerMethod();
            return serverMethod.manualCheckIn(Globals.STXMANUALCHECKIN, Globals.loadPreferences(context, "client_id"));
        }

    }


    /**
     * Records account as the pending action (LOGIN_TYPE 1, isAccorReferorCheckin 1). It then opens
     * confirmed appointments when an slc_id is saved, or login otherwise.
     */
    void account() {
        Globals.LOGIN_TYPE = 1;

        Globals.isAccorReferorCheckin = 1;
        slcidStr = Globals.loadPreferences(ctx, "slc_id");
        Globals.log("slcidStr : " + slcidStr);

        if (slcidStr.trim().length() > 0) {
            confirmAppts();
        } else {
            login();
        }
    }



    void prodCategories() {
        startActivity(new Intent(this, Categories.class));
    }


    void confirmAppts() {
        startActivity(ConfirmAppts.class);
    }


    /**
     * Two fixed choices: index 0 opens the shop page and index 1 opens the gift card page, both in
     * WebviewLoad.
     */
    void multiGiftcards() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Choose an option to continue");
        final CharSequence[] items = {"Shop", "Gift Cards"};

        alert.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        loadUrlInWebView(ctx, "Shop", "https://salon-shop.example/shop/");
                        break;
                    case 1:
                        loadUrlInWebView(ctx, "Gift Cards", "https://salon-giftcards.example/");
                        break;
                }
            }

        });
        alert.create().show();
    }


    /**
     * Cannot be dismissed by back or outside taps; OK opens the dialer with phonenumber and Cancel
     * closes the dialog.
     */
    void bookPopup1() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage("CALL NOW TO BOOK")
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ctx.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonenumber)));
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();


    }


    void bookPopup2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage("Please call salon for gift card purchase at\n" + phonenumber)
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ctx.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonenumber)));
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
        // The message view exists only after show(), so it is looked up and centred afterwards.
        TextView messageText = alert.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);

    }


    /**
     * Cancelable dialog whose single button opens the dialer with phonenumber.
     */
    void bookPopup() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SpaHome.this);
        alertDialog.setMessage("Please Call" + "(555)555-0100 to get a gift card");
        alertDialog.setCancelable(true);
        alertDialog.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ctx.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonenumber)));
            }
        });
        alertDialog.create().show();
    }


    /**
     * Sends a plain-text ACTION_SEND through a chooser, with emailString as the only recipient and
     * a fixed subject line.
     */
    void emailUs() {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        email.setType("text/plain");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{
                emailString});
        email.putExtra(Intent.EXTRA_SUBJECT, "Contact Form from App");
        startActivity(Intent.createChooser(email, "Send mail via"));
    }


    /**
     * Opens Messages through startActivity(Class), so the user gets the offline alert instead when
     * there is no connection.
     */
    static void messages(Context ctx) {
        startActivity(Messages.class);
    }



    /**
     * Records loyalty as the pending action (LOGIN_TYPE 9). A loyalty_login_type matching the
     * _scpRegister string opens registration without a login check. Otherwise a saved slc_id is
     * required, and a loyalty_points value matching _yes picks MYPoints over LoyaltyMain.
     */
    void loyalty() {
        Globals.LOGIN_TYPE = 9;
        if (Globals.loadPreferences(ctx, "loyalty_login_type").equalsIgnoreCase(getString(R.string._scpRegister))) {
            startActivity(LoyaltyRegister.class);
        } else {


            slcidStr = Globals.loadPreferences(ctx, "slc_id");
            if (slcidStr.isEmpty()) {
                login();
            } else {
                if (Utils.loadPreferences(ctx, "loyalty_points").equalsIgnoreCase(getResources().getString(R.string._yes))) {
                    startActivity(new Intent(this, MYPoints.class));
                } else {
                    startActivity(new Intent(this, LoyaltyMain.class));
                }

            }
        }



    }



    void events() {
        startActivity(EventsList.class);
    }


    /**
     * Picks the login screen by LOGIN_SCREEN_TYPE. A value of 1 opens BookLogin with fromCheckIn
     * true through the activity's own startActivity, so no connectivity check is made. Any other
     * value opens CustomLogin through the checked static helper.
     */
    void login() {
        if (Globals.LOGIN_SCREEN_TYPE == 1) {
            startActivity(new Intent(ctx, BookLogin.class).putExtra("fromCheckIn", true));
        } else {
            startActivity(CustomLogin.class);
        }
    }


    void beforeNAfter() {
        startActivity(ImageAlbum.class);
    }


    public static void specials(Context ctx) {
        startActivity(Specials.class);
    }


    /**
     * Sets fromApptorMenu before opening Menu; multiServices sets currentMenuId before it calls
     * this.
     */
    void services() {
        Globals.fromApptorMenu = true;
        startActivity(Menu.class);
    }


    /**
     * Rebuilds the static name and id lists from modulemodel. With no entries it shows a "Not
     * found" alert titled with the type; with one entry it opens that screen at once; with more it
     * shows a chooser. Known types are Service, Gallery, Multilevel_Gallery, Events, Staff and
     * Specials; any other type opens nothing. Example: for Specials with modules B (id 5) and C
     * (id 9), tapping the second row opens Specials titled C with module_id 9.
     */
    public static void dyService(String type, List<ModuleModel> modulemodel) {
        moduleType = type;
        Globals.fromApptorMenu = true;

        // Cleared before refilling, so entries from an earlier call never remain.
        dynListItems.clear();
        dynListvalues.clear();
        dynCharSequenceItems = null;
        for (int i = 0; i < modulemodel.size(); i++) {
            String name = modulemodel.get(i).getModule_name();
            int id = modulemodel.get(i).getModule_id();
            dynListItems.add(name);
            dynListvalues.add(id);
        }

        if (dynListItems.size() > 0) {
            dynCharSequenceItems = dynListItems.toArray(new CharSequence[dynListItems.size()]);
            Log.d("size", dynCharSequenceItems.length + "");

            if (dynCharSequenceItems.length > 1) {

                AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
                alert.setTitle("Choose an option to continue");

                alert.setItems(dynCharSequenceItems, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The lists are read at tap time, so a dyService call made while this
                        // chooser is open changes what a tap opens.
                        if (moduleType.equals("Service")) {
                            ctx.startActivity(new Intent(ctx, Menu.class).putExtra("title", dynListItems.get(which)).putExtra("module_id", dynListvalues.get(which)));
                        } else if (moduleType.equals("Gallery")) {
                            gallery(dynListItems.get(which), ctx, dynListvalues.get(which));
                        } else if (moduleType.equals("Multilevel_Gallery")) {
                            mgallery(dynListItems.get(which), ctx, dynListvalues.get(which));
                        } else if (moduleType.equals("Events")) {
                            ctx.startActivity(new Intent(ctx, EventsList.class).putExtra("title", dynListItems.get(which)).putExtra("module_id", dynListvalues.get(which)).putExtra("salon_id", Globals.SALON_ID));
                        } else if (moduleType.equals("Staff")) {
                            Log.d("size", String.valueOf(dynListvalues.get(which)));
                            // Staff screens get only the module id; the staff id passed here is
                            // always 0.
                            staff(ctx, dynListvalues.get(which), 0);
                        } else if (moduleType.equals("Specials")) {
                            ctx.startActivity(new Intent(ctx, Specials.class).putExtra("title", dynListItems.get(which)).putExtra("module_id", dynListvalues.get(which)).putExtra("salon_id", Globals.SALON_ID));
                        }
                    }
                });
                // A failure from show() is printed, and no chooser appears.
                try {
                    alert.create().show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (moduleType.equals("Service")) {
                    ctx.startActivity(new Intent(ctx, Menu.class).putExtra("title", dynListItems.get(0)).putExtra("module_id", dynListvalues.get(0)));
                } else if (moduleType.equals("Gallery")) {
                    gallery(dynListItems.get(0), ctx, dynListvalues.get(0));
                } else if (moduleType.equals("Multilevel_Gallery")) {
                    mgallery(dynListItems.get(0), ctx, dynListvalues.get(0));
                } else if (moduleType.equals("Events")) {
                    ctx.startActivity(new Intent(ctx, EventsList.class).putExtra("title", dynListItems.get(0)).putExtra("module_id", dynListvalues.get(0)).putExtra("salon_id", Globals.SALON_ID));
                } else if (moduleType.equals("Staff")) {
                    Log.d("size", dynListvalues.get(0) + "");
                    staff(ctx, dynListvalues.get(0), 0);
                } else if (moduleType.equals("Specials")) {
                    ctx.startActivity(new Intent(ctx, Specials.class).putExtra("title", dynListItems.get(0)).putExtra("module_id", dynListvalues.get(0)).putExtra("salon_id", Globals.SALON_ID));
                }

            }
        } else {
            Utils.showIosAlert((Activity) ctx, moduleType, "Not found");
        }

    }


    void videos() {
        startActivity(Videos.class);
    }


    public static void addAppt(Context ctx) {
        startActivity(Reservation.class);
    }



    /**
     * Sets AppointmentList.shouldShowAlert to 1 before the launch, so the static value is already
     * in place when that screen starts.
     */
    void checkAppt() {
        AppointmentList.shouldShowAlert = 1;
        startActivity(AppointmentList.class);
    }


    static void aboutUs(Context ctx) {
        startActivity(AboutUs.class);
    }



    static void contactUs(Context ctx) {
        startActivity(ContactUs.class);
    }


    /**
     * Static, so it places the call from the ctx set by the last onCreate.
     */
    public static void callUs() {
        new Call().call(ctx);
    }


    /**
     * Rows 0, 1 and 2 set currentMenuId to 1, 2 and 3 before services() opens Menu.
     */
    void multiServices() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Choose a menu to continue");
        final CharSequence[] items = {"Hair & Beauty Services", "Bridal Services In Salon", "Locational Bridal Services"};
        alert.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        Globals.currentMenuId = 1;
                        services();
                        break;
                    case 1:
                        Globals.currentMenuId = 2;
                        services();
                        break;
                    case 2:
                        Globals.currentMenuId = 3;
                        services();
                        break;
                }
            }
        });

        alert.create().show();
    }


    /**
     * Builds the chooser from Globals.socialmodels; tapping row i opens URL i in WebviewLoad,
     * titled with title i. An empty list shows a "Not found" alert titled Social.
     */
    void multiSocial() {
        listItems.clear();
        listvalues.clear();
        charSequenceItems = null;
        for (int i = 0; i < Globals.socialmodels.size(); i++) {
            String title = Globals.socialmodels.get(i).getTitle();
            String url = Globals.socialmodels.get(i).getUrl();
            listItems.add(title);
            listvalues.add(url);
        }
        charSequenceItems = listItems.toArray(new CharSequence[listItems.size()]);
        Log.d("size", charSequenceItems.length + "");
        if (charSequenceItems.length > 0) {

            AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
            alert.setTitle("Choose an option to continue");

            alert.setItems(charSequenceItems, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    loadUrlInWebView(ctx, listItems.get(which), listvalues.get(which));

                }
            });


            alert.create().show();
        } else {
            Utils.showIosAlert((Activity) ctx, "Social", "Not found");
        }

    }


    /**
     * Runs GetAvailableAppts only when online; when offline it shows an alert instead.
     */
    void availableAppts() {

        if (Globals.haveInternet(ctx)) {
            new GetAvailableAppts().execute();
        } else {
            Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
        }
    }


    /**
     * GALLERY_ID is set before the download starts; DownloadFilesImages then fetches from
     * Globals.getGalleryURL().
     */
    void gallery(int galleryId) {
        Globals.GALLERY_ID = galleryId;
        new DownloadFilesImages().execute();
    }




    /**
     * Opens NewGallery with the title, fromgal true and the module id; gallery below sends the
     * same extras to Gallery instead. When offline, both show an alert that casts their ctx to
     * Activity.
     */
    static void mgallery(String title, Context ctx, int mid) {
        if (Globals.haveInternet(ctx)) {
            Intent i = new Intent(ctx, NewGallery.class);
            i.putExtra("galName", title);
            i.putExtra("fromgal", true);
            i.putExtra("module_id", mid);
            ctx.startActivity(i);
        } else {
            Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
        }
    }


    static void gallery(String title, Context ctx, int mid) {
        if (Globals.haveInternet(ctx)) {
            Intent i = new Intent(ctx, Gallery.class);
            i.putExtra("galName", title);
            i.putExtra("fromgal", true);
            i.putExtra("module_id", mid);
            ctx.startActivity(i);
        } else {
            Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
        }
    }


    /**
     * Opens Staff2List titled Staff, with an empty slc_id, the module id and fromTeamMenu true.
     */
    static void staff(Context ctx, int moduleId, int staffId) {


        if (Globals.haveInternet(ctx)) {
            Intent i = new Intent(ctx, Staff2List.class);
            i.putExtra("title", "Staff");
            i.putExtra("slc_id", "");
            i.putExtra("module_id", moduleId);
            i.putExtra("fromTeamMenu", true);

            ctx.startActivity(i);
        } else {
            Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
        }
    }


    void multiGallery() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Choose the gallery to continue");


        final CharSequence[] items = {"Look Good Go Natural Looks", "Weddings", " Before & After "};

        alert.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Each row stores its matching GALLERY_ID constant before opening Gallery with
                // module id 0.
                switch (which) {
                    case 0:
                        Globals.GALLERY_ID = Globals.GALLERY_ID_1;
                        gallery("Look Good Go Natural Looks", SpaHome.this, 0);
                        break;
                    case 1:
                        Globals.GALLERY_ID = Globals.GALLERY_ID_2;
                        gallery("Weddings", SpaHome.this, 0);
                        break;
                    case 2:
                        Globals.GALLERY_ID = Globals.GALLERY_ID_3;
                        gallery("Before & After", SpaHome.this, 0);
                        break;
                    case 3:
                        Globals.GALLERY_ID = Globals.GALLERY_ID_4;
                        gallery(" Before & After ", SpaHome.this, 0);
                        break;
                    case 4:
                        Globals.GALLERY_ID = Globals.GALLERY_ID_5;
                        gallery("Spa", SpaHome.this, 0);
                        break;
                }
            }
        });

        alert.create().show();
    }


    void multiAppts() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Choose to continue");
        final CharSequence[] items = {"Book Online", "Request a new Appt", "Last Minute Appts"};

        alert.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {


                // Book Online prefers a saved appt_url in a web view and falls back to
                // bookOnline() when it is empty. Row 1 opens Reservation, and row 2 loads
                // last-minute appointments.
                switch (which) {
                    case 0:
                        String apptUrl = Globals.loadPreferences(ctx, "appt_url");

                        if (apptUrl.length() > 0) {
                            loadUrlInWebView(ctx, "BookOnline", apptUrl);
                        } else {
                            bookOnline();
                        }
                        break;
                    case 1:
                        addAppt(ctx);
                        break;
                    case 2:
                        availableAppts();
                        break;
                }
            }
        });

        alert.create().show();
    }


    void multiAboutUs() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Choose to continue");
        final CharSequence[] items = {"About Us", "Staff"};

        alert.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {


                // Row 0 opens AboutUs; row 1 opens Staff2List with module id 0.
                switch (which) {
                    case 0:
                        aboutUs(SpaHome.this);
                        break;
                    case 1:
                        staff(SpaHome.this, 0, 0);
                        break;
                }
            }
        });

        alert.create().show();
    }


    /**
     * Starts WebviewLoad with the title and url extras from the given context; no connectivity
     * check is made here.
     */
    public static void loadUrlInWebView(Context ctx, String title, String url) {
        Intent i = new Intent(ctx, WebviewLoad.class);
        i.putExtra("title", title);
        i.putExtra("url", url);
        Globals.log("url :::::" + url);
        ctx.startActivity(i);
    }


    void directions() {
        startActivity(DirectionsHome.class);
    }

    void hours() {
        startActivity(Hours.class);
    }


    static void reviews(final Context ctx) {
        startActivity(ReviewsList.class);
    }


    /**
     * A non-empty saved giftcard_url opens in WebviewLoad; otherwise GiftcardMain opens.
     * giftCards2 works the same way but falls back to GiftCardV2.
     */
    static void giftCards(Context ctx) {
        String giftcardUrl = Globals.loadPreferences(ctx, "giftcard_url");
        if (giftcardUrl.length() > 0) {

            loadUrlInWebView(ctx, "Gift Cards", giftcardUrl);

        } else {
            startActivity(GiftcardMain.class);
        }

    }
    static void giftCards2(Context ctx) {
        String giftcardUrl = Globals.loadPreferences(ctx, "giftcard_url");
        if (giftcardUrl.length() > 0) {

            loadUrlInWebView(ctx, "Gift Cards", giftcardUrl);

        } else {
            startActivity(GiftCardV2.class);
        }

    }


    void feedback() {
        startActivity(FeedbackMain.class);
    }


    void referFriend() {
        startActivity(ReferMain.class);
    }


    /**
     * Records referral as the pending action (LOGIN_TYPE 2, isAccorReferorCheckin 2). It opens
     * ReferMain2 only when slc_id is non-blank, and calls login() otherwise.
     */
    void referFriend2() {

        Globals.LOGIN_TYPE = 2;
        Globals.isAccorReferorCheckin = 2;
        slcidStr = Globals.loadPreferences(ctx, "slc_id");
        if (slcidStr.trim().length() > 0) {
            startActivity(ReferMain2.class);
        } else {
            login();
        }
    }


    /**
     * Works only when online. Records booking as the pending action (LOGIN_TYPE 3,
     * isAccorReferorCheckin 4). When signed in, a ui_type of "0" opens BookOnline and any other
     * value, including empty, opens ScrollService. When not signed in, the login screen is chosen
     * by LOGIN_SCREEN_TYPE.
     */
    void bookOnline() {

        if (Globals.haveInternet(ctx)) {
            Globals.LOGIN_TYPE = 3;
            Globals.isAccorReferorCheckin = 4;
            slcidStr = Globals.loadPreferences(ctx, "slc_id");
            if (slcidStr.trim().length() > 0) {
                if (Globals.loadPreferences(ctx, "ui_type").equalsIgnoreCase("0")) {
                    startActivity(new Intent(ctx, BookOnline.class));
                } else {
                    startActivity(new Intent(ctx, ScrollService.class));
                }
            } else {

                if (Globals.LOGIN_SCREEN_TYPE == 1) {
                    startActivity(new Intent(ctx, BookLogin.class).putExtra("fromCheckIn", true));
                } else {
                    startActivity(new Intent(this, CustomLogin.class));
                }
            }
        } else {
            Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
        }

    }


    /**
     * The share text names the salon and links to the store prefix followed by this app's package
     * name. When isKindleFire() is true, AMAZON_SHARE replaces PLAY_STORE_SHARE.
     */
    public static void share(Context ctx) {
        String shareBody = "Hi,\n\nCheck out the " + Globals.SALON_NAME + " mobile app!" + "\n\n You can download it from\n\n" + Globals.PLAY_STORE_SHARE + ctx.getPackageName();
        if (isKindleFire()) {
            shareBody = "Hi,\n\nCheck out the " + Globals.SALON_NAME + " mobile app!" + "\n\n You can download it from\n\n" + Globals.AMAZON_SHARE + ctx.getPackageName();
        }
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Globals.SALON_NAME);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        ctx.startActivity(Intent.createChooser(sharingIntent, "Share via"));

    }


    /**
     * Opens SALON_URL with ACTION_VIEW; facebook, twitter and instagram below do the same with
     * their own Globals URLs, and startActivity throws if no app can handle the URI.
     */
    void website() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(Globals.SALON_URL));
        startActivity(i);
    }


    void facebook() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(Globals.SALON_FB_URL));
        startActivity(i);
    }


    void twitter() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(Globals.SALON_TWITTER_URL));
        startActivity(i);
    }


    void instagram() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(Globals.SALON_INSTAGRAM_URL));
        startActivity(i);
    }


    void millenniumAppt() {
        startActivity(new Intent(this, Login.class));
    }

    /**
     * When OK is pressed, the dialog closes and the text is passed to NewsLetter exactly as typed;
     * Cancel only closes the dialog.
     */
    private void newsLetterDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Email Address");
        builder.setMessage("Please enter your email address *By entering your email address, your email address is secure with us, and will not be shared to any third party");
        final EditText input = new EditText(this);
        builder.setView(input);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                new NewsLetter(input.getText().toString()).execute();
            }
        });

        builder.setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        builder.show();
    }

    /**
     * Blocking form POST, so it must run off the main thread, as CheckInAPITask.doInBackground
     * does. It sends clientid and dt as UTF-8 form fields with the saved token as a header, and
     * returns the body text. Any exception returns an empty string, which CheckInAPITask reports
     * as a connection failure.
     */
    public String checkInHttpRequest(String url) {
        String result = "";
        // Create a new HttpClient and Post Header
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>(1);


            params.add(new BasicNameValuePair("clientid", Globals.loadPreferences(SpaHome.this, "client_id")));

            params.add(new BasicNameValuePair("dt", formattedDateForCheckedInAPI()));
            httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

            httppost.addHeader("token", Globals.loadPreferences(SpaHome.this, "token"));
            HttpResponse response = httpclient.execute(httppost);

            result = ServerMethod.generateString(response.getEntity().getContent());
            Log.d("Server response", result);

            Globals.logWsDetails(url, params, result);
        } catch (Exception e) {
            return "";
        } finally {
            // A new client is created for each call, so its connection manager is shut down after
            // every request, whether it succeeded or failed.
            httpclient.getConnectionManager().shutdown();
        }
        return result;
    }

    /**
     * Runs checkInHttpRequest in the background while the shared pd dialog is shown.
     */
    public class CheckInAPITask extends AsyncTask<Void, Integer, String> {

        String txt;

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.cancel();
            Globals.log("result : " + result);


            // An empty result means the request failed. A reply containing "status" is parsed for
            // "message", and its first letter is upper-cased, so "you are checked in" becomes "You
            // are checked in". Any other non-empty reply shows nothing.
            if (result.equals("")) {
                Utils.showIosAlert((Activity) ctx, "", "Cannot connect to the server. Please try again later.");
            } else if (result.contains("status")) {
                try {

                    JSONObject jsonObject = new JSONObject(result);

                    String message = jsonObject.getString("message");
                    message = message.substring(0, 1).toUpperCase() + message.substring(1);

                    Utils.showIosAlert(SpaHome.this, "CHECK IN", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(SpaHome.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return checkInHttpRequest(Globals.CHECKIN_API);
        }

    }

    /**
     * Passes the start intent to onNewIntent, which also hands it to setIntent.
     */
    public void pushmethod() {
        Intent intent = getIntent();
        onNewIntent(intent);
    }

    /**
     * Called when a new intent is delivered.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        String msg = intent.getStringExtra("message");
        String type = intent.getStringExtra("type");
        Globals.log(this, " type :: " + type);
        Globals.log(this, " msg :: " + msg);
        System.out.print(type);
        // Only a non-null "type" extra shows the dialog; a message that comes without a type is
        // ignored.
        if (type != null) {
            alertDialog(msg, type);
        }

    }

    /**
     * Shows the message with one OK button. OK sets RESULT_OK and routes by type: 1 review detail,
     * 2 specials, 3 appointments, 4 confirmed appointments, 6 lottery, 7 events, 10 last-minute
     * appointments, 11 referrals, 12 gift cards, 13 loyalty, 17 booking. Types 5, "Customer alert"
     * and 18 only close the dialog. Any other type shows a non-empty message again in an alert.
     */
    public void alertDialog(final String message, final String type) {
        new CustomDialog(ctx).message(message).positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {

            @Override
            public void positiveButtonClick(CustomDialog dialog) {

                setResult(RESULT_OK);
                // getIntent() returns the latest intent, which onNewIntent sets. Both ids default to 0.
                int id = getIntent().getIntExtra("salon_id", 0);
                int mid = getIntent().getIntExtra("module_id", 0);
                Globals.log(this, " type Alert MSG:: " + type);
                if (type != null) {
                    Intent activityIntent = null;
                    // Only types 1 and 4 fill activityIntent, which is launched after the chain of
                    // checks; the other types start their screens inside their own branch.
                    if (type.equals("1")) {
                        // Review
                        activityIntent = new Intent(ctx, ReviewDetail.class);
                    } else if (type.equals("2")) {
                        // Specials
                        Intent i = new Intent(ctx, Specials.class);
                        i.putExtra("module_id", mid);
                        i.putExtra("salon_id", id);
                        i.putExtra("title", "Special");
                        startActivity(i);
                    } else if (type.equals("3")) {
                        // Appointment reminder
                        Utils.log(this, "AppointmentList :: type  SpaHome :" + type);
                        Globals.log(this, " type Alert Type:: " + type);
                        Globals.log(this, " msg Alert Type:: " + message);
                        // If the appointment list is already on top, it sends a local broadcast
                        // whose action is that class's canonical name instead of starting a second
                        // copy. Otherwise the list is opened according to IS_INTEGRATION_ENABLED.
                        if (Globals.isTopActivity(ctx, AppointmentList.class)) {
                            Utils.log(this, "AppointmentList :: isTopActivity()");
                            Intent i = new Intent(AppointmentList.class.getCanonicalName());
                            LocalBroadcastManager.getInstance(ctx).sendBroadcast(i);
                        } else {
                            if (Globals.IS_INTEGRATION_ENABLED == 1) {
                                appointmentList();
                            } else {

                                checkAppt();
                            }
                        }
                        // RELOAD the list in case the activity is already running
                    } else if (type.equals("4")) {
                        // Confirmed appointment
                        activityIntent = new Intent(ctx, MillList.class);
                        activityIntent.putExtra("title", "My Confirmed Appointments");
                    } else if (type.equals("Customer alert") || type.equals("5")) {
                        /** Global announcement	*/
                    } else if (type.equals("6")) {
                        /** Lottery App screen	*/
                        lottery();
                    } else if (type.equals("7")) {
                        /** Events App screen	*/
                        Intent i = new Intent(ctx, EventsList.class);
                        i.putExtra("module_id", mid);
                        i.putExtra("salon_id", id);
                        i.putExtra("title", "Events");
                        startActivity(i);
                    } else if (type.equals("10")) {
                        /** Last Minute Appt	*/
                        new Globals.GetAvailableAppts(ctx).execute();
                    } else if (type.equals("11")) {
                        /** Refer Friend	*/

                        if (Globals.isTopActivity(ctx, ReferMain2.class)) {
                            Intent i = new Intent(ReferMain2.class.getCanonicalName());
                            LocalBroadcastManager.getInstance(ctx).sendBroadcast(i);
                        } else {

                            if (Globals.IS_INTEGRATION_ENABLED == 1)
                                referFriend2();
                            else
                                referFriend();

                        }

                    } else if (type.equals("12")) {
                        /** Gift Card	*/
                        giftCards(SpaHome.this);
                    } else if (type.equals("13")) {
                        /** Loyalty	*/
                        loyalty();
                    } else if (type.equals("17")) {
                        /** BOOK ONLINE	*/
                        bookOnline();
                    } else if (type.equals("18")) {

                    } else {
                        if (message != null && message.length() > 0) {
                            Utils.showIosAlert((Activity) ctx, "Alert", message);
                        }
                    }
                    Globals.log(this, "notificationIntent : " + activityIntent);
                    if (activityIntent != null) {
                        startActivity(activityIntent);
                    }
                }
            }
        }).show();


    }


    /**
     * Fills modules from the JSON array named by key. It clears the list first, so a failure
     * partway leaves only the entries read so far, and the error is swallowed.
     */
    public void modulesmethod(JSONObject jsonObj, String key, List<ModuleModel> modules) {
        try {
            modules.clear();
            JSONArray jsonArray = jsonObj.getJSONArray(key);
            Log.d("StringValue", jsonArray.toString());

            for (int i = 0; i < jsonArray.length(); i++) {
                ModuleModel modulemodel = new ModuleModel();
                int moduleId = jsonArray.getJSONObject(i).getInt("module_id");
                String moduleName = jsonArray.getJSONObject(i).getString("module_name");

                modulemodel.setModule_id(moduleId);
                modulemodel.setModule_name(moduleName);


                // Each entry overwrites the id, so the last entry wins: an Appointments array with
                // module ids 4 then 7 leaves APPT_ID at 7 and "apptid" saved as "7".
                if (key.equals("Last_min_appointments")) {
                    Globals.LASTMIN_APPT_ID = moduleId;
                    // Saved as text under "lma", which GetAvailableAppts appends to its URL.
                    Globals.savePreferences(ctx, "lma", moduleId + "");
                }
                if (key.equals("Appointments")) {
                    Globals.APPT_ID = moduleId;
                    Globals.savePreferences(ctx, "apptid", moduleId + "");
                }
                Log.d("StringValue", moduleId + "  " + moduleName);
                modules.add(modulemodel);


            }
            Log.d("Lastimin", "" + Globals.LASTMIN_APPT_ID);


        } catch (Exception e) {

        }
    }


    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, SearchSalonActivity.class));
        finish();
    }


    /**
     * Launches from the static ctx after a connectivity check; when offline, the alert casts ctx
     * to Activity. Helpers that call this need onCreate to have set ctx first.
     */
    static void startActivity(Class<?> cls) {
        if (Globals.haveInternet(ctx)) {
            ctx.startActivity(new Intent(ctx, cls));
        } else {
            Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
        }
    }


    /**
     * requestCode and resultCode are only logged; the decision rests on IS_FROM_CHECKIN and a
     * saved token. Both branches clear the flag, so the check-in runs at most once per login
     * attempt, even when no token was saved.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Utils.log(this, "onActivityResult().");
        Utils.log(this, "requestCode : " + requestCode);
        Utils.log(this, "resultCode : " + resultCode);
        Utils.log(this, "data : " + data);
        Utils.log(this, "tokenfromcheckin present : " + !TextUtils.isEmpty(Globals.loadPreferences(this, "token")));

        if (Globals.IS_FROM_CHECKIN) {
            if (!TextUtils.isEmpty(Globals.loadPreferences(this, "token"))) {
                Globals.IS_FROM_CHECKIN = false;
                new CheckInAPITask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                Globals.IS_FROM_CHECKIN = false;
            }
        }
    }

    /**
     * Queries the version endpoint. When status is true and current_version parses as a float
     * above the installed version's float, it sends the user toward the store. For example, "2.5"
     * against 2.4 prompts, while "2.4.1" fails to parse and the error is only printed.
     */
    class CheckVersion extends AsyncTask<Void, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            return ServerMethod.getSourceCode(Globals.URL_CHECK_VERSION);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                String msg = "Please download latest " + Globals.SALON_NAME + " app from google playstore.";
                if (jsonObject.getBoolean("status")) {
                    String version = jsonObject.getString("current_version");
                    try {
                        if (Float.parseFloat(version) > Globals.getVersionFloat(ctx)) {
                            Globals.goPlayStore(ctx, Globals.SALON_NAME, msg);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // -------------get available appoinment-------------------

    class GetAvailableAppts extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(SpaHome.this);
            pd.setMessage("Please wait...");
            try {
                pd.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            String url = Globals.LASTMIN_APPTS_DYN + Globals.loadPreferences(ctx, "lma") + "/";
            String responseStr = ServerMethod.postGetAvailableAppts(url);


            try {
                // Cleared first, so a failed or empty reply leaves the list empty and
                // onPostExecute reports no appointments instead of showing old ones.
                AvailableApptList.availableApt.clear();
                JSONObject jsonObject = new JSONObject(responseStr);
                // appt_list is read before msg is checked, so a reply without it throws here and
                // leaves the list empty.
                JSONArray jsonArray = jsonObject.getJSONArray("appt_list");
                // Entries are added only when msg equals "true", ignoring case. Each entry needs
                // all six string keys, or the loop stops at the first incomplete one.
                if (jsonObject.getString("msg").equalsIgnoreCase("true")) {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        AvailableApptObj obj = new AvailableApptObj();
                        JSONObject availapptsObject = jsonArray.getJSONObject(i);
                        obj.setAppt_id(availapptsObject.getString("avail_appts_id"));
                        obj.setDate(availapptsObject.getString("date"));
                        obj.setTime(availapptsObject.getString("time"));
                        obj.setService(availapptsObject.getString("service"));
                        obj.setWith(availapptsObject.getString("with"));
                        obj.setNotes(availapptsObject.getString("notes"));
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
            super.onPostExecute(responseStr);

            try {
                pd.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Empty (ServerMethod's answer to a failed call) means no response. A response with no
            // usable entries falls to the "No Last Minute Appts Found" branch.
            if (TextUtils.isEmpty(responseStr)) {
                Utils.showIosAlert((Activity) ctx, "Error", "Please try again later");
            } else if (AvailableApptList.availableApt.size() == 0) {
                Utils.showIosAlert((Activity) ctx, Globals.SALON_NAME, "No Last Minute Appts Found");
            } else {

                startActivity(new Intent(SpaHome.this, AvailableApptList.class));
            }
        }
    }

    /**
     * Fetches the staff JSON array, replaces Staff2List.staff2List with it and opens Staff2List.
     * An empty array shows "No Staff found.", and a reply that is not an array is only printed. It
     * uses its own pd field, not the shared one.
     */
    private class GetStaff2 extends AsyncTask<Void, Integer, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(SpaHome.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return ServerMethod.getSourceCode(Globals.STAFF2_URL);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pd.cancel();



            try {
                JSONArray jsonArray = new JSONArray(result);
                if (jsonArray.length() == 0) {
                    Utils.showIosAlert(SpaHome.this, "Staff", "No Staff found.");
                } else {
                    Staff2List.staff2List = new ArrayList<Staff2Obj>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each entry is parsed in its own try block, so an entry with a missing
                        // key is skipped and the rest still load.
                        try {
                            JSONObject staffObject = jsonArray.getJSONObject(i);
                            Staff2Obj staff2Obj = new Staff2Obj();
                            staff2Obj.setStaff_id(staffObject.getString("staff_id"));
                            staff2Obj.setName(staffObject.getString("name"));
                            staff2Obj.setDesignation(staffObject.getString("designation"));
                            staff2Obj.setImage(staffObject.getString("image"));
                            staff2Obj.setDescription(staffObject.getString("description"));
                            staff2Obj.setProduct1_name(staffObject.getString("product1_name"));
                            staff2Obj.setProduct1(staffObject.getString("product1"));
                            staff2Obj.setProduct2_name(staffObject.getString("product2_name"));
                            staff2Obj.setProduct2(staffObject.getString("product2"));
                            staff2Obj.setProduct3_name(staffObject.getString("product3_name"));
                            staff2Obj.setProduct3(staffObject.getString("product3"));
                            staff2Obj.setProduct4_name(staffObject.getString("product4_name"));
                            staff2Obj.setProduct4(staffObject.getString("product4"));
                            staff2Obj.setStaff_order(staffObject.getString("staff_order"));
                            staff2Obj.setEmail(staffObject.getString("email"));
                            staff2Obj.setPassword(staffObject.getString("password"));
                            staff2Obj.setPhone(staffObject.getString("phone"));
                            staff2Obj.setStatus(staffObject.getString("status"));
                            staff2Obj.setGallery_url(staffObject.getString("gallery_url"));
                            staff2Obj.setUrl(staffObject.getString("url"));
                            staff2Obj.setHours(staffObject.getString("hours"));
                            JSONArray staffServicesArray = staffObject.getJSONArray("service");
                            String staffServices = "";
                            // Joins the service names with commas and no spaces, so ["Cut",
                            // "Color"] becomes "Cut,Color"; an empty array leaves an empty string.
                            for (int j = 0; j < staffServicesArray.length(); j++) {
                                if (j == 0) {
                                    staffServices = staffServicesArray.getString(j);
                                } else {
                                    staffServices = staffServices + "," + staffServicesArray.getString(j);
                                }
                            }
                            staff2Obj.setStaff_services(staffServices);
                            Staff2List.staff2List.add(staff2Obj);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    Intent i = new Intent(SpaHome.this, Staff2List.class);
                    i.putExtra("title", "Staff");
                    startActivity(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }

    /**
     * Posts the entered email to SALON_NEWSLETTER. An integer msg of 1 shows success; any other
     * value, or a reply that cannot be parsed, shows the error alert.
     */
    class NewsLetter extends AsyncTask<Void, Integer, String> {

        String mEmail;

        public NewsLetter(String email) {
            mEmail = email;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(SpaHome.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return ServerMethod.postNewsLetter(ctx, Globals.SALON_NEWSLETTER, mEmail);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getInt("msg") == 1) {
                    Utils.showIosAlert((Activity) ctx, "Success", "Your email address successfully added for Newsletter");
                } else {
                    Utils.showIosAlert((Activity) ctx, "Error", "Error occured. Please try again later");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Utils.showIosAlert((Activity) ctx, "Error", "Error occured. Please try again later");
            }
        }

    }

    /**
     * Fetches the gallery JSON array and fills three static lists on GalleryUrlActivity with the
     * image, title and description at the same index, then opens that screen. An empty array shows
     * "No images found."; this task uses its own pd field.
     */
    private class DownloadFilesImages extends AsyncTask<Void, Integer, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(SpaHome.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return ServerMethod.getSourceCode(Globals.getGalleryURL());

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pd.cancel();

            try {
                JSONArray jsonArray = new JSONArray(result);
                if (jsonArray.length() == 0) {
                    Utils.showIosAlert(SpaHome.this, "Gallery", "No images found.");
                } else {
                    // Fresh lists are created each time. If an entry lacks a key, the catch below
                    // stops the loop with the lists partly filled, and no screen opens.
                    GalleryUrlActivity.items = new ArrayList<String>();
                    GalleryUrlActivity.itemNames = new ArrayList<String>();
                    GalleryUrlActivity.itemdesc = new ArrayList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        GalleryUrlActivity.items.add(jsonArray.getJSONObject(i)
                                .getString("gallery_image"));
                        GalleryUrlActivity.itemNames.add(jsonArray
                                .getJSONObject(i).getString("gallery_title"));
                        GalleryUrlActivity.itemdesc.add(jsonArray
                                .getJSONObject(i).getString(
                                        "gallery_description"));
                    }
                    Intent i = new Intent(SpaHome.this, GalleryUrlActivity.class);
                    startActivity(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }




}
