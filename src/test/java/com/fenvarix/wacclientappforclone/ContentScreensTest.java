/*
 * Drives the app's content screens under Robolectric and checks what each one shows and which
 * screen it opens next. Every test starts with freshServer, builds activities with
 * Robolectric.buildActivity and uses idleUntil to wait for asynchronous loads, alerts or toasts
 * before asserting. Shared helpers read the latest alert's message, the next started intent and
 * the rows of a list adapter. Some tests point a static Globals endpoint at NO_SERVER to force a
 * screen's failure branch, then restore it in a finally block so the change cannot leak into later
 * tests.
 */
package com.fenvarix.wacclientappforclone;

import static com.fenvarix.wacclientappforclone.AppTestSupport.makeCurrent;
import static com.fenvarix.wacclientappforclone.AppTestSupport.freshServer;
import static com.fenvarix.wacclientappforclone.AppTestSupport.NO_SERVER;
import static com.fenvarix.wacclientappforclone.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.header.Header;
import com.fenvarix.wacclientappforclone.loyalty.LoyaltyMain;
import com.fenvarix.wacclientappforclone.loyalty.LoyaltyRegister;
import com.fenvarix.wacclientappforclone.models.Result;
import com.fenvarix.wacclientappforclone.modules.Menu;
import com.fenvarix.wacclientappforclone.modules.MenuSubCategory;
import com.fenvarix.wacclientappforclone.retrofit.ApiRequest;
import com.fenvarix.wacclientappforclone.retrofit.RetrofitRequest;
import com.fenvarix.wacclientappforclone.utils.GlobalAppData;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** Menus, hours and newsletter, settings, loyalty registration, directions. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
    /**
     * Application context used to build intents and to read the "settings" and "loyalty"
     * SharedPreferences that the screens write.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test. The assertions below depend on the fixed data they read back,
        // such as module 61 having two categories.
        freshServer();
    }

    /** The message of the latest alert, or "". */
    static String alert() {
        // Gives "" both when there is no alert and when the latest alert is no longer showing, so
        // idleUntil predicates can compare strings without null checks.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null || !d.isShowing() ? "" : String.valueOf(shadowOf(d).getMessage());
    }

    /** Waits for the next screen the activity starts. */
    static Intent next(Activity a) {
        // Peeks first so the wait does not consume the intent; getNextStartedActivity then removes
        // it, so a second call returns the activity started after it.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The rows a list shows, one a line. */
    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        ListAdapter ad = list.getAdapter();
        // A null adapter gives "" instead of failing, which lets idleUntil poll before the list
        // loads. Each row is printed with the item's toString, so "Wash, cut and style\n$45" means
        // description and price print on separate lines.
        for (int i = 0; ad != null && i < ad.getCount(); i++) {
            sb.append(ad.getItem(i)).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void menuListsCategoriesAndATapShowsItsItems() {
        // module_id 61 selects the menu to load, and the title is reused in the screen's alerts.
        Menu menu = Robolectric.buildActivity(Menu.class, new Intent(app, Menu.class)
                .putExtra("title", "Hair Menu").putExtra("module_id", 61)).setup().get();
        ListView lv = menu.findViewById(R.id.listView1);
        // The categories arrive asynchronously, so the adapter stays null until the load finishes.
        idleUntil(() -> lv.getAdapter() != null);
        assertEquals(2, lv.getAdapter().getCount());
        TextView row = (TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.sp_title);
        assertEquals("Color", row.getText().toString());
        // Tapping row 0 (Haircuts) starts MenuSubCategory. That intent is then used to build the
        // sub screen for checking.
        lv.getAdapter().getView(0, null, lv).performClick();
        Intent sub = next(menu);
        MenuSubCategory items = Robolectric.buildActivity(MenuSubCategory.class, sub).setup().get();
        assertEquals("Haircuts", ((Header) items.findViewById(R.id.header)).title.getText());
        String shown = rows(items.findViewById(R.id.list));
        // Excluding "Full Color" checks that only the tapped category's items are listed.
        assertTrue(shown, shown.contains("Women's Cut") && shown.contains("Wash, cut and style\n$45")
                && shown.contains("Men's Cut") && !shown.contains("Full Color"));

        String url = Globals.MENU_DETAILS_DYN;
        // With the details endpoint unreachable, tapping Color must show an alert built from the
        // category name and must start no screen.
        Globals.MENU_DETAILS_DYN = NO_SERVER;
        try {
            lv.getAdapter().getView(1, null, lv).performClick();
            idleUntil(() -> alert().equals("There is no Color currently. Please check back later."));
            assertEquals(null, shadowOf(menu).getNextStartedActivity());
        } finally {
            // Globals.MENU_DETAILS_DYN is static, so it has to be restored even when an assertion
            // fails.
            Globals.MENU_DETAILS_DYN = url;
        }
    }

    @Test
    public void emptyMenuAlertsAndLeaves() {
        // Module 69 has no categories, so the alert text is built from the "Spa Menu" title.
        Menu menu = Robolectric.buildActivity(Menu.class, new Intent(app, Menu.class)
                .putExtra("title", "Spa Menu").putExtra("module_id", 69)).setup().get();
        idleUntil(() -> alert().contains("There is no Spa Menu currently"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The OK handler's finish only takes effect after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }

    /** Taps Newsletter, types the email and taps OK. */
    private static void newsletter(Hours hours, String email) {
        // The tap opens an alert whose view is cast to EditText, so the dialog's content must be a
        // single EditText.
        hours.findViewById(R.id.newsletter).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(email);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the validation and sends the signup request before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hoursShowAndNewsletterSignsUpAndTeamListsStaff() throws Exception {
        // Home loads the salon's website settings, which hold its hours and staff modules.
        makeCurrent(101);
        // Hours reads the hours that SpaHome stores after loading the settings. Without this step
        // the wait below would never end.
        Robolectric.buildActivity(SpaHome.class).setup();
        idleUntil(() -> !Globals.getSalonHours(app).isEmpty());
        Hours hours = Robolectric.buildActivity(Hours.class).setup().get();
        // The salon's hours are shown one entry per line.
        assertEquals("Mon-Fri 9am-7pm\nSat 9am-5pm\nSun closed",
                ((TextView) hours.findViewById(R.id.content)).getText().toString());
        newsletter(hours, "new@example.com");
        idleUntil(() -> alert().equals("Your email address successfully added for Newsletter"));

        hours.findViewById(R.id.ourteam).performClick();
        // Item 1 of the team chooser leads to module 32, the second staff module.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent team = next(hours);
        assertEquals(32, team.getIntExtra("module_id", 0));
        Staff2List staff = Robolectric.buildActivity(Staff2List.class, team).setup().get();
        ListView list = staff.findViewById(R.id.list);
        idleUntil(() -> rows(list).contains("Ava Reed"));
        // Mia Stone must be absent, so the list shows only the chosen module's staff.
        assertTrue(rows(list).contains("Colorist") && !rows(list).contains("Mia Stone"));
    }

    @Test
    public void newsletterRefusesABadOrRepeatedEmail() throws Exception {
        makeCurrent(101);
        Hours hours = Robolectric.buildActivity(Hours.class).setup().get();
        // A malformed address is rejected at once with a toast, so no wait is needed.
        newsletter(hours, "not-an-email");
        assertEquals("Please enter valid email address.", ShadowToast.getTextOfLatestToast());
        newsletter(hours, "anna@example.com");
        idleUntil(() -> alert().startsWith("Your email address successfully"));
        // Sending the same address again returns the generic error alert instead of the success
        // message.
        newsletter(hours, "anna@example.com");
        idleUntil(() -> alert().equals("Error occured. Please try again later"));
    }

    @Test
    public void settingsShowSavedChoicesAndSaveThem() {
        // A stored reviewEmail lets Settings save. Without it, saving asks the user to log in, as
        // the next test shows.
        Globals.savePreferences(app, "reviewEmail", "anna@example.com");
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // With nothing saved yet, the defaults are email No, reminder Yes and geo On.
        assertTrue(settings.emailNo.isChecked() && settings.reminderYes.isChecked() && settings.geoOn.isChecked());
        settings.emailYes.setChecked(true);
        settings.geoOff.setChecked(true);
        settings.save.performClick();
        idleUntil(() -> alert().equals("Your preferences have been saved."));
        android.content.SharedPreferences saved = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // The getBoolean defaults are the opposite of the expected values, so a missing key fails
        // the check.
        assertTrue(saved.getBoolean("email_value", false) && !saved.getBoolean("geo_value", true));
        // A new Settings instance reads the stored choices back into its radio buttons.
        Settings again = Robolectric.buildActivity(Settings.class).setup().get();
        assertTrue(again.emailYes.isChecked() && again.geoOff.isChecked());
    }

    @Test
    public void settingsWithoutLoginOrRefusedAreNotStored() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.save.performClick();
        // The login prompt appears synchronously, so no wait is needed.
        assertTrue(alert().startsWith("Please login using Check Appt button"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // The server refuses this address: saving shows a progress dialog, which closes with no
        // alert and stores nothing.
        Globals.savePreferences(app, "reviewEmail", "nobody@example.com");
        settings.emailYes.setChecked(true);
        settings.save.performClick();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(progress.isShowing());
        // Waits on the dialog captured above, because the latest alert may change while polling.
        idleUntil(() -> !progress.isShowing());
        assertEquals("", alert());
        assertFalse(app.getSharedPreferences("settings", Context.MODE_PRIVATE).contains("email_value"));
    }

    /** Fills the loyalty form and taps Register. */
    private static void register(Activity form, String name, String email, String phone, String zip) {
        ((EditText) form.findViewById(R.id.username)).setText(name);
        ((EditText) form.findViewById(R.id.email)).setText(email);
        ((EditText) form.findViewById(R.id.phone)).setText(phone);
        ((EditText) form.findViewById(R.id.zip)).setText(zip);
        // The form checks its fields in order before sending anything; see
        // loyaltyChecksTheFormInOrder.
        form.findViewById(R.id.register).performClick();
    }

    @Test
    public void loyaltyRegistersOrShowsTheRefusalAndAStoredUserOpensLoyaltyMain() throws Exception {
        makeCurrent(101);
        LoyaltyRegister form = Robolectric.buildActivity(LoyaltyRegister.class).setup().get();
        String url = Globals.LOYALTY_REGISTER;
        // When the register endpoint cannot be reached, the form shows the "Please try again
        // later" toast and stays open.
        Globals.LOYALTY_REGISTER = NO_SERVER;
        try {
            register(form, "Nina Ray", "nina@example.com", "(555) 201-0009", "62701");
            idleUntil(() -> "Please try again later".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Globals.LOYALTY_REGISTER = url;
        }
        // A successful registration starts LoyaltyMain and finishes the form.
        register(form, "Nina Ray", "nina@example.com", "(555) 201-0009", "62701");
        assertEquals(LoyaltyMain.class.getName(), next(form).getComponent().getClassName());
        assertTrue(form.isFinishing());
        LoyaltyRegister again = Robolectric.buildActivity(LoyaltyRegister.class).setup().get();
        // The registration is now stored, so a new LoyaltyRegister forwards to LoyaltyMain during
        // setup with no wait.
        assertEquals(LoyaltyMain.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Without the stored id (another phone), the server refuses the same email for the salon.
        app.getSharedPreferences("loyalty", Context.MODE_PRIVATE).edit().clear().commit();
        LoyaltyRegister other = Robolectric.buildActivity(LoyaltyRegister.class).setup().get();
        // A phone number without punctuation passes the form's check.
        register(other, "Nina", "nina@example.com", "5552010009", "62701");
        idleUntil(() -> "Already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void loyaltyChecksTheFormInOrder() throws Exception {
        makeCurrent(101);
        LoyaltyRegister form = Robolectric.buildActivity(LoyaltyRegister.class).setup().get();
        // Each row holds name, email, phone, zip and the expected toast. Each row fixes the field
        // the row above failed on, so the toast names the first failing check: a blank name, a bad
        // email, the short "555-01", then the short zip "627".
        String[][] cases = {
                {" ", "bad", "1", "1", "Please enter name"},
                {"Nina", "bad", "1", "1", "Please enter valid email address"},
                {"Nina", "nina@example.com", "555-01", "1", "Please enter valid phone number"},
                {"Nina", "nina@example.com", "5552010009", "627", "Please enter valid zip code"}};
        for (String[] c : cases) {
            register(form, c[0], c[1], c[2], c[3]);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected attempts started a screen or closed the form.
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }

    @Test
    public void directionsMarkTheSalonAndNavigate() throws Exception {
        DirectionsHome dir = null;
        String location = null;
        // Uses two salons so the marker and navigation target must follow the current salon rather
        // than a fixed one.
        for (int id : new int[] {101, 103}) {
            Result salon = makeCurrent(id);
            location = salon.getLOCATION();
            dir = Robolectric.buildActivity(DirectionsHome.class).setup().get();
            GoogleMap[] map = new GoogleMap[1];
            ((SupportMapFragment) dir.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
            Marker marker = map[0].getMarkers().get(0);
            assertEquals(salon.getSALONNAME(), marker.getTitle());
            // LOCATION is a "latitude,longitude" string, compared with the marker position printed
            // as doubles.
            assertEquals(location, marker.getPosition().latitude + "," + marker.getPosition().longitude);
            dir.findViewById(R.id.navigation).performClick();
            Intent nav = shadowOf(dir).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, nav.getAction());
            assertEquals("google.navigation:q=" + location, nav.getDataString());
        }
        // When the manufacturer reports Amazon, navigation opens a maps web URL instead of a
        // google.navigation intent.
        ShadowBuild.setManufacturer("Amazon");
        dir.findViewById(R.id.navigation).performClick();
        assertEquals("http://maps.google.com/?q=" + location, shadowOf(dir).getNextStartedActivity().getDataString());
    }
}
