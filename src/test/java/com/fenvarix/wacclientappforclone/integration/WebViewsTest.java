/*
 * Robolectric tests that build the account and Book Now web view activities and check the URL each
 * loads, the JavaScript it evaluates, the screens it opens and how it answers a certificate error.
 * Robolectric's shadow WebView fetches nothing, so finishPage calls the screen's own
 * WebViewClient.onPageFinished by hand to stand in for a finished page. Before each test, setUp
 * saves a token, slc_id and client_id in the app's preferences. The tests then read results back
 * through the shadow WebView, the next started Intent and the pref helper.
 */
package com.fenvarix.wacclientappforclone.integration;

import static com.fenvarix.wacclientappforclone.AppTestSupport.makeCurrent;
import static com.fenvarix.wacclientappforclone.AppTestSupport.freshServer;
import static com.fenvarix.wacclientappforclone.AppTestSupport.progressShowing;
import static com.fenvarix.wacclientappforclone.integration.BookLoginTest.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.fenvarix.wacclientappforclone.ContactUs;
import com.fenvarix.wacclientappforclone.R;
import com.fenvarix.wacclientappforclone.SearchSalonActivity;
import com.fenvarix.wacclientappforclone.SpaHome;
import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.utils.GlobalAppData;
import com.fenvarix.wacclientappforclone.webview.AccountWebViewActivity;
import com.fenvarix.wacclientappforclone.webview.BookNowWebViewActivity;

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
import org.robolectric.shadows.ShadowWebView;

/** The account and Book Now web views. */
@RunWith(RobolectricTestRunner.class)
public class WebViewsTest {

    /**
     * Robolectric's application context; setUp and the tests write preferences through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // JUnit runs this before each test, so every test starts after freshServer and
        // makeCurrent(101) with the three keys below saved.
        freshServer();
        makeCurrent(101);
        Globals.savePreferences(app, "token", "tok-1");
        Globals.savePreferences(app, "slc_id", "tok-1");
        // This client_id, "1001", is the value the account screen later writes into the page's
        // localStorage.
        Globals.savePreferences(app, "client_id", "1001");
    }

    /** Lets the page finish loading, as the WebView tells its client. */
    private static ShadowWebView finishPage(Activity a, String url) {
        // Returns the shadow so callers can read what the client evaluated during the callback,
        // such as getLastEvaluatedJavascript.
        WebView web = a.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        return shadowOf(web);
    }

    private static String loaded(Activity a) {
        // The last URL handed to loadUrl on the screen's WebView, as recorded by the shadow.
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void accountFromHomeLoadsSalonLoginAndWritesSession() {
        // Clicking myaccount only queues an Intent; the test builds the target activity from that
        // same Intent so its extras reach the new screen.
        SpaHome home = Robolectric.buildActivity(SpaHome.class).setup().get();
        home.findViewById(R.id.myaccount).performClick();
        Intent toAccount = shadowOf(home).getNextStartedActivity();
        assertEquals(ConfirmAppts.class.getName(), toAccount.getComponent().getClassName());
        AccountWebViewActivity account = Robolectric.buildActivity(ConfirmAppts.class, toAccount).setup().get();
        String url = "https://stxcloud.com/#/clientlogin/salon_aurora";
        assertEquals(url, loaded(account));
        // Nothing is evaluated before onPageFinished; only after it does the client push client_id
        // "1001" into localStorage.
        assertNull(shadowOf((WebView) account.findViewById(R.id.webView)).getLastEvaluatedJavascript());
        assertEquals("window.localStorage.setItem('clientid', '1001');", finishPage(account, url).getLastEvaluatedJavascript());
    }

    @Test
    public void bookNowLoadsBookingForOnlineClientsBackGoesHomeInfoOpensContact() {
        // With onlineBooking set true, the screen is expected to load the onlinebook URL checked
        // below.
        Globals.saveBooleanPreferences(app, "onlineBooking", true);
        BookNowWebViewActivity book = Robolectric.buildActivity(BookNowWebViewActivity.class).setup().get();
        assertEquals("https://stxcloud.com/#/onlinebook", loaded(book));
        book.findViewById(R.id.abtInfo).performClick();
        assertEquals(ContactUs.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
        book.findViewById(R.id.ivBack).performClick();
        Intent home = shadowOf(book).getNextStartedActivity();
        assertEquals(SpaHome.class.getName(), home.getComponent().getClassName());
        // The flag is tested as a bit, so other flags set alongside it don't fail the check.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The system back button must lead to the same home screen as the ivBack icon.
        book.onBackPressed();
        assertEquals(SpaHome.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clientLoginNullResetsSessionAndOpensSearch() {
        // A null SCHEMANAME makes both screens load a URL ending in clientlogin/null, which this
        // test expects to end the session.
        GlobalAppData.getInstance().getResultObject().setSCHEMANAME(null);
        for (Class<? extends Activity> screen : Arrays.asList(AccountWebViewActivity.class, BookNowWebViewActivity.class)) {
            // The token is saved again on each pass because the first pass clears it.
            Globals.savePreferences(app, "token", "tok-1");
            Activity account = Robolectric.buildActivity(screen).setup().get();
            String url = loaded(account);
            assertTrue(url, url.endsWith("clientlogin/null"));
            finishPage(account, url);
            // The three values joined equal "" only when each one is empty, so a single assert
            // checks that all three were cleared.
            assertEquals("", pref("token") + pref("slc_id") + pref("client_id"));
            assertEquals(SearchSalonActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
            assertTrue(account.isFinishing());
            // The loading dialog closes with the screen, not later on a dead window.
            assertFalse(screen.getSimpleName(), progressShowing());
        }
    }

    @Test
    public void certificateErrorNeverLoadsThePage() {
        // Both screens must answer a bad certificate the same way.
        for (Class<? extends Activity> screen : Arrays.asList(AccountWebViewActivity.class, BookNowWebViewActivity.class)) {
            WebView web = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.webView);
            // Records, in order, each call the client makes to proceed or cancel on the handler.
            List<String> answers = new ArrayList<>();
            SslErrorHandler handler = new SslErrorHandler() {
                @Override
                public void proceed() {
                    answers.add("proceed");
                }

                @Override
                public void cancel() {
                    answers.add("cancel");
                }
            };
            // An expired certificate reported with SSL_EXPIRED as its error; the dialog message is
            // expected to name that error.
            SslCertificate expired = new SslCertificate("stxcloud.com", "Example CA", "2020-01-01", "2021-01-01");
            shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, new SslError(SslError.SSL_EXPIRED, expired, "https://stxcloud.com/"));
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("The certificate has expired.", String.valueOf(shadowOf(shown).getMessage()));
            // After the positive button is pressed, the list must hold exactly one cancel and no
            // proceed, so the page is never loaded.
            shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals(screen.getSimpleName(), Arrays.asList("cancel"), answers);
        }
    }
}
