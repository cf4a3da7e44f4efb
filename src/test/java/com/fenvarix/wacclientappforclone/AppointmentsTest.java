/*
 * Drives the appointment screens against the test salon server under Robolectric. Each test starts
 * from the server's seed data and logs a seeded client in through the real login call, so the
 * screens find a token and client id in preferences. It then builds the activity and runs the main
 * looper until the expected rows or alert appear. Failures are forced by pointing Globals.BASE_URL
 * or Globals.LASTMIN_APPTS_DYN at a broken address. Each is restored in a finally block, because
 * both are static and shared with later tests.
 */
package com.fenvarix.wacclientappforclone;

import static com.fenvarix.wacclientappforclone.AppTestSupport.freshServer;
import static com.fenvarix.wacclientappforclone.AppTestSupport.NO_SERVER;
import static com.fenvarix.wacclientappforclone.AppTestSupport.idleUntil;
import static com.fenvarix.wacclientappforclone.ContentScreensTest.alert;
import static com.fenvarix.wacclientappforclone.ContentScreensTest.next;
import static com.fenvarix.wacclientappforclone.ContentScreensTest.rows;
import static com.fenvarix.wacclientappforclone.AppTestSupport.makeCurrent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvarix.wacclientappforclone.appointments.AppointmentList;
import com.fenvarix.wacclientappforclone.appointments.AvailableApptList;
import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.integration.PastConfAppointmentsActivity;
import com.fenvarix.wacclientappforclone.retrofit.ApiRequest;
import com.fenvarix.wacclientappforclone.retrofit.RetrofitRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** Upcoming / past appointments, and last-minute appointments from a push. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Reloads the seed data, so appointments or sessions left by an earlier test don't leak
        // in.
        freshServer();
    }

    /** Logs the client in at the server and stores the session as BookLogin does. */
    private void login(String email, String pin) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("pin", pin);
        body.addProperty("dbname", "salon_aurora");
        Object reply = RetrofitRequest.getSalonsRetrofitInstance().create(ApiRequest.class).login(body).execute().body();
        // A rejected login leaves the body null, and reading it back here throws, so the test
        // fails at setup rather than later.
        JSONObject client = new JSONObject(new Gson().toJson(reply)).getJSONObject("result");
        Globals.savePreferences(app, "token", client.getString("token"));
        Globals.savePreferences(app, "client_id", client.getString("Id"));
    }

    /** The list the fragment at a tab shows. */
    private static String tab(PastConfAppointmentsActivity a, int position) {
        // Position 0 is the upcoming fragment and 1 the past one; the rows are read from the
        // fragment's root view, which is the ListView.
        return rows((ListView) (position == 0 ? a.mFragmentAtPos0 : a.mFragmentAtPos1).getView());
    }

    /** Taps the tab at position. */
    private static void pick(PastConfAppointmentsActivity a, int position) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(position).performClick();
    }

    @Test
    public void appointmentListShowsUpcomingThenPast() throws Exception {
        login("anna@example.com", "1234");
        AppointmentList list = Robolectric.buildActivity(AppointmentList.class).setup().get();
        // Waits for the upcoming call's reply; the 2030 Blow-dry booking is the seeded upcoming
        // one.
        idleUntil(() -> tab(list, 0).contains("Blow-dry"));
        assertTrue(tab(list, 0).contains("2030-06-01 09:30:00\nMia Stone - Booked"));
        // Past appointments must not appear on the upcoming tab.
        assertTrue(!tab(list, 0).contains("Full Color"));
        pick(list, 1);
        idleUntil(() -> tab(list, 1).contains("Full Color"));
        // Past rows are newest first: 2026-01-20 is listed above 2025-11-14.
        assertTrue(tab(list, 1).indexOf("2026-01-20") < tab(list, 1).indexOf("2025-11-14"));
        assertTrue(!tab(list, 1).contains("Blow-dry"));
    }

    @Test
    public void noAppointmentsAlert() throws Exception {
        login("sam@example.com", "2222");
        PastConfAppointmentsActivity list = Robolectric.buildActivity(PastConfAppointmentsActivity.class).setup().get();
        // This client has no appointments, so each tab's empty reply shows its own alert, the past
        // one once that tab is picked.
        idleUntil(() -> alert().equals("There is no upcoming appointments"));
        pick(list, 1);
        idleUntil(() -> alert().equals("There is no past appointments"));
    }

    @Test
    public void anErrorStatusOnEitherTabShowsAnAlert() throws Exception {
        login("anna@example.com", "1234");
        String base = Globals.BASE_URL;
        Globals.BASE_URL = base + "gone/"; // every call there answers 404, with no body
        try {
            PastConfAppointmentsActivity list = Robolectric.buildActivity(PastConfAppointmentsActivity.class).setup().get();
            idleUntil(() -> alert().equals("Something went wrong. Please try again later"));
            // Dismissed before the past tab is tapped, so that tab's own call raises the next
            // alert.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            pick(list, 1);
            idleUntil(() -> alert().equals("Something went wrong. Please try again later"));
        } finally {
            // Restored even on failure, because every Retrofit client is built from this static
            // value.
            Globals.BASE_URL = base;
        }
    }

    /** Opens home of the salon with a last-minute push and taps OK once its settings are loaded. */
    private SpaHome push(int salonId) throws Exception {
        makeCurrent(salonId);
        // The message extra becomes the alert text checked below.
        SpaHome home = Robolectric.buildActivity(SpaHome.class, new Intent(app, SpaHome.class)
                .putExtra("message", "Last minute openings").putExtra("type", "10")).setup().get();
        // The alert is checked only once the salon hours are filled in, which marks the settings
        // load as done.
        idleUntil(() -> !Globals.getSalonHours(app).isEmpty());
        assertEquals("Last minute openings", alert());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the OK tap queued on the main looper before the caller looks at started
        // activities.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void lastMinutePushListsTheAppointments() throws Exception {
        // Salon 101 has last-minute openings in the seed data, so the OK tap leads to
        // AvailableApptList.
        SpaHome home = push(101);
        Intent open = next(home);
        assertEquals(AvailableApptList.class.getName(), open.getComponent().getClassName());
        AvailableApptList list = Robolectric.buildActivity(AvailableApptList.class, open).setup().get();
        String shown = rows(list.findViewById(R.id.list));
        // The first argument prints the rows if any check fails.
        assertTrue(shown, shown.contains("2030-04-01 10:00 AM") && shown.contains("Haircut with Mia Stone\n20% off")
                && shown.contains("Full Color with Ava Reed"));
    }

    @Test
    public void lastMinuteCallThatFailsAsksToTryAgain() throws Exception {
        makeCurrent(101);
        SpaHome home = Robolectric.buildActivity(SpaHome.class).setup().get();
        idleUntil(() -> !Globals.getSalonHours(app).isEmpty());
        String url = Globals.LASTMIN_APPTS_DYN;
        // No server listens there, so the call fails at once.
        Globals.LASTMIN_APPTS_DYN = NO_SERVER;
        try {
            // Called directly, without a push, to reach the failing request.
            home.availableAppts();
            idleUntil(() -> alert().equals("Please try again later"));
        } finally {
            Globals.LASTMIN_APPTS_DYN = url;
        }
    }

    @Test
    public void noLastMinuteAppointmentsAlertAfterASalonWithThem() throws Exception {
        SpaHome first = push(101);
        assertEquals(AvailableApptList.class.getName(), next(first).getComponent().getClassName());
        first.onBackPressed();
        // Back from home starts the salon search; building it from that intent passes through that
        // screen before home of salon 102 opens.
        Robolectric.buildActivity(SearchSalonActivity.class, next(first)).setup();
        SpaHome home = push(102);
        // Salon 102's empty reply must still give this alert, even though 101's list was shown
        // before.
        idleUntil(() -> alert().equals("No Last Minute Appts Found"));
        // No screen is started for an empty result.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
