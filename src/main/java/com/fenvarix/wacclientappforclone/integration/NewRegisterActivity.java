/*
 * Drives the create-account screen: it collects name, email, password, mobile number, birth date,
 * gender and contact preferences, checks them when the register button is tapped, and posts them
 * as one JSON body through the Retrofit ApiRequest service. Gender and contact choices come back
 * from NewRegisterOptionsActivity through onActivityResult, matched by request code, and the birth
 * date comes from a date picker. A successful registration stores the returned token and client id
 * plus the entered details in Globals preferences, requests company details with that token, and
 * then opens a next screen chosen from Globals flags. The String fields captured in the register
 * click are what doRegister and both callbacks read, so they must be set before doRegister runs.
 */
package com.fenvarix.wacclientappforclone.integration;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientappforclone.R;
import com.fenvarix.wacclientappforclone.StaffProduct;
import com.fenvarix.wacclientappforclone.appointments.AppointmentList;
import com.fenvarix.wacclientappforclone.bookonline.BookOnline;
import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.customviews.CustomProgressDialog;
import com.fenvarix.wacclientappforclone.databinding.MillRegistrationActivityBinding;
import com.fenvarix.wacclientappforclone.models.companydetailsresponse.CompanyDetailsResponseModel;
import com.fenvarix.wacclientappforclone.models.registrationresponse.RegistrationResponseModel;
import com.fenvarix.wacclientappforclone.newbookonline.ScrollService;
import com.fenvarix.wacclientappforclone.products.GuestDetails;
import com.fenvarix.wacclientappforclone.refer.ReferMain2;
import com.fenvarix.wacclientappforclone.retrofit.ApiRequest;
import com.fenvarix.wacclientappforclone.retrofit.RetrofitRequest;
import com.fenvarix.wacclientappforclone.utils.GlobalAppData;
import com.fenvarix.wacclientappforclone.webview.AccountWebViewActivity;
import com.fenvarix.wacclientappforclone.webview.BookNowWebViewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so one onClick, switching on view id, serves the birth-date,
 * gender, contact-preference and register views wired in onCreate.
 */
public class NewRegisterActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Today's date at creation; day, month (zero-based, as Calendar returns it) and year seed the
     * birth-date picker's initial selection.
     */
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    /**
     * Progress dialog shared by both network calls; loadCompanyDetails replaces it with a new
     * instance, so callbacks and onDestroy act on whichever dialog was created last.
     */
    private CustomProgressDialog pd;
    private MillRegistrationActivityBinding binding;
    private int ClickedImageIndex = -1;
    private int ClickedEditIndex = -1;
    private ArrayList<EditText> mEditText = new ArrayList<>();

    /**
     * Each validator fills its message field only when its check fails, and the register click
     * reads these back to build one alert.
     */
    private String firstNameErrorMsg;
    private String lastNameErrorMsg;
    private String emailErrorMsg;
    private String passwordErrorMsg;
    private String confirmPasswordErrorMsg;
    private String bothPasswordMatchErrorMsg;
    private String mobileNoErrorMsg;
    private String privacyPolicyErrorMsg;
    private String dobErrorMsg = "";

    String isEditable = "edit";
    final String is_editable = "edit";
    /**
     * Insertion-ordered and free of duplicates, so the alert lists missing fields in the order
     * areAllFieldsValid checks them; the register click clears it before each validation.
     */
    private LinkedHashSet<String> invalidDetailsSet = new LinkedHashSet<>();
    /**
     * Request codes for NewRegisterOptionsActivity; onActivityResult uses them to decide which
     * text view receives the returned choice.
     */
    private int CODE_GENDER = 1001;
    private int CODE_CALL_ME = 1002;
    private int CODE_TEXT_ME = 1003;
    private int CODE_EMAIL_ME = 1004;
    /**
     * Set by the key listener and by onTextChanged; true means the latest change removed
     * characters, which stops the watcher from adding separators.
     */
    boolean is_Delete_Key_Clicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and exposes its views as fields; every later binding
        // access depends on this running first.
        binding = DataBindingUtil.setContentView(this, R.layout.mill_registration_activity);
        binding.regHeader.setActivityAndTitle(this, "Create Account");
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);

        // Read by the registration callbacks when saving preferences.
        ctx = this;
        binding.dobTv.setOnClickListener(this);
        binding.selectedDobTv.setOnClickListener(this);
        binding.selectedGenderTv.setOnClickListener(this);
        binding.selectedEmailMeTv.setOnClickListener(this);
        binding.selectedCallMeTv.setOnClickListener(this);
        binding.selectedTextMeTv.setOnClickListener(this);
        binding.regButton.setOnClickListener(this);
        binding.regHeader.info.setVisibility(View.GONE);

        // Tapping anywhere on the privacy row flips the checkbox, so the text beside it acts as
        // part of the toggle.
        binding.privacyPolicyLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.acceptPrivacyPolicyCheckBox.isChecked()) {
                    binding.acceptPrivacyPolicyCheckBox.setChecked(false);
                } else {
                    binding.acceptPrivacyPolicyCheckBox.setChecked(true);
                }

            }
        });
        //Privacy Policy
        String agreePrivacyPolicyStr = "I agree to Privacy Policy";
        SpannableString clickablePrivacyPolicyStr = new SpannableString(agreePrivacyPolicyStr);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // An empty privacy_policy preference means no policy page is set, so only an alert
                // is shown instead of opening the web view.
                if (Globals.loadPreferences(NewRegisterActivity.this, "privacy_policy").equalsIgnoreCase("")) {
                    Utils.showIosAlert(NewRegisterActivity.this, "", "Coming soon");
                } else {
                    String termsCond = "https://privacy.example/#/onlineprivacypolicy";
                    Globals.loadUrlInWebView(NewRegisterActivity.this, "Privacy Policy", termsCond);
                    Globals.log(NewRegisterActivity.this, "  SHOP_URL :: " + termsCond);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default link underline while keeping the rest of the styling applied
                // by super.
                ds.setUnderlineText(false);
            }
        };
        clickablePrivacyPolicyStr.setSpan(clickableSpan, 11, clickablePrivacyPolicyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        clickablePrivacyPolicyStr.setSpan(underlineSpan, 11, clickablePrivacyPolicyStr.length(), 0);
        binding.acceptPrivacyPolicyTextView.setText(clickablePrivacyPolicyStr);
        // LinkMovementMethod routes taps inside the text to the ClickableSpan; without it the span
        // is drawn but does not respond to clicks.
        binding.acceptPrivacyPolicyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        binding.acceptPrivacyPolicyTextView.setHighlightColor(Color.TRANSPARENT); // prevent TextView change background when highlight

        binding.acceptPrivacyPolicyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });
        updateStatusBarColor();

        // When an earlier session left an slc_id, the stored reviewName is split on spaces to
        // prefill the names; "Ann Lee" gives Ann and Lee, and "Ann Marie Lee" gives Ann and Marie.
        // A one-word name makes split[1] throw before either setText runs, so the catch leaves
        // both fields unfilled.
        if (Globals.loadPreferences(NewRegisterActivity.this, "slc_id").trim().length() > 0) {
            String fullName = Globals.loadPreferences(NewRegisterActivity.this, "reviewName");
            try {
                String[] split = fullName.split(" ");
                String firstName = split[0];
                String lastName = split[1];
                binding.firstNameEt.setText(firstName);
                binding.lastNameEt.setText(lastName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a stored session the name and phone fields start empty.
            binding.firstNameEt.setText("");
            binding.lastNameEt.setText("");
            binding.mblNumEt.setText("");
        }

        // Hardware-key listener; returning false lets the key reach the EditText as usual.
        binding.mblNumEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("############", "onKey() called with: v = [" + v + "], keyCode = [" + keyCode + "], event = [" + event + "]");

                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // The key event arrives before onTextChanged. This flag tells the watcher to
                    // skip adding separators while the user is deleting, so backing down to
                    // lengths 1, 4 or 8 does not re-add them at once. On-screen keyboards send no
                    // key events, so the watcher also sets it from the change itself.
                    is_Delete_Key_Clicked = true;
                } else {
                    is_Delete_Key_Clicked = false;

                }
                return false;
            }
        });
        // Formats the phone number in place. Each setText made inside onTextChanged fires this
        // watcher again with the new text, so the branches check for an existing separator before
        // adding one.
        binding.mblNumEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("beforeTextChanged", "beforeTextChanged: ---< " + s);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Formats the number as (xxx)xxx-xxxx while typing
                int length = s.length();
                // Deleting makes the replaced span shrink; backspace on "(555)" gives before 1 and
                // count 0, so the flag is true and the resulting "(555)" minus its ')' stays at
                // length 4 without a new ')'.
                is_Delete_Key_Clicked = before > count;
                // Typing 5551234567 one digit at a time: "5" becomes "(5", "(555" becomes "(555)",
                // "(555)123" becomes "(555)123-", ending as "(555)123-4567" with 13 characters.
                if (length == 1 && !is_Delete_Key_Clicked) {
                    binding.mblNumEt.setText(String.format("(%s", s.toString()));
                } else if (length == 2) {
                    // A two-character text without '(' gets one inserted at index 1; text made by
                    // the branch above, like "(5", already holds it and passes through unchanged.
                    if (!s.toString().contains("(")) {
                        StringBuilder sb = new StringBuilder(s);
                        sb.insert(1, '(');
                        binding.mblNumEt.setText(sb);
                        Log.d("onTextChanged", s + "----" + "beforeTextChanged: ---< " + sb);

                    }
                } else if (length == 4 && !is_Delete_Key_Clicked) {
                    binding.mblNumEt.setText(String.format("%s)", s.toString()));
                } else if (length == 5 ) {
                    // Same guard for ')', which is inserted at index 4, right after "(xxx".
                    if (!s.toString().contains(")")) {
                        StringBuilder sb = new StringBuilder(s);
                        sb.insert(4, ')');
                        binding.mblNumEt.setText(sb);
                        Log.d("onTextChanged", s + "----" + "beforeTextChanged: ---< " + sb);

                    }
                } else if (length == 8 && !is_Delete_Key_Clicked) {
                    binding.mblNumEt.setText(String.format("%s-", s.toString()));
                } else if (length == 9 ) {
                    // Same guard for '-', inserted at index 8, right after "(xxx)xxx".
                    if (!s.toString().contains("-")) {
                        StringBuilder sb = new StringBuilder(s);
                        sb.insert(8, '-');

                        binding.mblNumEt.setText(sb);
                        Log.d("onTextChanged", s + "----" + "beforeTextChanged: ---< " + sb);

                    }
                }


                // Keeps the cursor at the end of the text after every change, including those made
                // by the setText calls above.
                binding.mblNumEt.setSelection(binding.mblNumEt.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("afterTextChanged", "beforeTextChanged: ---< " + s.toString());

            }
        });
    }

    /**
     * Runs all six field checks without stopping early, so every failing field adds its message;
     * the result is true only when the set is empty. The set is not cleared here, so the caller
     * must clear it first, as the register click does.
     */
    private boolean areAllFieldsValid() {
        if (!isValidFirstName()) {
            invalidDetailsSet.add(firstNameErrorMsg);
        }
        if (!isValidLastName()) {
            invalidDetailsSet.add(lastNameErrorMsg);
        }
        if (!isValidEmail()) {
            invalidDetailsSet.add(emailErrorMsg);
        }
        if (!isValidCreatePassword()) {
            invalidDetailsSet.add(passwordErrorMsg);
        }
        if (!isValidConfirmPassword()) {
            invalidDetailsSet.add(confirmPasswordErrorMsg);
        }
        if (!isValidMobileNumber()) {
            invalidDetailsSet.add(mobileNoErrorMsg);
        }

        return invalidDetailsSet.isEmpty();
    }

    /**
     * Builds the registration JSON from the fields captured in the register click and posts it
     * asynchronously; the progress dialog stays up until one of the callbacks cancels it.
     */
    private void doRegister() {
        pd = new CustomProgressDialog(NewRegisterActivity.this);
        pd.setMessage("Loading..");
        pd.show();
        JsonObject registrationParams = new JsonObject();
        try {
            // A single mobile-phone flag covers both call and text: either choice reading Yes, in
            // any case, sends 1, otherwise 0.
            if (binding.selectedCallMeTv.getText().toString().equalsIgnoreCase("Yes")
                    || binding.selectedTextMeTv.getText().toString().equalsIgnoreCase("Yes")) {
                registrationParams.addProperty("Notification_Mobile_Phone__c", 1);
            } else {
                registrationParams.addProperty("Notification_Mobile_Phone__c", 0);
            }

            if (binding.selectedEmailMeTv.getText().toString().equalsIgnoreCase("Yes")) {
                registrationParams.addProperty("Notification_Primary_Email__c", 1);
            } else {
                registrationParams.addProperty("Notification_Primary_Email__c", 0);
            }
            // Both passwords are sent as trimmed by getText.
            registrationParams.addProperty("Password1", passwordStr);
            registrationParams.addProperty("Password2", confirmStr);
            // birthDate is left out rather than sent empty when no date was picked; when present
            // it is in the picker's MM-dd-yyyy form.
            if (!TextUtils.isEmpty(birthdayStr)) {
                registrationParams.addProperty("birthDate", birthdayStr);
            }
            registrationParams.addProperty("clientId", "");
            // Company and schema names are read from GlobalAppData's shared result object; an
            // exception anywhere in this block is caught and the request is still sent with the
            // properties added before it.
            registrationParams.addProperty("cmpName", GlobalAppData.getInstance().getResultObject().getSALONNAME());
            registrationParams.addProperty("dbName", GlobalAppData.getInstance().getResultObject().getSCHEMANAME());
            registrationParams.addProperty("deviceToken", Globals.RegistrationId);
            // Local send time, formatted by getTodayDateTime.
            registrationParams.addProperty("dt", getTodayDateTime());
            registrationParams.addProperty("email", emailStr);
            registrationParams.addProperty("firstname", fnameStr);
            // The "Leave it blank" choice is sent as an empty gender; any other text in the view,
            // including its initial layout text, is sent as shown.
            if (binding.selectedGenderTv.getText().toString().equalsIgnoreCase("Leave it blank")) {
                registrationParams.addProperty("gender", "");
            } else {
                registrationParams.addProperty("gender", binding.selectedGenderTv.getText().toString());
            }
            registrationParams.addProperty("lastname", lnameStr);
            registrationParams.addProperty("mobilePhone", mobileStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequest apiService = RetrofitRequest.getSalonsRetrofitInstance().create(ApiRequest.class);
        // enqueue runs the call in the background, and Retrofit on Android delivers both callbacks
        // on the main thread, which the toasts and dialog calls below depend on.
        Call<RegistrationResponseModel> registrationCall = apiService.registration(registrationParams);
        try {
            registrationCall.enqueue(new Callback<RegistrationResponseModel>() {
                @Override
                public void onResponse(Call<RegistrationResponseModel> call, Response<RegistrationResponseModel> response) {
                    if (pd != null && pd.isShowing()) {
                        pd.cancel();
                    }
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            RegistrationResponseModel registrationResponseModel = response.body();
                            // Status true: the token is saved under both slc_id and token, and the
                            // entered name, email and phone are stored for later screens.
                            if (registrationResponseModel.getStatus()) {
                                Globals.savePreferences(ctx, "slc_id", registrationResponseModel.getResult().getToken());
                                Globals.savePreferences(ctx, "token", registrationResponseModel.getResult().getToken());
                                Globals.savePreferences(ctx, "client_id", registrationResponseModel.getResult().getClientId());
                                Globals.savePreferences(ctx, "reviewEmail", emailStr);
                                Globals.savePreferences(ctx, "reviewName", fnameStr + " " + lnameStr);
                                Globals.savePreferences(ctx, "reviewLastName", lnameStr);
                                Globals.savePreferences(ctx, "reviewPhone", mobileStr);
                                Globals.saveBooleanPreferences(ctx, "onlineBooking", registrationResponseModel.getResult().getOnlineBooking());
                                Globals.saveBooleanPreferences(ctx, "newClient", registrationResponseModel.getResult().getNewClient());
                                // loadCompanyDetails reads the token preference, so the saves
                                // above have to happen first.
                                loadCompanyDetails(registrationResponseModel);
                            } else
                                Toast.makeText(NewRegisterActivity.this, registrationResponseModel.getMessage(),
                                        Toast.LENGTH_SHORT).show();
                        } else {
                            // HTTP error or empty body: the reason phrase is shown after a fixed
                            // prefix.
                            String errorMessage = "Registration failed: " + (response.message());
                            Toast.makeText(NewRegisterActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(NewRegisterActivity.this, "An error occurred", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<RegistrationResponseModel> call, Throwable throwable) {
                    // Network or conversion failure; the dialog is cancelled so the form becomes
                    // usable again.
                    Toast.makeText(NewRegisterActivity.this, "Please try again later", Toast.LENGTH_SHORT).show();
                    if (pd != null && pd.isShowing()) {
                        pd.cancel();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isValidEmail() {
        boolean b = false;
        if (binding.emailEt.getText().toString().isEmpty()) {
            emailErrorMsg = "Email address";
        } else if (binding.emailEt.getText().toString().
                matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z ]{2,})$")) {
            b = true;
        } else {
            emailErrorMsg = "Valid email address";
        }
        return b;
    }

    /**
     * Like the other name and password checks, this tests only emptiness, on the untrimmed text.
     */
    private boolean isValidFirstName() {
        if (!TextUtils.isEmpty(binding.firstNameEt.getText().toString())) {
            return true;
        }
        firstNameErrorMsg = "First name";
        return false;
    }

    private boolean isValidLastName() {
        if (!TextUtils.isEmpty(binding.lastNameEt.getText().toString())) {
            return true;
        }
        lastNameErrorMsg = "Last name";
        return false;

    }

    /**
     * Counts digits only, so formatter punctuation is ignored: "(555)123-4567" reduces to ten
     * digits and passes, while "(555)123" has six and fails.
     */
    private boolean isValidMobileNumber() {
        if (!TextUtils.isEmpty(binding.mblNumEt.getText().toString())) {

            if (getOnlyDigits(binding.mblNumEt.getText().toString()).length() == 10) {
                return true;
            }
            mobileNoErrorMsg = "Valid mobile number";
            return false;
        } else {
            mobileNoErrorMsg = "Mobile number";
            return false;
        }
    }

    /**
     * The checkbox is the only input; the register click shows this message alone, and only when
     * no field is missing.
     */
    private boolean isPrivacyPolicy() {
        if (binding.acceptPrivacyPolicyCheckBox.isChecked()) {
            return true;
        }
        privacyPolicyErrorMsg = "Please accept privacy policy agreement";
        return false;

    }

    private boolean isValidCreatePassword() {
        if (!TextUtils.isEmpty(binding.createPwEt.getText().toString())) {
            return true;
        }
        passwordErrorMsg = "Create password";
        return false;
    }

    private boolean isValidConfirmPassword() {
        if (!TextUtils.isEmpty(binding.confirmPwEt.getText().toString())) {
            return true;
        }
        confirmPasswordErrorMsg = "Confirm password";
        return false;

    }

    /**
     * Needs both passwords filled and equal by case-sensitive comparison of the untrimmed text;
     * calling the two validators here also refreshes their messages. Any failure, an empty field
     * included, sets the mismatch message.
     */
    private boolean isValidBothPasswords() {
        if (isValidCreatePassword() && isValidConfirmPassword()) {
            if (binding.createPwEt.getText().toString().equals(binding.confirmPwEt.getText().toString())) {
                return true;
            }
        }
        bothPasswordMatchErrorMsg = "same Create password & Confirm Password";
        return false;

    }

    private boolean isValidDOB() {
        if (!TextUtils.isEmpty(binding.selectedDobTv.getText().toString())) {
            return true;
        }
        dobErrorMsg = "Date of Birth";
        return false;
    }

    /**
     * Starts the company-details request with the schema name and the token just saved, then calls
     * registrationResponse as soon as enqueue returns, so navigation does not wait for this reply.
     */
    private void loadCompanyDetails(RegistrationResponseModel registrationResponseModelPassedIn) {

        // Replaces pd; the registration callback has already cancelled the previous dialog before
        // calling this.
        pd = new CustomProgressDialog(NewRegisterActivity.this);
        pd.setMessage("Loading..");
        pd.show();
        ApiRequest apiService = RetrofitRequest.getSalonsRetrofitInstance().create(ApiRequest.class);
        Call<CompanyDetailsResponseModel> companyDetails = apiService.getCompanyDetails(GlobalAppData.getInstance().
                getResultObject().getSCHEMANAME(), Globals.loadPreferences(NewRegisterActivity.this, "token"));
        try {
            companyDetails.enqueue(new Callback<CompanyDetailsResponseModel>() {
                @Override
                public void onResponse(Call<CompanyDetailsResponseModel> call, Response<CompanyDetailsResponseModel> response) {
                    if (pd != null && pd.isShowing()) {
                        // The reply can arrive after registrationResponse has finished the screen,
                        // so the dialog is cancelled only while the activity is still alive.
                        if (!NewRegisterActivity.this.isFinishing()
                                && !NewRegisterActivity.this.isDestroyed()) {
                            pd.cancel();
                        }
                    }
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus() && response.body().getResult() != null) {
                            // Only the first entry of the result list is stored: its id, email and
                            // getOnlineBG value.
                            Globals.savePreferences(NewRegisterActivity.this, "COMPANY_ID", response.body().getResult().get(0).getId());
                            Globals.savePreferences(NewRegisterActivity.this, "COMPANY_EMAIL", response.body().getResult().get(0).getEmailC());
                            Globals.savePreferences(NewRegisterActivity.this, "COMPANY_ONLINE_BG", response.body().getResult().get(0).getOnlineBG());

                        } else {
                            Toast.makeText(NewRegisterActivity.this, "Failed to get company details", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(NewRegisterActivity.this, "Invalid response from server", Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<CompanyDetailsResponseModel> call, Throwable throwable) {
                    if (pd != null && pd.isShowing()) {
                        pd.cancel();
                    }
                    Toast.makeText(NewRegisterActivity.this, "Failed to get company details", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        registrationResponse(registrationResponseModelPassedIn);
    }

    /**
     * Saves the same session preferences again, finishes every activity in
     * Globals.savedActivities, then chooses where to go next; any exception inside shows a retry
     * alert.
     */
    private void registrationResponse(RegistrationResponseModel registrationResponseModel) {
        try {
            if (registrationResponseModel.getStatus()) {
                Globals.savePreferences(ctx, "slc_id", registrationResponseModel.getResult().getToken());
                Globals.savePreferences(ctx, "token", registrationResponseModel.getResult().getToken());
                Globals.savePreferences(ctx, "client_id", registrationResponseModel.getResult().getClientId());
                Globals.savePreferences(ctx, "reviewEmail", emailStr);
                Globals.savePreferences(ctx, "reviewName", fnameStr + " " + lnameStr);
                Globals.savePreferences(ctx, "reviewLastName", lnameStr);
                Globals.savePreferences(ctx, "reviewPhone", mobileStr);
                Globals.saveBooleanPreferences(ctx, "onlineBooking", registrationResponseModel.getResult().getOnlineBooking());
                Globals.saveBooleanPreferences(ctx, "newClient", registrationResponseModel.getResult().getNewClient());
                Intent intent = null;
                try {
                    for (Activity activity : Globals.savedActivities) {
                        activity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The check-in flow returns RESULT_OK to its caller instead of opening a screen;
                // the Book Now flag is checked next, and LOGIN_TYPE only after both.
                if (Globals.IS_FROM_CHECKIN) {
                    setResult(RESULT_OK);
                    finish();

                } else if (Globals.IS_FROM_BOOK_NOW) {
                    intent = new Intent(this, BookNowWebViewActivity.class);
                } else if (Globals.LOGIN_TYPE == 1) {
                    intent = new Intent(NewRegisterActivity.this, AccountWebViewActivity.class);
                } else if (Globals.LOGIN_TYPE == 2) {
                    intent = new Intent(NewRegisterActivity.this, ReferMain2.class);
                } else if (Globals.LOGIN_TYPE == 3) {
                    // For LOGIN_TYPE 3 the ui_type preference picks the screen: "0" opens
                    // BookOnline, any other value ScrollService.
                    if (Globals.loadPreferences(this, "ui_type").equalsIgnoreCase("0")) {
                        intent = new Intent(NewRegisterActivity.this, BookOnline.class);
                    } else {
                        intent = new Intent(NewRegisterActivity.this, ScrollService.class);
                    }
                } else if (Globals.LOGIN_TYPE == 4) {
                    intent = new Intent(NewRegisterActivity.this, GuestDetails.class);
                } else if (Globals.LOGIN_TYPE == 6) {
                    // Static field on AppointmentList, set before that screen is started.
                    AppointmentList.shouldShowAlert = 1;
                    intent = new Intent(NewRegisterActivity.this, AppointmentList.class);
                } else if (Globals.LOGIN_TYPE == 5) {
                    intent = new Intent(NewRegisterActivity.this, GuestDetails.class);
                } else if (Globals.LOGIN_TYPE == 7) {
                    // LOGIN_TYPE 7 starts StaffProduct.PickAsync and creates no intent, so the
                    // check below neither starts a screen nor finishes this one.
                    new StaffProduct.PickAsync().execute();
                } else {
                    intent = new Intent(NewRegisterActivity.this, AccountWebViewActivity.class);
                }
                // intent stays null for the check-in and LOGIN_TYPE 7 branches; every other branch
                // starts its activity and finishes this one here.
                if (intent != null) {
                    startActivity(intent);
                    finish();
                }
                // The saved-activities list is walked again after the next screen has been
                // started.
                try {
                    for (Activity activity : Globals.savedActivities) {
                        activity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Utils.showIosAlert(this, "", registrationResponseModel.getMessage());

            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showIosAlert(this, "", "Please try again later");
        }
    }

    /**
     * Removes every character that is not 0-9; "(555)123-4567" becomes "5551234567".
     */
    private String getOnlyDigits(String s) {
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(s);
        return matcher.replaceAll("");
    }

    /**
     * Current device time as yyyy-MM-dd HH:mm:ss on a 24-hour clock, using the default time zone
     * and locale.
     */
    private String getTodayDateTime() {
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(c.getTime());
    }

    /**
     * ctx is assigned in onCreate; the String fields hold the register-click snapshot that
     * doRegister and registrationResponse read.
     */
    Context ctx;
    String fnameStr, emailStr, passwordStr, confirmStr;
    String homeStr, lnameStr, mobileStr, birthdayStr;
    String confirmEmail, confirmText, confirmCall;
    String genderStr, ldate, confirmSpecial;
    LayoutInflater inflater;
    View v;
    TimePicker timePicker1;
    private int hour;
    private int minute;
    Boolean lhistory;

    /**
     * Trimmed text of an EditText; used for every typed value that is sent or saved.
     */
    String getText(EditText et) {
        return et.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        // registrationResponse may finish this screen while the company-details dialog shows.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Shows a spinner-style date picker starting at the date captured in onCreate, limited so the
     * latest selectable date is eighteen years before today.
     */
    private void showDialogNew() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(NewRegisterActivity.this, R.style.CustomDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int pickedYear,
                                  int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so 1 is added, and single-digit month and day
                // are zero-padded; month 0, day 5 gives "01-05-" followed by the year. The local
                // month and day shadow the fields of the same names.
                monthOfYear = monthOfYear + 1;
                String month = "" + monthOfYear;
                if (month.length() == 1) {
                    month = "0" + month;
                }
                String day = "" + dayOfMonth;
                if (day.length() == 1) {
                    day = "0" + day;
                }
                binding.selectedDobTv.setText(month + "-" + day + "-" + pickedYear);
            }
        }, year, month, day);
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.setTitle("Please select date");
        // Back presses and outside taps do not close the dialog.
        datePickerDialog.setCancelable(false);
        // This first limit is replaced by the next setMaxDate call, so the eighteen-years-ago
        // limit is the one in effect.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        Calendar latestBirthDate = Calendar.getInstance();
        // Same day and month as today, with the year reduced by 18.
        latestBirthDate.set(Calendar.YEAR, latestBirthDate.get(Calendar.YEAR) - 18); // Set year
        datePickerDialog.getDatePicker().setMaxDate(latestBirthDate.getTimeInMillis());

        datePickerDialog.show();
        // Keeps the picker's child views from taking focus once it is shown.
        datePickerDialog.getDatePicker().setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public void onClick(View view) {
        // One options intent is built on every click; only the gender and contact cases use it,
        // each adding a ClickedItem value and a request code for the reply.
        Intent intent = new Intent(this, NewRegisterOptionsActivity.class);
        switch (view.getId()) {

            case R.id.selectedDobTv:
                showDialogNew();
                break;
            case R.id.selectedGenderTv:
                intent.putExtra("ClickedItem", "Gender");
                startActivityForResult(intent, CODE_GENDER);
                break;
            case R.id.selectedCallMeTv:
                intent.putExtra("ClickedItem", "CallMe");
                startActivityForResult(intent, CODE_CALL_ME);
                break;
            case R.id.selectedTextMeTv:
                intent.putExtra("ClickedItem", "TextMe");
                startActivityForResult(intent, CODE_TEXT_ME);
                break;
            case R.id.selectedEmailMeTv:
                intent.putExtra("ClickedItem", "EmailMe");
                startActivityForResult(intent, CODE_EMAIL_ME);
                break;
            case R.id.regButton:

                // Snapshot of the form taken before validation; these are the values sent and
                // saved, while the validators read the views directly.
                fnameStr = getText(binding.firstNameEt);
                lnameStr = getText(binding.lastNameEt);
                emailStr = getText(binding.emailEt);
                mobileStr = getText(binding.mblNumEt);
                passwordStr = getText(binding.createPwEt);
                confirmStr = getText(binding.confirmPwEt);
                if (TextUtils.isEmpty(binding.selectedDobTv.getText().toString())) {
                    birthdayStr = "";
                } else {
                    birthdayStr = binding.selectedDobTv.getText().toString();
                }

                confirmCall = binding.selectedCallMeTv.getText().toString();
                confirmEmail = binding.selectedEmailMeTv.getText().toString();
                confirmText = binding.selectedTextMeTv.getText().toString();
                // Cleared so messages from an earlier tap do not remain.
                invalidDetailsSet.clear();
                String allErrorMsg = "";
                // && stops at the first false, but areAllFieldsValid comes first and runs all six
                // field checks, so the set is complete before the password-match and privacy
                // checks.
                if (areAllFieldsValid() && isValidCreatePassword() && isValidConfirmPassword() && isValidBothPasswords() && isPrivacyPolicy()) {
                    doRegister();
                } else {
                    ArrayList<String> arrayList = new ArrayList<>(invalidDetailsSet);
                    String error = "";
                    // Joins the messages with ", "; [First name, Email address] gives "First name,
                    // Email address", which is lower-cased after "Please enter ".
                    for (int i = 0; i < arrayList.size(); i++) {
                        error = arrayList.get(i);
                        if (i == 0) {
                            allErrorMsg = allErrorMsg + error;
                        } else {
                            allErrorMsg = allErrorMsg + ", " + error;
                        }
                    }
                    String displayMsg = "";
                    // A password mismatch is reported only when both passwords are filled, and its
                    // message is appended without lower-casing, e.g. "Please enter email address,
                    // same Create password & Confirm Password"; it takes precedence over the
                    // privacy message.
                    if (isValidCreatePassword() && isValidConfirmPassword() && !isValidBothPasswords()) {
                        if (allErrorMsg.isEmpty()) {
                            displayMsg = "Please enter " + allErrorMsg.toLowerCase() + bothPasswordMatchErrorMsg;
                        } else {
                            displayMsg = "Please enter " + allErrorMsg.toLowerCase() + ", " + bothPasswordMatchErrorMsg;
                        }
                    } else if (!isPrivacyPolicy() && allErrorMsg.isEmpty()) {
                        // The privacy message shows only when no field is missing; with other
                        // errors present only those are listed.
                        displayMsg = privacyPolicyErrorMsg;
                    } else {
                        displayMsg = "Please enter " + allErrorMsg.toLowerCase();
                    }
                    Utils.showIosAlert(this, "", displayMsg);
                }

                break;
            default:
                break;

        }
    }


    /**
     * Applies the choice returned under the Selected extra to the text view matching the request
     * code. The result code is not checked, and a missing or empty Selected leaves the text
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String result = "";
        if (data != null) {
            if (data.hasExtra("Selected")) {
                result = data.getStringExtra("Selected");
            }
        }
        if (!TextUtils.isEmpty(result)) {
            if (requestCode == CODE_EMAIL_ME) {
                binding.selectedEmailMeTv.setText(result);

            } else if (requestCode == CODE_TEXT_ME) {
                binding.selectedTextMeTv.setText(result);

            } else if (requestCode == CODE_CALL_ME) {
                binding.selectedCallMeTv.setText(result);

            } else if (requestCode == CODE_GENDER) {
                binding.selectedGenderTv.setText(result);

            }
        }
    }

    public void updateStatusBarColor() {// Black status bar.
        Window window = getWindow();
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so the
        // flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
    }
}
