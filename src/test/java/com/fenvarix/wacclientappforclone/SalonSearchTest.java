/*
 * Drives the launcher's salon search screen through Robolectric against the local salon server
 * that freshServer prepares before each test. The static helpers build on each other: launch
 * starts the activity from the package's launch intent, shown runs the looper until the list's
 * adapter holds exactly n rows and reads their titles after a manual layout, and pick combines
 * both to tap a named row and return the intent that tap started. Tests change shared static state
 * in Globals, GlobalAppData, shared preferences and system properties; the ones that replace
 * BASE_URL or the salon.data property put the old value back in finally blocks.
 */
package com.fenvarix.wacclientappforclone;

import static com.fenvarix.wacclientappforclone.AppTestSupport.freshServer;
import static com.fenvarix.wacclientappforclone.AppTestSupport.NO_SERVER;
import static com.fenvarix.wacclientappforclone.AppTestSupport.progressShowing;
import static com.fenvarix.wacclientappforclone.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.models.Result;
import com.fenvarix.wacclientappforclone.retrofit.ApiRequest;
import com.fenvarix.wacclientappforclone.retrofit.RetrofitRequest;
import com.fenvarix.wacclientappforclone.utils.GlobalAppData;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.SalonServer;

/** The salon search screen (the launcher) against the salon server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SalonSearchTest {

    /**
     * Application whose shared preferences the tests write and read through
     * Globals.savePreferences and loadPreferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        freshServer();
    }

    /** Starts the app from the launcher intent. */
    static ActivityController<SearchSalonActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start, resume and visible, so the screen's first salon request has
        // already been made when this returns.
        return Robolectric.buildActivity(SearchSalonActivity.class, launch).setup();
    }

    /** The salon names the list shows once it holds n rows. */
    static List<String> shown(SearchSalonActivity search, int n) {
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Loading is asynchronous, so the looper runs until the adapter exists and its count
        // equals n exactly; any other count keeps it waiting.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        list.measure(0, 0);
        // A RecyclerView outside a window makes no view holders until it is measured and laid out;
        // the tall 2000-pixel height leaves room for the rows the tests expect, so row() finds a
        // holder at each position.
        list.layout(0, 0, 480, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.row_title)).getText().toString());
        }
        return names;
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder, so
        // callers lay the list out first, as shown does.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks the salon in the launcher as a user does and returns the intent the tap started. */
    static Intent pick(String salonName) {
        SearchSalonActivity search = launch().get();
        // A name that is not listed gives -1, and row then finds no holder for it.
        int at = shown(search, 3).indexOf(salonName);
        row(search.findViewById(R.id.recyclerView), at).performClick();
        // getNextStartedActivity removes the recorded intent, so a second call returns the next
        // one or null.
        return shadowOf(search).getNextStartedActivity();
    }

    @Test
    public void listsTheActiveSalons() {
        // Exactly three rows, in this order, from the server's initial data.
        assertEquals(Arrays.asList("Aurora Hair Studio", "Birch Day Spa", "Cedar Nail Bar"), shown(launch().get(), 3));
    }

    @Test
    public void typingFiltersByNameAndClearingShowsAll() {
        SearchSalonActivity search = launch().get();
        shown(search, 3);
        EditText field = search.findViewById(R.id.salonSearchView);
        // Mixed-case input still matches, so the filter compares names without regard to case.
        field.setText("bIRch");
        assertEquals(Arrays.asList("Birch Day Spa"), shown(search, 1));
        // An empty query brings back the full list.
        field.setText("");
        assertEquals(3, shown(search, 3).size());
    }

    @Test
    public void tapOpensHomeOfThatSalon() {
        // Cleared first so the later check proves that opening SpaHome sets OB_URL from the picked
        // salon.
        Globals.OB_URL = null;
        Intent home = pick("Birch Day Spa");
        assertEquals(SpaHome.class.getName(), home.getComponent().getClassName());
        // The tap stores the picked Result in GlobalAppData and copies its id and name into
        // Globals before the home screen starts.
        assertEquals("Birch Day Spa", GlobalAppData.getInstance().getResultObject().getSALONNAME());
        assertEquals(102, Globals.SALON_ID);
        assertEquals("Birch Day Spa", Globals.SALON_NAME);
        SpaHome spa = Robolectric.buildActivity(SpaHome.class, home).setup().get();
        assertEquals("https://booking.example/salon_birch", Globals.OB_URL);
        // Writes the Result to a Parcel and reads it back through CREATOR to check that the
        // booking URL field survives the round trip.
        Parcel parcel = Parcel.obtain();
        GlobalAppData.getInstance().getResultObject().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("https://booking.example/salon_birch", ((Result) Result.CREATOR.createFromParcel(parcel)).getObUrl());
        // Glide keeps its request on the view under glide_custom_view_target_tag, and the
        // request's string form names the model being loaded.
        Object logo = spa.findViewById(R.id.salonLogoImageView).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(logo), String.valueOf(logo).contains("[model=https://s3.us-east-2.amazonaws.com/app-logos/birch.png"));
    }

    @Test
    public void fiveQuickTapsOnLogoShowVersion() {
        SearchSalonActivity search = launch().get();
        View logo = search.findViewById(R.id.logoImageView);
        TextView version = search.findViewById(R.id.tvVersion);
        // Four back-to-back taps leave the version hidden; the fifth reveals it.
        for (int i = 0; i < 4; i++) {
            logo.performClick();
        }
        assertEquals(View.GONE, version.getVisibility());
        logo.performClick();
        assertEquals(View.VISIBLE, version.getVisibility());
        // The whole text is compared, including the line break between its two parts.
        assertEquals("Version 2.3 (16)\nProduction", version.getText().toString());
    }

    @Test
    public void resumeWithStoredLoginLogsOut() throws Exception {
        ActivityController<SearchSalonActivity> search = launch();
        // Storing a client id and a token the server does not know, then pausing and resuming,
        // makes the screen check the session; the refusal shows the generic error and keeps the
        // stored id.
        Globals.savePreferences(app, "client_id", "1001");
        Globals.savePreferences(app, "token", "ended-session");
        search.pause().resume();
        idleUntil(() -> "Something went wrong. Please try again later".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1001", Globals.loadPreferences(app, "client_id"));

        JsonObject login = new JsonObject();
        login.addProperty("email", "anna@example.com");
        login.addProperty("pin", "1234");
        login.addProperty("dbname", "salon_aurora");
        // Logs in synchronously with execute through the app's own Retrofit client, so the token
        // stored next is one the server accepts.
        Object session = RetrofitRequest.getSalonsRetrofitInstance().create(ApiRequest.class).login(login).execute().body();
        // The body comes back as a plain Object, so it is turned into a Gson tree to read
        // result.token.
        Globals.savePreferences(app, "token", new Gson().toJsonTree(session).getAsJsonObject()
                .getAsJsonObject("result").get("token").getAsString());
        search.pause().resume();
        // With a valid token the resume logs the client out, clearing both client_id and token.
        idleUntil(() -> Globals.loadPreferences(app, "client_id").isEmpty());
        assertEquals("", Globals.loadPreferences(app, "token"));
    }

    @Test
    public void eachLoadClosesItsDialogAndFailedCallsSaySo() {
        // A second load starts before the first one is answered.
        ActivityController<SearchSalonActivity> search = Robolectric.buildActivity(SearchSalonActivity.class)
                .create().start().resume().pause().resume();
        // The pause and resume straight after the first resume start a second list load before the
        // first answers; the list must still fill and the progress dialog must close.
        shown(search.get(), 3);
        idleUntil(() -> !progressShowing());

        // BASE_URL is a static shared by every test, so the finally block puts it back even when
        // an assertion fails.
        String base = Globals.BASE_URL;
        try {
            Globals.savePreferences(app, "client_id", "1001");
            Globals.BASE_URL = base + "gone/"; // every call there answers 404, with no body
            search.pause().resume();
            idleUntil(() -> "Something went wrong. Please try again later".equals(ShadowToast.getTextOfLatestToast()));
            // A 404 with no body ends in the generic error and leaves client_id in place.
            assertEquals("1001", Globals.loadPreferences(app, "client_id"));

            Globals.savePreferences(app, "client_id", "");
            // With client_id emptied and NO_SERVER as the base, the call gets no HTTP answer at
            // all, and that failure must show its own message and close the dialog.
            Globals.BASE_URL = NO_SERVER;
            search.pause().resume();
            idleUntil(() -> "Please try again later".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(progressShowing());
        } finally {
            Globals.BASE_URL = base;
        }
    }

    @Test
    public void pushTokenIsRegisteredWithDeviceId() {
        // Fixes ANDROID_ID so the device id the app sends with its push token is known.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-6");
        launch();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The server records each push token against the device id sent with it; the test waits
        // until this token appears.
        idleUntil(() -> SalonServer.pushDevice(token) != null);
        assertEquals("device-6", SalonServer.pushDevice(token));
    }

    @Test
    public void emptySalonListShowsNoRows() throws Exception {
        Path seed = Files.createTempFile("no-salons", ".json");
        Files.writeString(seed, "{\"salons\": []}");
        // Points the server at a temporary seed with an empty salons array; SalonServer.reset then
        // reloads from it.
        System.setProperty("salon.data", seed.toString());
        try {
            SalonServer.reset();
            SearchSalonActivity search = launch().get();
            assertEquals(0, shown(search, 0).size());
            // The progress dialog must close even when the answer holds no salons.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            ((EditText) search.findViewById(R.id.salonSearchView)).setText("a");
            // Filtering an empty list still shows nothing.
            assertEquals(0, shown(search, 0).size());
        } finally {
            System.clearProperty("salon.data");
            // Clears the property and deletes the file so later tests do not load the empty seed.
            Files.delete(seed);
        }
    }
}
