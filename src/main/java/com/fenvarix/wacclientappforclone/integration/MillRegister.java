/*
 * Runs a sign-up screen that collects a client's name, contact details, password, gender, birthday
 * and reminder choices, then registers the client through a Retrofit call. onCreate prefills
 * fields from stored review preferences and enables the register button only while the privacy
 * checkbox is ticked. The button handler copies the trimmed inputs into string fields, validates
 * them in a fixed order, and only then calls doRegister, which reads those fields. A successful
 * reply is re-serialised and handed to registrationResponse, which saves the session preferences,
 * finishes every activity in Globals.savedActivities and routes on Globals.LOGIN_TYPE.
 * loadCompanyDetails then fetches the company record and saves it, sharing the one progress-dialog
 * field with doRegister.
 */
package com.fenvarix.wacclientappforclone.integration;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientappforclone.R;
import com.fenvarix.wacclientappforclone.ServerMethod;
import com.fenvarix.wacclientappforclone.StaffProduct;
import com.fenvarix.wacclientappforclone.appointments.AppointmentList;
import com.fenvarix.wacclientappforclone.bookonline.BookOnline;
import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.customviews.CustomProgressDialog;
import com.fenvarix.wacclientappforclone.header.Header;
import com.fenvarix.wacclientappforclone.models.companydetailsresponse.CompanyDetailsResponseModel;
import com.fenvarix.wacclientappforclone.models.registrationresponse.RegistrationResponseModel;
import com.fenvarix.wacclientappforclone.newbookonline.ScrollService;
import com.fenvarix.wacclientappforclone.products.GuestDetails;
import com.fenvarix.wacclientappforclone.refer.ReferMain2;
import com.fenvarix.wacclientappforclone.retrofit.ApiRequest;
import com.fenvarix.wacclientappforclone.retrofit.RetrofitRequest;
import com.fenvarix.wacclientappforclone.utils.GlobalAppData;
import com.fenvarix.wacclientappforclone.webview.AccountWebViewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MillRegister extends Activity {
	/**
	 * Input widgets bound in onCreate; each matching String field below holds a snapshot of its
	 * value, taken only when the register button is pressed.
	 */
	EditText firstName;
	EditText lastName;
	EditText email;
	EditText password;
	EditText confirm_password;
	EditText mobile;
	EditText home;
	EditText birthday;
	RadioGroup gender;
	CheckBox callMe;
	CheckBox textMe;
	CheckBox emailMe;
	CheckBox special;
	String fnameStr;
	String lnameStr;
	String emailStr;
	String mobileStr;
	String homeStr;
	String passwordStr;
	String confirmStr;
	String genderStr;
	String birthdayStr;
	/**
	 * Reminder choices, each "1" or "0" as returned by getCheckBoxVal.
	 */
	String confirmCall;
	String confirmText;
	String confirmEmail;
	String confirmSpecial;
	String ldate;
	Button registerBtn;
	/**
	 * Filled with today's date in onCreate and used as the date picker's starting day, month
	 * (zero-based, as Calendar returns it) and year.
	 */
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	private int hour;
	private int minute;
	LayoutInflater inflater;
	TimePicker timePicker1;
	Boolean lhistory;
	View v;
	Context ctx;
	CheckBox acceptPrivacyPolicyCheckBox;
	TextView acceptPrivacyPolicyTextView;
	/**
	 * Shared by doRegister and loadCompanyDetails; the second reassigns it, so any cancel or
	 * dismiss acts on whichever dialog was created last.
	 */
	private CustomProgressDialog pd;
	private int ClickedImageIndex = -1;
	private int ClickedEditIndex = -1;
	private ArrayList<EditText> mEditText = new ArrayList<>();
	String isEditable = "edit";
	final String is_editable = "edit";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mill_register);
		// Adding this screen lets registrationResponse close it, along with any other saved
		// screens, when sign-up succeeds.
		Globals.savedActivities.add(MillRegister.this);
		Header header = findViewById(R.id.header);
		header.setActivityAndTitle(MillRegister.this, "Create Account");

		ctx = this;
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		firstName = findViewById(R.id.first_name);
		lastName = findViewById(R.id.last_name);
		email = findViewById(R.id.email);
		password = findViewById(R.id.password);
		confirm_password = findViewById(R.id.confirm_password);
		mobile = findViewById(R.id.mobile);
		home = findViewById(R.id.home);
		birthday = findViewById(R.id.birthday);
        // A non-empty stored "slc_id" means earlier details exist, so the name and mobile fields
        // are prefilled from the review preferences.
        String tokenId=Globals.loadPreferences(ctx, "slc_id");
        if (tokenId.trim().length() > 0){
			String fullName = Globals.loadPreferences(ctx, "reviewName");
			// Only the first two space-separated words are used; a single-word name throws at
			// arr[1], which is caught, leaving the last name blank.
			try {
				String arr[] = fullName.split(" ");
				firstName.setText(arr[0]);
				lastName.setText(arr[1]);
			}
			catch (Exception e){
				e.printStackTrace();
			}
			mobile.setText(Globals.loadPreferences(ctx, "reviewPhone"));
		}else{
			firstName.setText("");
			lastName.setText("");
			mobile.setText("");
		}
		PhoneNumberFormattingTextWatcher textWatcher = new PhoneNumberFormattingTextWatcher();
		mobile.addTextChangedListener(textWatcher);
		// The email field is prefilled whether or not the other fields were.
		email.setText(Globals.loadPreferences(ctx, "reviewEmail"));
		gender = findViewById(R.id.gender);
		callMe = findViewById(R.id.call_me);
		textMe = findViewById(R.id.text_msg);
		emailMe = findViewById(R.id.email_me);
		special = findViewById(R.id.special);
		registerBtn = findViewById(R.id.register);
		acceptPrivacyPolicyCheckBox = findViewById(R.id.acceptPrivacyPolicyCheckBox);
		acceptPrivacyPolicyTextView = findViewById(R.id.acceptPrivacyPolicyTextView);

		LinearLayout privacyLayout = findViewById(R.id.privacyPolicyLyt);
		// Tapping anywhere on the row flips the checkbox, which also fires the checked-change
		// listener below and updates the register button.
		privacyLayout.setOnClickListener(v -> {
			if (acceptPrivacyPolicyCheckBox.isChecked()){
				acceptPrivacyPolicyCheckBox.setChecked(false);
			}else {
				acceptPrivacyPolicyCheckBox.setChecked(true);
			}
		});

		String agreePrivacyPolicyStr = "I agree to Privacy Policy";
		SpannableString clickablePrivacyPolicyStr = new SpannableString(agreePrivacyPolicyStr);
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// The stored "privacy_policy" value only decides whether a page opens at all; the
				// page address itself is fixed, and an empty value shows "Coming soon" instead.
				String privacy_policy = Globals.loadPreferences(MillRegister.this, "privacy_policy");
				if (!privacy_policy.equalsIgnoreCase("")) {
					Globals.loadUrlInWebView(MillRegister.this, "Privacy Policy", "https://app.example/#/onlineprivacypolicy");
				} else {
					Utils.showIosAlert(MillRegister.this, "", "Coming soon");
				}
			}
			// Turns off the link underline that ClickableSpan draws by default; the separate
			// UnderlineSpan added below still underlines the text.
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
			}
		};

		// Only "Privacy Policy" (after the leading "I agree to ") is clickable and underlined
		clickablePrivacyPolicyStr.setSpan(clickableSpan, 11, clickablePrivacyPolicyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		clickablePrivacyPolicyStr.setSpan(new UnderlineSpan(), 11, clickablePrivacyPolicyStr.length(), 0);
		acceptPrivacyPolicyTextView.setText(clickablePrivacyPolicyStr);
		acceptPrivacyPolicyTextView.setMovementMethod(LinkMovementMethod.getInstance());
		acceptPrivacyPolicyTextView.setHighlightColor(Color.TRANSPARENT);

		// Sets the button from the checkbox's first state, because the listener below only runs on
		// later changes.
		if (acceptPrivacyPolicyCheckBox.isChecked()){
			registerBtn.setEnabled(true);
		}else {
			registerBtn.setEnabled(false);
		}

		acceptPrivacyPolicyCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked){
				registerBtn.setEnabled(true);
			}else {
				registerBtn.setEnabled(false);
			}
		});

		registerBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RadioButton radioButton;
				// getText trims, so a field that holds only spaces counts as empty in the checks
				// below.
				fnameStr = getText(firstName);
				lnameStr = getText(lastName);
				emailStr = getText(email);
				mobileStr = getText(mobile);
				homeStr = getText(home);
				passwordStr = getText(password);
				confirmStr = getText(confirm_password);
				birthdayStr = getText(birthday);
				genderStr = "";
				// With no radio button selected the id is -1 and genderStr stays "", which sends
				// the form to the missing-field branch.
				if (gender.getCheckedRadioButtonId() != -1){
					radioButton = findViewById(gender.getCheckedRadioButtonId());
					genderStr = radioButton.getText().toString();
				}
				confirmCall = getCheckBoxVal(callMe);
				confirmEmail = getCheckBoxVal(emailMe);
				confirmText = getCheckBoxVal(textMe);
				confirmSpecial = getCheckBoxVal(special);

					// Clears the labels left by any earlier areAllFieldsValid run so each press
					// starts with an empty set.
					invalidDetailsSet.clear();
					// The entered email, name and phone are saved before validation, so they are
					// prefilled next time even if this attempt is rejected.
					Globals.savePreferences(ctx, "reviewEmail", emailStr);
					Globals.savePreferences(ctx, "reviewName", fnameStr + " " + lnameStr);
					Globals.savePreferences(ctx, "reviewPhone", mobileStr);
					Globals.log(ctx, " Globals.emailValidate(emailStr)            " + Globals.emailValidate(emailStr));
					// Home phone is not in this check, so it may stay empty; every other field
					// must hold text before the finer checks run.
					if (fnameStr.length() != 0 && lnameStr.length() != 0 && emailStr.length() != 0 && mobileStr.length() != 0 && passwordStr.length() != 0 && confirmStr.length() != 0 && birthdayStr.length() != 0 && genderStr.length() != 0) {
						if (emailStr.length() != 0 && Globals.emailValidate(emailStr)) {
							// The selected radio button's label must read "male" or "female",
							// ignoring case; any other label is rejected here.
							if (genderStr == null || (!genderStr.equalsIgnoreCase("male") && !genderStr.equalsIgnoreCase("female"))) {
								Utils.showIosAlert((Activity) ctx, "", "Please select gender");
							} else if (!passwordStr.equals(confirmStr)) {
								Utils.showIosAlert((Activity) ctx, "", "Passwords must match");
							} else if (confirmCall.equals("0") && confirmEmail.equals("0") && confirmText.equals("0") && confirmSpecial.equals("0")) {
								Utils.showIosAlert((Activity) ctx, "", "Please select atleast one reminder");
								Globals.log(mobileStr, "Globals.log(mobileStr.length());" + mobileStr);
							} else if (mobileStr.length() < 10) {
								// The length counts every character in the field, including any
								// the phone-number formatter inserted; for example, "12345" has
								// length 5 and gets this toast.
								Toast.makeText(MillRegister.this, "Please enter valid phone number", Toast.LENGTH_LONG).show();
							} else {
								doRegister();
							}
						} else {
							Utils.showIosAlert((Activity) ctx, "", "Please enter valid email address");
						}
					} else {
						// Reports only the first empty or invalid field, in the order first name,
						// last name, email, phone, password, birthday; an empty confirm password
						// or gender falls through to the generic message.
						if (fnameStr.length() == 0) {
							Utils.showIosAlert((Activity) ctx, "", "Please enter first name");
						} else if (lnameStr.length() == 0) {
							Utils.showIosAlert((Activity) ctx, "", "Please enter last name");
						} else if (emailStr.length() == 0 || !Globals.emailValidate(emailStr)) {
							Utils.showIosAlert((Activity) ctx, "", "Please enter valid email address");
						} else if (mobileStr.length() == 0 || !Globals.isValidMobile(mobileStr)) {
							Utils.showIosAlert((Activity) ctx, "", "Please enter valid phone number");
						} else if (passwordStr.length() == 0) {
							Utils.showIosAlert((Activity) ctx, "", "Please enter password");
						} else if (birthdayStr.length() == 0) {
							Utils.showIosAlert((Activity) ctx, "", "Please select birthday");
						} else {
							Utils.showIosAlert((Activity) ctx, "", "Please enter all fields");
						}

					}

			}
		});

		// The birthday field is filled only through the date picker dialog.
		birthday.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialogNew();
			}
		});

	}

	/**
	 * Holds a label for each field that failed its check in areAllFieldsValid; it is a set, so a
	 * label added twice appears once.
	 */
	private Set<String> invalidDetailsSet = new HashSet<>();

	/**
	 * Runs every field check without stopping and returns true only when none of them added a
	 * label; labels build up across calls unless the set is cleared first.
	 */
	private boolean areAllFieldsValid() {

		if (!isValidEmail()) {
			invalidDetailsSet.add("Email");
		}
		if (!isValidFirstName()) {
			invalidDetailsSet.add("First Name");
		}
		if (!isValidLastName()) {
			invalidDetailsSet.add("First Name");
		}
		if (!isValidMobileNumber()) {
			invalidDetailsSet.add("Mobile Number");
		}
		if (!isValidCreatePassword()) {
			invalidDetailsSet.add("Create Password");
		}
		if (!isValidConfirmPassword()) {
			invalidDetailsSet.add("Confirm Password");
		}

		if (!isValidBothPasswords()) {
			invalidDetailsSet.add("Both Password not matches");
		}

		if (invalidDetailsSet.isEmpty()) {
			return true;
		}
		return false;
	}

	private void doRegister() {
		// The dialog is cancelled in onResponse, or in onFailure when the request fails.
		pd = new CustomProgressDialog(MillRegister.this);
		pd.setMessage("Loading..");
		pd.show();

		// Builds the request body from the snapshot fields the button handler filled; both Gson
		// addProperty calls take plain values, so the catch only guards against unexpected runtime
		// errors.
		JsonObject object = new JsonObject();
		try {
			object.addProperty("firstname", fnameStr);
			object.addProperty("lastname", lnameStr);
			// The email checkbox alone sets the email flag to 1, otherwise 0.
			if(emailMe.isChecked()) {
				object.addProperty("Notification_Primary_Email__c", 1);
			} else {
				object.addProperty("Notification_Primary_Email__c", 0);
			}

			// Calling and texting share one mobile flag: it is 1 if either box is ticked; the
			// special-offers choice is not sent.
			if(callMe.isChecked() || textMe.isChecked()) {
				object.addProperty("Notification_Mobile_Phone__c", 1);
			} else {
				object.addProperty("Notification_Mobile_Phone__c", 0);
			}

			object.addProperty("mobilePhone", mobileStr);
			object.addProperty("gender", genderStr);
			object.addProperty("birthDate", birthdayStr);
			object.addProperty("Password1", passwordStr);
			object.addProperty("Password2", confirmStr);
			object.addProperty("dt", getTodayDateTime());
			object.addProperty("clientId", Globals.loadPreferences(this, "client_id"));
			object.addProperty("email", emailStr);
			// The pin property is sent with the same value as the password.
			object.addProperty("pin", passwordStr);
			// The schema name comes from the app-wide GlobalAppData result object, which must
			// already be loaded before this screen registers.
			object.addProperty("dbname", GlobalAppData.getInstance().getResultObject().getSCHEMANAME());

		} catch (Exception e){
			e.printStackTrace();
		}
		// Enqueue runs the call off the main thread and delivers onResponse or onFailure back on
		// it.
		Call<RegistrationResponseModel> call = RetrofitRequest.getSalonsRetrofitInstance().create(ApiRequest.class).registration(object);
		try {
			call.enqueue(new Callback<RegistrationResponseModel>() {
				@Override
				public void onResponse(Call<RegistrationResponseModel> call, Response<RegistrationResponseModel> response) {

					// The reply is handled only while this call's dialog is still showing; once it
					// has been dismissed, for example in onDestroy, the reply is dropped.
					if (pd != null && pd.isShowing()) {
						pd.cancel();
						try {
							Gson gson = new Gson();
							// The parsed body is turned back into a JSON string for
							// registrationResponse; a null body serialises to "null", which
							// JSONObject rejects, so the user sees "Please try again later".
							String json = gson.toJson(response.body());
                            // registrationResponse handles the sign-up result right away and
                            // the company-details request then runs in the background, so
                            // navigation never waits for the COMPANY_* preferences to be saved.
                            loadCompanyDetails(json);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}

				@Override
				public void onFailure(Call<RegistrationResponseModel> call, Throwable t) {
					// Any network or conversion failure shows the same generic retry message.
					if (pd != null && pd.isShowing()) {
						pd.cancel();
					}
					Utils.showIosAlert((Activity) ctx, "", "Please try again later");
				}
			});
		} catch (Exception e){
			e.printStackTrace();
		}

	}

	private boolean isValidEmail() {
		String emailEntered = email.getText().toString();

		String emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z ]{2,})$";
		Pattern pattern = Pattern.compile(emailPattern);
		Matcher matcher = pattern.matcher(emailEntered);

		if (matcher.matches()) {
			return true;
		}
		return false;
	}

	/**
	 * The field text is checked directly rather than the trimmed snapshot, so spaces alone count
	 * as filled.
	 */
	private boolean isValidFirstName() {
		if (!TextUtils.isEmpty(firstName.getText().toString())) {
			return true;
		}
		return false;
	}

	private boolean isValidLastName() {
		if (!TextUtils.isEmpty(lastName.getText().toString())) {
			return true;
		}
		return false;
	}

	/**
	 * Passes only when the field holds more than 10 characters, for example 11 or more, counting
	 * any characters the formatter inserted.
	 */
	private boolean isValidMobileNumber() {
		if (!TextUtils.isEmpty(mobile.getText().toString()) &&
				(mobile.getText().toString().length() > 10)) {
			return true;
		}
		return false;
	}

	private boolean isValidCreatePassword() {
		if (!TextUtils.isEmpty(password.getText().toString())) {
			return true;
		}
		return false;
	}

	private boolean isValidConfirmPassword() {
		if (!TextUtils.isEmpty(confirm_password.getText().toString())) {
			return true;
		}
		return false;
	}

	private boolean isValidBothPasswords() {
		if (isValidCreatePassword() &&
				isValidConfirmPassword() &&
				passwordStr.equals(confirmText)) {
			return true;
		}
		return false;
	}

	/**
	 * Reads the birthday field directly; it only holds text after a date is picked in
	 * showDialogNew.
	 */
	private boolean isValidDOB(){
		if (!TextUtils.isEmpty(birthday.getText().toString())) {
			return true;
		}
		return false;
	}

	/**
	 * Uses the genderStr snapshot, so it reflects the last button press rather than the current
	 * radio selection.
	 */
	private boolean isValidGender(){
		if (!TextUtils.isEmpty(genderStr)) {
			return true;
		}
		return false;
	}

	/**
	 * Registers through ServerMethod on a background thread and expects an integer status: 1 means
	 * success, 2 means a server message to show, and anything else a generic retry alert.
	 */
	class DoRegister extends AsyncTask<Void, String, String> {
		/**
		 * Shadows the activity's pd field, so this task only dismisses its own dialog.
		 */
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(ctx);
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Sends the same snapshot fields as doRegister, plus the home phone and all four
			// reminder values.
			return ServerMethod.doMillRegister(Globals.USER_REGISTER,
					fnameStr, lnameStr, genderStr, mobileStr, homeStr, emailStr, birthdayStr, passwordStr,
					confirmEmail, confirmText, confirmSpecial, confirmCall);
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			pd.dismiss();
			try {
				// A reply that is not a JSON object, or lacks "status", lands in the catch and
				// shows the retry alert.
				JSONObject jObj = new JSONObject(response);
				int status = jObj.getInt("status");
				if (status == 1) {
					try {
						for(Activity act : Globals.savedActivities) {
							act.finish();
						}
					}
					catch (Exception e){
						e.printStackTrace();
					}
					// slc_id is saved only when the raw JSON text contains that key; clientid is
					// read unconditionally and throws into the catch if it is absent.
					if (jObj.toString().contains("slc_id")) {
						Globals.savePreferences(ctx, "slc_id", jObj.getString("slc_id"));
					}
					Globals.savePreferences(ctx, "client_id", jObj.getString("clientid"));

					try {
						for(Activity act : Globals.savedActivities) {
							act.finish();
						}
					}
					catch (Exception e){
						e.printStackTrace();
					}

					// Picks the next screen from Globals.LOGIN_TYPE: 1 and unknown types go to
					// ConfirmAppts, 2 to ReferMain2, 3 to BookOnline or ScrollService depending on
					// the "ui_type" preference, 4 and 5 to GuestDetails, 6 to AppointmentList, and
					// 7 starts StaffProduct's task with no screen.
					Intent nextActivity = null;

					if (Globals.LOGIN_TYPE == 1) {
						nextActivity = new Intent(MillRegister.this, ConfirmAppts.class);

					} else if (Globals.LOGIN_TYPE == 2) {
						nextActivity = new Intent(MillRegister.this, ReferMain2.class);

					} else if (Globals.LOGIN_TYPE == 3) {
						String ui_type=Globals.loadPreferences(ctx,"ui_type");
						if (ui_type.equalsIgnoreCase("0"))
							nextActivity = new Intent(MillRegister.this, BookOnline.class);
						else
							nextActivity = new Intent(MillRegister.this, ScrollService.class);

					} else if (Globals.LOGIN_TYPE == 4) {
						nextActivity = new Intent(MillRegister.this, GuestDetails.class);

					}else if (Globals.LOGIN_TYPE == 6) {
						AppointmentList.shouldShowAlert=1;
						nextActivity = new Intent(MillRegister.this, AppointmentList.class);
					}
					else if (Globals.LOGIN_TYPE == 5) {
						nextActivity=new Intent(MillRegister.this, GuestDetails.class);
					}
					else if (Globals.LOGIN_TYPE == 7) {
						new StaffProduct.PickAsync().execute();
					}
					else {
						nextActivity = new Intent(MillRegister.this, ConfirmAppts.class);
					}

					if (nextActivity != null) {
						startActivity(nextActivity);
					}

				} else if (status == 2) {
					// Status 2 shows the server's own "msg" text.
					Utils.showIosAlert((Activity) ctx, "", jObj.getString("msg"));

				} else {
					Utils.showIosAlert((Activity) ctx, "", "Please try again later");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Utils.showIosAlert((Activity) ctx, "", "Please try again later");
			}
		}
	}

	/**
	 * Used for the "dt" request field; it is formatted in the device's default time zone with a
	 * 24-hour clock.
	 */
	private String getTodayDateTime() {
		Calendar calendar = Calendar.getInstance();
		System.out.println("Current time => " + calendar.getTime());
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(calendar.getTime());
	}

	/**
	 * Finishes handling the sign-up reply first, then shows a new dialog and requests the company
	 * record for the same schema.
	 */
	private void loadCompanyDetails(String registrationJson) {
        registrationResponse(registrationJson);

		// Reassigns the shared pd, so the dialog from doRegister is no longer referenced once it
		// has been cancelled.
		pd = new CustomProgressDialog(MillRegister.this);
		pd.setMessage("Loading..");
		pd.show();
		// The company lookup sends the "token" preference, which registrationResponse has just
		// saved.
		Call<CompanyDetailsResponseModel> call = RetrofitRequest.getSalonsRetrofitInstance().create(ApiRequest.class).getCompanyDetails(GlobalAppData.getInstance().getResultObject().getSCHEMANAME(),
				Globals.loadPreferences(MillRegister.this, "token"));
		try {
			call.enqueue(new Callback<CompanyDetailsResponseModel>() {
				@Override
				public void onResponse(Call<CompanyDetailsResponseModel> call, Response<CompanyDetailsResponseModel> response) {
					if (pd != null && pd.isShowing()) {
						pd.cancel();
					}
					// Saved also when the reply comes after a successful sign-up closed this screen.
					if (response != null && response.body() != null && response.body().getStatus()) {
						if (response.body().getResult() != null){
							// Only the first entry of the result list is saved, as COMPANY_ID,
							// COMPANY_EMAIL and COMPANY_ONLINE_BG.
							Globals.savePreferences(MillRegister.this, "COMPANY_ID", response.body().getResult().get(0).getId());
							Globals.savePreferences(MillRegister.this, "COMPANY_EMAIL", response.body().getResult().get(0).getEmailC());
							Globals.savePreferences(MillRegister.this, "COMPANY_ONLINE_BG", response.body().getResult().get(0).getOnlineBG());
						}
					}
				}

				@Override
				public void onFailure(Call<CompanyDetailsResponseModel> call, Throwable t) {
					if (pd != null && pd.isShowing()) {
						pd.cancel();
					}
				}
			});
		}
		catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Expects a boolean "status"; when it is true, the "result" object supplies the session values
	 * before navigation, and when it is false, the server's "msg" is shown instead.
	 */
	private void registrationResponse(String response) {
		try {
			JSONObject obj = new JSONObject(response);

			if (obj.getBoolean("status")){
				try {
					// Globals.savedActivities includes this screen, so finishing them closes the
					// sign-up flow before the next screen starts.
					for(Activity act : Globals.savedActivities) {
						act.finish();
					}
				}
				catch (Exception e){
					e.printStackTrace();
				}
				JSONObject jsonObject = obj.getJSONObject("result");
				// The same token is stored under both "slc_id" and "token"; the company lookup
				// reads "token", and onCreate's prefill check reads "slc_id".
				Globals.savePreferences(ctx, "slc_id",  jsonObject.getString("token"));
				Globals.savePreferences(ctx, "token",  jsonObject.getString("token"));
				Globals.savePreferences(ctx, "client_id",  jsonObject.getString("clientId"));
				// Missing keys throw JSONException here, after slc_id, token and client_id have
				// already been saved, and lead to the retry alert.
				Globals.saveBooleanPreferences(ctx, "onlineBooking", jsonObject.getBoolean("onlineBooking"));
				Globals.saveBooleanPreferences(ctx, "newClient", jsonObject.getBoolean("newClient"));
				try {
					for(Activity act : Globals.savedActivities) {
						act.finish();
					}
				}
				catch (Exception e){
					e.printStackTrace();
				}

				// Routes like DoRegister, except that type 1 and unknown types open
				// AccountWebViewActivity.
				Intent nextActivity = null;

				if (Globals.LOGIN_TYPE == 1) {
					nextActivity = new Intent(MillRegister.this, AccountWebViewActivity.class);

				} else if (Globals.LOGIN_TYPE == 2) {
					nextActivity = new Intent(MillRegister.this, ReferMain2.class);

				} else if (Globals.LOGIN_TYPE == 3) {
					String ui_type=Globals.loadPreferences(ctx,"ui_type");
					if (ui_type.equalsIgnoreCase("0"))
						nextActivity = new Intent(MillRegister.this, BookOnline.class);
					else
						nextActivity = new Intent(MillRegister.this, ScrollService.class);

				} else if (Globals.LOGIN_TYPE == 4) {
					nextActivity = new Intent(MillRegister.this, GuestDetails.class);

				}else if (Globals.LOGIN_TYPE == 6) {
					// Tells AppointmentList to show its alert once it opens.
					AppointmentList.shouldShowAlert=1;
					nextActivity = new Intent(MillRegister.this, AppointmentList.class);
				}
				else if (Globals.LOGIN_TYPE == 5) {
					nextActivity=new Intent(MillRegister.this, GuestDetails.class);
				}else if (Globals.LOGIN_TYPE == 7) {
					// Type 7 starts the staff task and leaves nextActivity null, so no screen is
					// started here.
					new StaffProduct.PickAsync().execute();
				}
				else {
					nextActivity = new Intent(MillRegister.this, AccountWebViewActivity.class);
				}

				if (nextActivity != null) {
					startActivity(nextActivity);
				}
			}
			else {
				// A false status shows the server message; preferences are left untouched and this
				// screen stays open.
				Utils.showIosAlert((Activity) ctx, "", obj.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Utils.showIosAlert((Activity) ctx, "", "Please try again later");
		}
	}

	/**
	 * The dialog opens on the date held in the year, month and day fields; the callback's
	 * parameters shadow those fields and never change them.
	 */
	private void showDialogNew() {
		DatePickerDialog dialog = new DatePickerDialog(MillRegister.this, R.style.CustomDatePickerDialog,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// The month arrives zero-based and is shifted and padded; for example,
						// monthOfYear 2 and dayOfMonth 5 in 2000 produce "03/05/2000".
						String month = "" + (monthOfYear + 1);
						if (month.length() == 1) {
							month = "0" + month;
						}
						String day = "" + dayOfMonth;
						if (day.length() == 1) {
							day = "0" + day;
						}
						birthday.setText(month + "/" + day + "/" + year);
					}
				}, year, month, day);
		dialog.getDatePicker().setCalendarViewShown(false);
		dialog.setTitle("Please select date");
		dialog.setCancelable(false);
		DatePicker datePicker = dialog.getDatePicker();
		// This limit is replaced two lines down, so the later limit is the one that applies.
		datePicker.setMaxDate(new Date().getTime());
		Calendar c = Calendar.getInstance();
		// Sets the latest selectable date to today minus 18 years, so a birthday less than 18
		// years back cannot be picked.
		c.set(Calendar.YEAR, c.get(Calendar.YEAR)-18);
		datePicker.setMaxDate(c.getTimeInMillis());
		dialog.show();
		// Blocking focus on the picker's child views keeps the keyboard from opening for its text
		// fields, so the date can only be changed with the spinners.
		datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

	}

	/**
	 * Dismissing here keeps a showing dialog from outliving the activity window, and it also makes
	 * the registration callback skip any reply that arrives later.
	 */
	@Override
	protected void onDestroy() {
		// A successful sign-up finishes this screen while the company-details dialog shows.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Maps the checkbox to the "1" or "0" strings that the reminder checks and the background
	 * request use.
	 */
	String getCheckBoxVal(CheckBox cBox) {
		if (cBox.isChecked()) {
			return "1";
		}
		return "0";
	}

	/**
	 * Trimmed text of the field; callers compare its length with 0 to detect empty input.
	 */
	String getText(EditText edt) {
		return edt.getText().toString().trim();
	}

}
