/*
 * Opens SpaHome for a salon picked in the launcher and checks what the website settings request
 * stores: string preferences plus static module lists in Globals. The second test points the
 * settings endpoint at a URL that answers the wrong shape and checks that the stored privacy
 * policy is cleared. It then checks that home without a network shows an alert and finishes.
 */
package com.fenvarix.wacclientappforclone;

import static com.fenvarix.wacclientappforclone.AppTestSupport.freshServer;
import static com.fenvarix.wacclientappforclone.AppTestSupport.idleUntil;
import static com.fenvarix.wacclientappforclone.SalonSearchTest.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.constants.ModuleModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home opened for a salon picked in the launcher loads that salon's website settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeSettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        freshServer();
    }

    private static List<Integer> ids(List<ModuleModel> modules) {
        List<Integer> ids = new ArrayList<>();
        for (ModuleModel m : modules) {
            ids.add(m.getModule_id());
        }
        return ids;
    }

    @Test
    public void homeLoadsTheSalonSettingsAndModules() {
        // These lists are static and outlive activities, so they are cleared to make the
        // assertions see only this load.
        Globals.specials.clear();
        Globals.gallery.clear();
        Globals.staff2.clear();
        // pick builds the intent that the launcher produces for the named salon.
        Robolectric.buildActivity(SpaHome.class, pick("Aurora Hair Studio")).setup();
        // Waits until privacy_policy is stored, as the sign that the settings have been handled.
        idleUntil(() -> !Globals.loadPreferences(app, "privacy_policy").isEmpty());
        assertEquals("https://aurora.example/privacy", Globals.loadPreferences(app, "privacy_policy"));
        assertEquals("Referrals2", Globals.loadPreferences(app, "referrals_type"));
        assertEquals("register", Globals.loadPreferences(app, "loyalty_login_type"));
        assertEquals("https://booking.example/salon_aurora/appointments", Globals.loadPreferences(app, "appt_url"));
        assertEquals(Arrays.asList(11, 12), ids(Globals.specials));
        assertEquals(Arrays.asList(21), ids(Globals.gallery));
        assertEquals(Arrays.asList(31, 32), ids(Globals.staff2));
        // lma and apptid are stored as strings of module ids.
        assertEquals("41", Globals.loadPreferences(app, "lma"));
        assertEquals("51", Globals.loadPreferences(app, "apptid"));
    }

    @Test
    public void unreadableSettingsClearPolicyAndOfflineHomeLeaves() {
        String settings = Globals.WEBSITE_SETTING;
        Globals.WEBSITE_SETTING = Globals.STAFF2_URL; // answers a JSON array, not the settings object
        try {
            // An old value is stored first to show that the failed load clears it instead of
            // leaving it in place.
            Globals.savePreferences(app, "privacy_policy", "https://old.example/privacy");
            Robolectric.buildActivity(SpaHome.class, pick("Cedar Nail Bar")).setup();
            idleUntil(() -> Globals.loadPreferences(app, "privacy_policy").isEmpty());
        } finally {
            Globals.WEBSITE_SETTING = settings;
        }

        // No active network makes home show the connection alert, and OK finishes it.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SpaHome home = Robolectric.buildActivity(SpaHome.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Check Your Internet Connection.", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(home::isFinishing);
    }
}
