/*
 * Covers account creation on two screens: NewRegisterActivity, reached from the login's new-user
 * link, which gets gender and contact choices from NewRegisterOptionsActivity and the birth date
 * from a DatePickerDialog, and MillRegister, a single form with radio buttons. For both it checks
 * the validation alerts, an email the server refuses and a successful registration that stores the
 * session and opens the account web view. pick carries a result between screens by hand: it builds
 * the options activity from the intent the register screen started, taps a row and passes the
 * result back through receiveResult. setUp matches BookLoginTest, whose helpers alertText,
 * nextStarted and pref are reused here.
 */
package com.fenvarix.wacclientappforclone.integration;

import static com.fenvarix.wacclientappforclone.AppTestSupport.makeCurrent;
import static com.fenvarix.wacclientappforclone.AppTestSupport.freshServer;
import static com.fenvarix.wacclientappforclone.AppTestSupport.NO_SERVER;
import static com.fenvarix.wacclientappforclone.AppTestSupport.progressShowing;
import static com.fenvarix.wacclientappforclone.AppTestSupport.idleUntil;
import static com.fenvarix.wacclientappforclone.integration.BookLoginTest.alertText;
import static com.fenvarix.wacclientappforclone.integration.BookLoginTest.nextStarted;
import static com.fenvarix.wacclientappforclone.integration.BookLoginTest.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvarix.wacclientappforclone.R;
import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.webview.AccountWebViewActivity;
import com.fenvarix.wacclientappforclone.webview.WebviewLoad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration through NewRegisterActivity (with its options screen) and MillRegister. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        Globals.LOGIN_TYPE = 0;
        Globals.IS_FROM_CHECKIN = false;
        Globals.IS_FROM_BOOK_NOW = false;
        makeCurrent(101);
    }

    private static NewRegisterActivity openFromLogin() {
        BookLogin login = Robolectric.buildActivity(BookLogin.class, new Intent().putExtra("fromCheckIn", true)).setup().get();
        login.findViewById(R.id.newuser_text).performClick();
        // Built from the intent the login started, so the register screen gets whatever extras the
        // login passes on.
        return Robolectric.buildActivity(NewRegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Leaves gender, birth date and the policy agreement unset.
     */
    private static void fill(NewRegisterActivity reg, String email) {
        type(reg, R.id.firstNameEt, "Nina");
        type(reg, R.id.lastNameEt, "Ray");
        type(reg, R.id.emailEt, email);
        type(reg, R.id.createPwEt, "4321");
        type(reg, R.id.confirmPwEt, "4321");
        EditText phone = reg.findViewById(R.id.mblNumEt);
        // Digits are appended one at a time, so the phone field formats the number as a user would
        // type it.
        for (char c : "5551234567".toCharArray()) {
            phone.append(String.valueOf(c));
        }
    }

    /** Taps the option field, taps row n on the options screen it opens and hands its result back. */
    private static int pick(NewRegisterActivity reg, int field, int n) {
        reg.findViewById(field).performClick();
        Intent ask = shadowOf(reg).getNextStartedActivity();
        NewRegisterOptionsActivity options = Robolectric.buildActivity(NewRegisterOptionsActivity.class, ask).setup().get();
        ((LinearLayout) options.findViewById(R.id.rootContainer)).getChildAt(1 + 2 * n).performClick();
        assertTrue(options.isFinishing());
        // Robolectric does not deliver results between activities itself, so the options screen's
        // code and intent are handed to the register screen here.
        shadowOf(reg).receiveResult(ask, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        // The result code tells which field the options screen was answering.
        return shadowOf(options).getResultCode();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void registerFromLoginSavesSessionAndOpensAccount() {
        NewRegisterActivity reg = openFromLogin();
        fill(reg, "nina@example.com");
        // Ten digits come out as (555)123-4567.
        assertEquals("(555)123-4567", text(reg, R.id.mblNumEt));
        // An on-screen keyboard deletes without key events, past the separators too.
        EditText phone = reg.findViewById(R.id.mblNumEt);
        // Nine deletes from the end of (555)123-4567 remove the seven last digits, the hyphen and
        // the closing bracket, leaving (555.
        for (int i = 0; i < 9; i++) {
            phone.getText().delete(phone.length() - 1, phone.length());
        }
        assertEquals("(555", text(reg, R.id.mblNumEt));
        for (char c : "1234567".toCharArray()) {
            phone.append(String.valueOf(c));
        }
        // Typing the last seven digits again restores both separators.
        assertEquals("(555)123-4567", text(reg, R.id.mblNumEt));
        // Both passwords are sent trimmed, so the server sees them match.
        type(reg, R.id.createPwEt, " 4321 ");
        type(reg, R.id.confirmPwEt, " 4321 ");
        // Row 2 of the gender options gives Female; row 1 gives Male.
        pick(reg, R.id.selectedGenderTv, 2);
        assertEquals("Female", text(reg, R.id.selectedGenderTv));
        reg.findViewById(R.id.selectedDobTv).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are counted from zero, so 2 is March and the field shows 03-05-1990.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> text(reg, R.id.selectedDobTv).equals("03-05-1990"));
        // Ticks the privacy agreement, which registration requires.
        reg.findViewById(R.id.privacyPolicyLyt).performClick();
        reg.findViewById(R.id.regButton).performClick();

        assertEquals(AccountWebViewActivity.class.getName(), nextStarted(reg).getComponent().getClassName());
        // The client id is the one the server gives the new account.
        assertEquals("5001", pref("client_id"));
        assertTrue(pref("token").length() > 0);
        assertEquals("Nina Ray", pref("reviewName"));
        assertEquals("(555)123-4567", pref("reviewPhone"));
        // COMPANY_ID comes from a later company-details call, so the test waits for it instead of
        // asserting at once.
        idleUntil(() -> pref("COMPANY_ID").equals("CMP101"));
    }

    @Test
    public void registerChecksPolicyLinkAndTakenEmail() {
        NewRegisterActivity reg = openFromLogin();
        reg.findViewById(R.id.regButton).performClick();
        // With every field empty, a single alert names each missing field in form order.
        assertEquals("Please enter first name, last name, email address, create password, confirm password, mobile number", alertText());
        fill(reg, "anna@example.com");
        type(reg, R.id.confirmPwEt, "4322");
        reg.findViewById(R.id.regButton).performClick();
        // A differing confirm password is caught before the policy check.
        assertEquals("Please enter same Create password & Confirm Password", alertText());
        type(reg, R.id.confirmPwEt, "4321");
        reg.findViewById(R.id.regButton).performClick();
        assertEquals("Please accept privacy policy agreement", alertText());

        TextView policy = reg.findViewById(R.id.acceptPrivacyPolicyTextView);
        // The policy text holds a clickable span, and the first one is the link.
        ClickableSpan link = ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class)[0];
        link.onClick(policy);
        // With no privacy_policy preference stored, the link only alerts; once a URL is stored it
        // opens WebviewLoad.
        assertEquals("Coming soon", alertText());
        Globals.savePreferences(RuntimeEnvironment.getApplication(), "privacy_policy", "https://aurora.example/privacy");
        link.onClick(policy);
        assertEquals(WebviewLoad.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());

        reg.findViewById(R.id.privacyPolicyLyt).performClick();
        reg.findViewById(R.id.regButton).performClick();
        // On this screen the server's refusal of a taken email shows as a toast, while
        // MillRegister shows it as an alert.
        idleUntil(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", pref("token"));
    }

    @Test
    public void optionsScreenAnswersWithTheFieldsResultCode() {
        NewRegisterActivity reg = openFromLogin();
        // Every option field opens the same options screen and gets back its own code, 1001 to
        // 1004 in field order.
        assertEquals(1001, pick(reg, R.id.selectedGenderTv, 1));
        assertEquals(1002, pick(reg, R.id.selectedCallMeTv, 1));
        assertEquals(1003, pick(reg, R.id.selectedTextMeTv, 1));
        assertEquals(1004, pick(reg, R.id.selectedEmailMeTv, 1));
        // Row 1 gives Male for gender and Yes for each contact choice.
        assertEquals("Male Yes Yes Yes", text(reg, R.id.selectedGenderTv) + " " + text(reg, R.id.selectedCallMeTv)
                + " " + text(reg, R.id.selectedTextMeTv) + " " + text(reg, R.id.selectedEmailMeTv));
    }

    @Test
    public void millRegisterSavesSessionAndOpensAccount() {
        MillRegister mill = Robolectric.buildActivity(MillRegister.class).setup().get();
        type(mill, R.id.first_name, "Nina");
        type(mill, R.id.last_name, "Ray");
        type(mill, R.id.email, "anna@example.com");
        type(mill, R.id.password, " 4321 ");
        type(mill, R.id.confirm_password, " 4321 ");
        type(mill, R.id.mobile, "5551234567");
        type(mill, R.id.birthday, "03/05/1990");
        mill.findViewById(R.id.privacyPolicyLyt).performClick();
        mill.findViewById(R.id.register).performClick();
        // With no gender chosen the form still counts as incomplete.
        assertEquals("Please enter all fields", alertText());
        ((RadioGroup) mill.findViewById(R.id.gender)).getChildAt(1).performClick();
        mill.findViewById(R.id.register).performClick();
        // After gender, at least one reminder choice must be on.
        assertEquals("Please select atleast one reminder", alertText());
        mill.findViewById(R.id.email_me).performClick();
        mill.findViewById(R.id.register).performClick();
        // This email is already taken on the server.
        idleUntil(() -> alertText().equals("This email is already registered"));
        // The refused try's company-details call must answer first: it closes the shared dialog.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        type(mill, R.id.email, "nina@example.com");
        String base = Globals.BASE_URL;
        // NO_SERVER makes the register call fail without an answer; the alert must appear and the
        // progress dialog close, and the finally block restores the base URL for the next tap and
        // later tests.
        Globals.BASE_URL = NO_SERVER;
        try {
            mill.findViewById(R.id.register).performClick();
            idleUntil(() -> alertText().equals("Please try again later"));
            assertFalse(progressShowing());
        } finally {
            Globals.BASE_URL = base;
        }
        mill.findViewById(R.id.register).performClick();
        // The same form, now reaching the server with a new email, succeeds.
        assertEquals(AccountWebViewActivity.class.getName(), nextStarted(mill).getComponent().getClassName());
        assertEquals("5001", pref("client_id"));
        assertTrue(pref("token").length() > 0);
        idleUntil(() -> pref("COMPANY_ID").equals("CMP101"));
    }
}
