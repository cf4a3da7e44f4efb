/*
 * Exercises BookLogin against the local server: its validation alerts, the screen each
 * Globals.LOGIN_TYPE leads to after a successful login, the values that login stores in shared
 * preferences, and the forgot-password flow. setUp resets the server, clears the static route
 * flags and calls makeCurrent(101) before each test, because the routing reads those statics. The
 * static helpers nextStarted, pref and alertText are also used by RegisterTest, so a change to
 * them affects both classes.
 */
package com.fenvarix.wacclientappforclone.integration;

import static com.fenvarix.wacclientappforclone.AppTestSupport.makeCurrent;
import static com.fenvarix.wacclientappforclone.AppTestSupport.freshServer;
import static com.fenvarix.wacclientappforclone.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.wacclientappforclone.R;
import com.fenvarix.wacclientappforclone.SpaHome;
import com.fenvarix.wacclientappforclone.appointments.AppointmentList;
import com.fenvarix.wacclientappforclone.bookonline.BookOnline;
import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.models.Result;
import com.fenvarix.wacclientappforclone.products.GuestDetails;
import com.fenvarix.wacclientappforclone.refer.ReferMain2;
import com.fenvarix.wacclientappforclone.retrofit.ApiRequest;
import com.fenvarix.wacclientappforclone.retrofit.RetrofitRequest;
import com.fenvarix.wacclientappforclone.utils.GlobalAppData;
import com.fenvarix.wacclientappforclone.webview.AccountWebViewActivity;
import com.fenvarix.wacclientappforclone.webview.BookNowWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Login from the home screen, its checks and routes, and forgot password. */
@RunWith(RobolectricTestRunner.class)
public class BookLoginTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        // These statics outlive a test in the same JVM, so each test starts from type 0 with
        // neither check-in nor book-now flagged.
        Globals.LOGIN_TYPE = 0;
        Globals.IS_FROM_CHECKIN = false;
        Globals.IS_FROM_BOOK_NOW = false;
        makeCurrent(101);
    }

    /** Runs the looper until the activity starts another one and returns that intent. */
    static Intent nextStarted(Activity a) {
        // Waits with peek rather than get, so the intent stays queued until the next line takes
        // it.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static String pref(String key) {
        return Globals.loadPreferences(org.robolectric.RuntimeEnvironment.getApplication(), key);
    }

    /** The message of the alert shown last, progress dialogs left aside. */
    static String alertText() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans from the newest dialog back, since getShownDialogs keeps show order;
        // ProgressDialog extends AlertDialog, so it has to be excluded on its own.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog)) {
                return String.valueOf(shadowOf((AlertDialog) shown.get(i)).getMessage());
            }
        }
        // Returns an empty string when no alert has been shown, which matches no expected message.
        return "";
    }

    private BookLogin openLogin() {
        return Robolectric.buildActivity(BookLogin.class, new Intent().putExtra("fromCheckIn", true)).setup().get();
    }

    private static void submit(BookLogin login, String email, String pin) {
        ((EditText) login.findViewById(R.id.emailEt)).setText(email);
        ((EditText) login.findViewById(R.id.passwordEt)).setText(pin);
        login.findViewById(R.id.register).performClick();
    }

    @Test
    public void loginFromHomeSavesSessionAndOpensAccount() {
        SpaHome home = Robolectric.buildActivity(SpaHome.class).setup().get();
        home.findViewById(R.id.myaccount).performClick();
        // BookLogin is built from the intent the account tap started, so it gets the same extras.
        BookLogin login = Robolectric.buildActivity(BookLogin.class, shadowOf(home).getNextStartedActivity()).setup().get();
        submit(login, "anna@example.com", "1234");
        assertEquals(AccountWebViewActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(pref("token").length() > 0);
        // A successful login also stores the token under slc_id.
        assertEquals(pref("token"), pref("slc_id"));
        assertEquals("1001", pref("client_id"));
        assertEquals("Anna", pref("reviewName"));
        assertEquals("CMP101", pref("COMPANY_ID"));
        assertEquals("", pref("integrationPwd"));
        // The login screen finishes itself after starting the account screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginChecksAndUnknownAccountOffersRegistration() {
        BookLogin login = openLogin();
        // The email check comes before the pin check, and both alerts appear without running the
        // looper.
        submit(login, "anna.example.com", "1234");
        assertEquals("Please enter valid email address", alertText());
        submit(login, "anna@example.com", "");
        assertEquals("Please enter password", alertText());
        // The sign-in client never connects in this environment, so the Google button starts
        // nothing.
        login.findViewById(R.id.google).performClick(); // the sign-in stand-in never connects
        assertNull(shadowOf(login).getNextStartedActivity());

        submit(login, "anna@example.com", "9999");
        // An unknown pin makes the server refuse; no token is saved and the alert's positive
        // button leads to registration.
        idleUntil(() -> alertText().contains("unable to find your credentials"));
        assertEquals("", pref("token"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(NewRegisterActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void eachLoginTypeOpensItsScreen() {
        Globals.savePreferences(org.robolectric.RuntimeEnvironment.getApplication(), "loyalty_points", "yes");
        // Pairs of login type and expected screen; type 0 ends at the same screen as type 1.
        Object[][] routes = {
                {1, AccountWebViewActivity.class}, {2, ReferMain2.class}, {3, BookOnline.class},
                {4, GuestDetails.class}, {6, AppointmentList.class}, {9, MYPoints.class}, {0, AccountWebViewActivity.class}};
        for (Object[] route : routes) {
            Globals.LOGIN_TYPE = (Integer) route[0];
            // A new BookLogin for each route, since each successful login finishes its screen.
            BookLogin login = openLogin();
            submit(login, "anna@example.com", "1234");
            assertEquals("type " + route[0], ((Class<?>) route[1]).getName(), nextStarted(login).getComponent().getClassName());
        }
        // Type 5 and a login for check-in hand RESULT_OK back to the caller; book now opens its web view.
        for (int i = 0; i < 2; i++) {
            Globals.LOGIN_TYPE = 5;
            Globals.IS_FROM_CHECKIN = i == 1;
            BookLogin login = openLogin();
            // A saved screen finished after this one sees the result that the caller will get.
            int[] resultAtFinish = {0};
            // The anonymous Activity records the login's result code at the moment finish is
            // called on it, so the check can see whether the result was set before saved screens
            // were finished.
            Activity probe = new Activity() {
                @Override
                public void finish() {
                    resultAtFinish[0] = shadowOf(login).getResultCode();
                }
            };
            // Added to the shared savedActivities list so the app finishes it along with the
            // login.
            Globals.savedActivities.add(probe);
            submit(login, "anna@example.com", "1234");
            idleUntil(login::isFinishing);
            // Removed so the static list does not hold the probe in later rounds or tests.
            Globals.savedActivities.remove(probe);
            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
            // Proves the result was already RESULT_OK when the saved screen was finished.
            assertEquals(Activity.RESULT_OK, resultAtFinish[0]);
        }
        Globals.IS_FROM_CHECKIN = false;
        // With book-now flagged and check-in cleared, the same type 5 login opens the booking web
        // view instead of returning a result.
        Globals.IS_FROM_BOOK_NOW = true;
        BookLogin login = openLogin();
        submit(login, "anna@example.com", "1234");
        assertEquals(BookNowWebViewActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void forgotPasswordListsAccountsAndSendsReset() {
        BookLogin login = openLogin();
        forgot(login, "nobody@example.com");
        // An unknown email ends in an alert instead of the account list.
        idleUntil(() -> alertText().equals("No account found for this email"));

        forgot(login, "sam@example.com");
        // The latest dialog stops being an alert once the account picker replaces the email
        // prompt.
        idleUntil(() -> !(ShadowDialog.getLatestDialog() instanceof AlertDialog));
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView accounts = list.findViewById(R.id.recycler);
        // The server has two accounts for this email.
        assertEquals(2, accounts.getAdapter().getItemCount());
        accounts.measure(0, 0);
        // Layout is needed before a view holder exists; position 1 is the second account.
        accounts.layout(0, 0, 480, 800);
        accounts.findViewHolderForAdapterPosition(1).itemView.performClick();
        idleUntil(() -> alertText().equals("A reset link has been sent to sam@example.com"));
        // The picker closes once the reset request has been sent.
        assertTrue(!list.isShowing());
    }

    private static void forgot(BookLogin login, String email) {
        login.findViewById(R.id.forgot_text).performClick();
        // The forgot link shows an AlertDialog whose custom view is the email field.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText(email);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
