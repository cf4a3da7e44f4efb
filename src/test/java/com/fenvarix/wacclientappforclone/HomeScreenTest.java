/*
 * Taps each tile on SpaHome for salons 101 to 103 and checks the screen, dial intent or dialog it
 * produces, including push messages delivered at start and through new intents. home() makes a
 * salon current, clears the stored hours, builds SpaHome and waits until hours are stored again,
 * which marks the settings as loaded. It then clears queued starts so that tap() sees only what
 * the tap started. The salons have different settings, so the same tile leads to different screens
 * per salon, and static Globals flags changed by a test are reset around it.
 */
package com.fenvarix.wacclientappforclone;

import static com.fenvarix.wacclientappforclone.AppTestSupport.makeCurrent;
import static com.fenvarix.wacclientappforclone.AppTestSupport.freshServer;
import static com.fenvarix.wacclientappforclone.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.wacclientappforclone.appointments.AppointmentList;
import com.fenvarix.wacclientappforclone.appointments.AvailableApptList;
import com.fenvarix.wacclientappforclone.bookonline.BookOnline;
import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.events.EventsList;
import com.fenvarix.wacclientappforclone.gallery.Gallery;
import com.fenvarix.wacclientappforclone.giftcards.GiftcardMain;
import com.fenvarix.wacclientappforclone.header.Header;
import com.fenvarix.wacclientappforclone.imagegallery.ImageAlbum;
import com.fenvarix.wacclientappforclone.integration.BookLogin;
import com.fenvarix.wacclientappforclone.integration.ConfirmAppts;
import com.fenvarix.wacclientappforclone.integration.MYPoints;
import com.fenvarix.wacclientappforclone.integration.MillList;
import com.fenvarix.wacclientappforclone.loyalty.LoyaltyMain;
import com.fenvarix.wacclientappforclone.loyalty.LoyaltyRegister;
import com.fenvarix.wacclientappforclone.lottery.ScratchOff;
import com.fenvarix.wacclientappforclone.models.Result;
import com.fenvarix.wacclientappforclone.modules.Specials;
import com.fenvarix.wacclientappforclone.refer.ReferMain;
import com.fenvarix.wacclientappforclone.refer.ReferMain2;
import com.fenvarix.wacclientappforclone.retrofit.ApiRequest;
import com.fenvarix.wacclientappforclone.retrofit.RetrofitRequest;
import com.fenvarix.wacclientappforclone.reviews.ReviewDetail;
import com.fenvarix.wacclientappforclone.reviews.ReviewsList;
import com.fenvarix.wacclientappforclone.utils.GlobalAppData;
import com.fenvarix.wacclientappforclone.webview.AccountWebViewActivity;
import com.fenvarix.wacclientappforclone.webview.WebviewLoad;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

/** The home screen of a salon from the stand-in's list, with its website settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Kept so that tests can deliver new intents to the running home screen.
     */
    private ActivityController<SpaHome> ctl;
    private SpaHome home;

    @Before
    public void setUp() {
        freshServer();
        // IS_FROM_CHECKIN is static, so it is reset to keep an earlier test from changing home's
        // behavior.
        Globals.IS_FROM_CHECKIN = false;
    }

    @After
    public void tearDown() {
        // Restores the integration flag that myAccount sets to 0.
        Globals.IS_INTEGRATION_ENABLED = 1;
    }

    /** Makes the salon current as a tap in the launcher does and opens home; waits for its settings. */
    private SpaHome home(int id, Intent start) throws Exception {
        makeCurrent(id);
        // Clearing hours makes the wait below meaningful. A value left by an earlier home would
        // satisfy it at once.
        Globals.savePreferences(RuntimeEnvironment.getApplication(), "hours", "");
        ctl = Robolectric.buildActivity(SpaHome.class, start).setup();
        home = ctl.get();
        idleUntil(() -> !Globals.loadPreferences(home, "hours").isEmpty());
        // Drops whatever setup started, so the next() calls that follow see only intents caused by
        // the test.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    private SpaHome home(int id) throws Exception {
        return home(id, new Intent());
    }

    /** A stored login as the screens' branches read it (slc_id). */
    private void storedLogin() {
        // The login-gated branches tested below check that slc_id is stored.
        Globals.savePreferences(home, "slc_id", "t");
    }

    /** The next screen started (null: none). */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the home view and returns the next screen it starts (null: none). */
    private Intent tap(int viewId) {
        home.findViewById(viewId).performClick();
        // Runs work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return next();
    }

    private static void opens(Intent i, Class<?> cls) {
        assertEquals(cls.getName(), i.getComponent().getClassName());
    }

    private static String alert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Unlike ContentScreensTest.alert, this returns the latest alert's message even after it
        // is dismissed.
        return d == null ? "" : String.valueOf(shadowOf(d).getMessage());
    }

    private static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void accountAndBookOnlineLoadObUrl() throws Exception {
        home(101);
        // Both tiles load the salon's booking URL, and the web screen's header copies the tile's
        // label.
        for (int id : new int[]{R.id.ic1, R.id.ic2}) {
            Intent i = tap(id);
            WebviewLoad web = Robolectric.buildActivity(WebviewLoad.class, i).setup().get();
            assertEquals("https://booking.example/salon_aurora",
                    shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
            assertEquals(((TextView) home.findViewById(id)).getText(),
                    ((Header) web.findViewById(R.id.header)).title.getText());
        }
    }

    @Test
    public void callDialsSalonPhone() throws Exception {
        home(102);
        Intent i = tap(R.id.ic4);
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        // Dials salon 102's phone number without calling it.
        assertEquals("tel:5551230102", i.getDataString());
    }

    @Test
    public void checkInLogsInFirstThenPostsWithToken() throws Exception {
        home(101);
        // With no stored login, check-in first starts BookLogin for a result.
        tap(R.id.ic5);
        ShadowActivity.IntentForResult forLogin = shadowOf(home).getNextStartedActivityForResult();
        opens(forLogin.intent, BookLogin.class);
        BookLogin login = Robolectric.buildActivity(BookLogin.class, forLogin.intent).setup().get();
        ((EditText) login.findViewById(R.id.emailEt)).setText("anna@example.com");
        ((EditText) login.findViewById(R.id.passwordEt)).setText("1234");
        login.findViewById(R.id.register).performClick();
        idleUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The login result is delivered to home by hand, which triggers the check-in request.
        shadowOf(home).receiveResult(forLogin.intent, Activity.RESULT_OK, null);
        idleUntil(() -> alert().equals("You are checked in"));

        // Now logged in, a second tap posts directly and starts no screen. Resetting the alerts
        // makes the wait see only the new alert.
        ShadowAlertDialog.reset();
        assertEquals(null, tap(R.id.ic5));
        idleUntil(() -> alert().equals("You are checked in"));
    }

    @Test
    public void checkInWithUnreachableServerSaysCannotConnect() throws Exception {
        home(101);
        // A stored token skips the login step.
        Globals.savePreferences(home, "token", "t");
        String address = Globals.CHECKIN_API;
        // Port 1 on loopback refuses the connection, which leads to the cannot-connect alert.
        Globals.CHECKIN_API = "http://127.0.0.1:1/api/client/online/status/checkedin";
        try {
            tap(R.id.ic5);
            idleUntil(() -> alert().startsWith("Cannot connect to the server"));
        } finally {
            Globals.CHECKIN_API = address;
        }
    }

    @Test
    public void giftCardsUrlOrScreen() throws Exception {
        home(103);
        // Salon 103 has a gift card URL and opens it in a web view. Salon 101 opens the native
        // gift card screen.
        Intent i = tap(R.id.ic6);
        opens(i, WebviewLoad.class);
        assertEquals("https://giftcards.example/salon_cedar", i.getStringExtra("url"));
        home(101);
        opens(tap(R.id.ic6), GiftcardMain.class);
    }

    @Test
    public void specialsChooserAndGalleryImages() throws Exception {
        home(101);
        // Salon 101 has two specials modules, so a chooser appears and no screen starts yet. Item
        // 1, "Holiday Deals", maps to module 12.
        assertEquals(null, tap(R.id.ic7));
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Holiday Deals", shadowOf(chooser).getItems()[1]);
        shadowOf(chooser).clickOnItem(1);
        Intent i = next();
        opens(i, Specials.class);
        assertEquals(12, i.getIntExtra("module_id", 0));

        // The gallery tile opens the gallery module directly, and its header shows the module's
        // title.
        i = tap(R.id.ic9);
        Gallery gallery = Robolectric.buildActivity(Gallery.class, i).setup().get();
        ListView list = gallery.findViewById(R.id.list);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(1).toString().contains("Balayage"));
        assertEquals("Our Work", ((Header) gallery.findViewById(R.id.header)).title.getText());
    }

    @Test
    public void dyServiceWithNoneOrOneModule() throws Exception {
        home(102);
        // Salon 102 has no specials module and alerts "Not found". Salon 103 has exactly one and
        // opens it directly with module 13.
        assertEquals(null, tap(R.id.ic7));
        assertEquals("Not found", alert());
        home(103);
        Intent i = tap(R.id.ic7);
        opens(i, Specials.class);
        assertEquals(13, i.getIntExtra("module_id", 0));
    }

    @Test
    public void loyalty() throws Exception {
        home(101);
        // Loyalty routing: salon 101 goes to registration, salon 103 needs a login before
        // MYPoints, and salon 102 with a login opens LoyaltyMain.
        opens(tap(R.id.ic8), LoyaltyRegister.class);
        home(103);
        opens(tap(R.id.ic8), BookLogin.class);
        storedLogin();
        opens(tap(R.id.ic8), MYPoints.class);
        home(102);
        storedLogin();
        opens(tap(R.id.ic8), LoyaltyMain.class);
    }

    @Test
    public void referrals() throws Exception {
        home(101);
        // Salon 101's referrals need a login before ReferMain2. Salon 102 opens ReferMain without
        // one.
        opens(tap(R.id.ic10), BookLogin.class);
        storedLogin();
        opens(tap(R.id.ic10), ReferMain2.class);
        home(102);
        opens(tap(R.id.ic10), ReferMain.class);
    }

    @Test
    public void plainScreens() throws Exception {
        home(101);
        opens(tap(R.id.ic11), ScratchOff.class);
        opens(tap(R.id.ic12), ReviewsList.class);
        opens(tap(R.id.messages), Messages.class);
        opens(tap(R.id.beforeafter), ImageAlbum.class);
    }

    @Test
    public void myAccount() throws Exception {
        home(101);
        Intent i = tap(R.id.myaccount);
        BookLogin login = Robolectric.buildActivity(BookLogin.class, i).setup().get();
        ((EditText) login.findViewById(R.id.emailEt)).setText("anna@example.com");
        ((EditText) login.findViewById(R.id.passwordEt)).setText("1234");
        login.findViewById(R.id.register).performClick();
        idleUntil(login::isFinishing);
        // After a successful login, BookLogin itself starts the account web view.
        opens(shadowOf(login).getNextStartedActivity(), AccountWebViewActivity.class);
        // Once logged in, My Account opens ConfirmAppts while integration is enabled and
        // AppointmentList when it is disabled.
        opens(tap(R.id.myaccount), ConfirmAppts.class);
        Globals.IS_INTEGRATION_ENABLED = 0;
        opens(tap(R.id.myaccount), AppointmentList.class);
    }

    @Test
    public void pushAtStartAndWhileOpen() throws Exception {
        // A type 2 message with a module id opens that module's Specials after OK is tapped.
        home(101, new Intent().putExtra("message", "Weekend deal").putExtra("type", "2")
                .putExtra("salon_id", 101).putExtra("module_id", 12));
        assertEquals("Weekend deal", alert());
        ok();
        Intent i = next();
        opens(i, Specials.class);
        assertEquals(12, i.getIntExtra("module_id", 0));

        // newIntent sends the message to the already running home screen.
        ctl.newIntent(new Intent().putExtra("message", "Open day").putExtra("type", "7")
                .putExtra("salon_id", 101).putExtra("module_id", 71));
        assertEquals("Open day", alert());
        ok();
        i = next();
        opens(i, EventsList.class);
        assertEquals(71, i.getIntExtra("module_id", 0));
    }

    @Test
    public void pushTypesOpenTheirScreensAndUnknownShowsMessage() throws Exception {
        home(101);
        storedLogin();
        // Push type to expected screen. The stored login lets login-gated types open their screen
        // directly.
        Object[][] cases = {{"1", ReviewDetail.class}, {"3", AppointmentList.class}, {"4", MillList.class},
                {"6", ScratchOff.class}, {"10", AvailableApptList.class}, {"11", ReferMain2.class},
                {"12", GiftcardMain.class}, {"13", LoyaltyRegister.class}, {"17", BookOnline.class}};
        for (Object[] c : cases) {
            ctl.newIntent(new Intent().putExtra("message", "m").putExtra("type", (String) c[0]));
            ok();
            // Some types start their screen asynchronously after OK.
            idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            opens(next(), (Class<?>) c[1]);
        }
        // An unknown type only shows its message and starts nothing.
        ctl.newIntent(new Intent().putExtra("message", "Hello").putExtra("type", "99"));
        ok();
        assertEquals("Hello", alert());
        assertEquals(null, next());

        // Type 3 while the appointment list is in front reloads it instead of opening another.
        ActivityController<AppointmentList> list = Robolectric.buildActivity(AppointmentList.class).setup();
        AppointmentList shown = list.get();
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(home, AppointmentList.class);
        // Reports AppointmentList as the top activity of the running task.
        shadowOf(home.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(top));
        ctl.newIntent(new Intent().putExtra("message", "m").putExtra("type", "3"));
        ok();
        assertEquals(null, next());
        // list.get() now returns a new instance, so the list in front was recreated instead of a
        // second one being opened.
        assertTrue(shown != list.get());
    }

    @Test
    public void backOpensSalonSearch() throws Exception {
        home(101);
        // Back starts salon search and finishes home.
        opens(tap(R.id.backArrow), SearchSalonActivity.class);
        assertTrue(home.isFinishing());
    }
}
