/*
 * Activity that logs a salon client in with an email and password, offers a forgot-password flow,
 * and keeps a Google API client connected to read the device's Google account. A login runs logIn,
 * then loadCompanyDetails, then readResponse. The first two each enqueue a Retrofit call and show
 * and cancel the shared pd progress dialog. The JSON text of the login body is passed along, and
 * readResponse uses it to store client data in preferences and open the next screen chosen by
 * Globals flags and LOGIN_TYPE. Forgot password posts the email; when accounts match, a list
 * dialog lets the user pick one, and onUserClick resends the request with that account's id. The
 * Google path runs through onConnected or onConnectionFailed, keeps a failure that
 * resolveSignInError can later launch, and logs in once the account name is known.
 */
package com.fenvarix.wacclientappforclone.integration;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientappforclone.R;
import com.fenvarix.wacclientappforclone.SpaHome;
import com.fenvarix.wacclientappforclone.StaffProduct;
import com.fenvarix.wacclientappforclone.adapters.ForgotPasswordPopupListAdapter;
import com.fenvarix.wacclientappforclone.appointments.AppointmentList;
import com.fenvarix.wacclientappforclone.bookonline.BookOnline;
import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.customviews.CustomDialog;
import com.fenvarix.wacclientappforclone.customviews.CustomProgressDialog;
import com.fenvarix.wacclientappforclone.header.Header;
import com.fenvarix.wacclientappforclone.imagegallery.ImageLoader;
import com.fenvarix.wacclientappforclone.loyalty.LoyaltyMain;
import com.fenvarix.wacclientappforclone.models.Result;
import com.fenvarix.wacclientappforclone.models.companydetailsresponse.CompanyDetailsResponseModel;
import com.fenvarix.wacclientappforclone.models.forgotpasswordresponse.ForgotPasswordResponseModel;
import com.fenvarix.wacclientappforclone.models.loginresponse.LoginResponseModel;
import com.fenvarix.wacclientappforclone.newbookonline.SalonTextView;
import com.fenvarix.wacclientappforclone.newbookonline.ScrollService;
import com.fenvarix.wacclientappforclone.products.GuestDetails;
import com.fenvarix.wacclientappforclone.refer.ReferMain2;
import com.fenvarix.wacclientappforclone.retrofit.ApiRequest;
import com.fenvarix.wacclientappforclone.retrofit.RetrofitRequest;
import com.fenvarix.wacclientappforclone.utils.GlobalAppData;
import com.fenvarix.wacclientappforclone.webview.AccountWebViewActivity;
import com.fenvarix.wacclientappforclone.webview.BookNowWebViewActivity;
import com.fenvarix.wacclientlib.constants.LibGlobals;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the click listener for the email, twitter and google view ids, the GoogleApiClient
 * connection callbacks, and the adapter's listener so that a picked account comes back to
 * onUserClick.
 */
public class BookLogin extends Activity implements
        View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ForgotPasswordPopupListAdapter.ForgotPasswordMultiUserItemClickListener {

    /**
     * Set to this in onCreate; the casts of ctx to BookLogin used for alerts rely on that.
     */
    Context ctx;
    EditText emailEt, passwordEt;
    TextView forgotPwd, newUser;
    AsyncTask<Void, Void, Void> mRegisterTask;
    /**
     * Account-choice dialog built by showForgotPasswordUsersListDialog, kept in a field so
     * onUserClick can cancel it after a pick.
     */
    public Dialog dialog;
    /**
     * Filled from GlobalAppData only when the starting intent carries extras; the requests here
     * read GlobalAppData directly instead.
     */
    public Result resultObject;
    RelativeLayout registerLayout;
    List<String> appMyAccountSettings;
    private ImageView salonLogoImageView;

    ImageLoader imageLoader;


    /**
     * Account name read in getProfileInformation; it stays empty until the client connects with a
     * current person, and a non-empty value lets a google click skip sign-in.
     */
    String google_email = "";


    /**
     * Request code for the resolution started in resolveSignInError; onActivityResult matches it
     * to reconnect.
     */
    private static final int RC_SIGN_IN = 0;

    /**
     * True while a resolution activity is running; during that time onConnectionFailed keeps the
     * earlier result instead of replacing it.
     */
    private boolean mIntentInProgress;
    boolean mSignInClicked;
    /**
     * Last failure that had a resolution; it stays null until onConnectionFailed stores one.
     */
    private ConnectionResult mConnectionResult;

    /**
     * Set to this in onCreate and handed to the list adapter, so a tapped row calls onUserClick.
     */
    private ForgotPasswordPopupListAdapter.ForgotPasswordMultiUserItemClickListener forgotPasswordMultiUserItemClickListener;


    // Google client to communicate with Google
    private GoogleApiClient mGoogleApiClient;

    /**
     * Bundle key holding a PendingAction constant name, read back in onCreate.
     */
    private static final String PENDING_ACTION_BUNDLE_KEY = "com.fenvarix.wacclientappforclone.integration:PendingAction";
    private PendingAction pendingAction = PendingAction.NONE;
    /**
     * A RESULT_OK result for this request code starts logIn with whatever emailStr and passwordStr
     * currently hold.
     */
    private static final int SOCIAL_CONST = 12345;


    /**
     * emailStr and passwordStr are the credentials logIn sends; loginResponse is the JSON text of
     * the last login body, or empty when the response had none.
     */
    String facebookId = "", twitter_name = "", gmail = "", emailStr = "", passwordStr = "", loginResponse;
    /**
     * Chooses logIn over registration on the Google path; it starts true and no code here changes
     * it.
     */
    boolean isLogin = true;
    /**
     * Login source: 1 for the form or saved credentials, 3 for Google, 4 for the twitter view;
     * getProfileInformation continues only when it is 3.
     */
    int type = 1;
    /**
     * Shared progress dialog; logIn, loadCompanyDetails and sendNewPasswordTo each replace it, and
     * their callbacks cancel whatever instance the field holds when they run.
     */
    private CustomProgressDialog pd;


    /**
     * Called by the list adapter when the user picks one of several matching accounts; it resends
     * the forgot-password request with that account's email and id so the server targets one user.
     */
    @Override
    public void onUserClick(final com.fenvarix.wacclientappforclone.models.forgotpasswordresponse.Result result) {

        // A local dialog that shadows the field, so only this request's callbacks cancel it.
        CustomProgressDialog pd = new CustomProgressDialog(this);
        pd.setMessage("Loading..");
        pd.show();


        JsonObject paramObject = new JsonObject();
        // A failure while reading the schema name is caught and the request is still sent, just
        // without dbname.
        try {
            paramObject.addProperty("username", result.getEmail());
            paramObject.addProperty("id", result.getId());
            paramObject.addProperty("dbname", GlobalAppData.getInstance().getResultObject().getSCHEMANAME());

        } catch (Exception e) {
            e.printStackTrace();

        }
        Call<ForgotPasswordResponseModel> call = RetrofitRequest.getSalonsRetrofitInstance().create(ApiRequest.class).forgotPassword(paramObject);
        try {
            call.enqueue(new Callback<ForgotPasswordResponseModel>() {
                @Override
                public void onResponse(Call<ForgotPasswordResponseModel> call, Response<ForgotPasswordResponseModel> response) {
                    if (pd != null && pd.isShowing()) {
                        pd.cancel();
                    }

                    try {
                        // Only an empty result list raises an alert with the server message; a
                        // non-empty one shows nothing more. A null body throws here and the catch
                        // only logs it.
                        if (response.body().getResult().isEmpty()) {
                            Utils.showIosAlert(BookLogin.this, Globals.SALON_NAME, response.body().getMessage());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ForgotPasswordResponseModel> call, Throwable t) {
                    if (pd != null && pd.isShowing()) {
                        pd.cancel();
                    }
                    Utils.showIosAlert(BookLogin.this, Globals.SALON_NAME, "Something went wrong. Please try again later");

                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

        // The account list closes right after the request is enqueued, before any response
        // arrives.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }

    }

    /**
     * Builds the form and its listeners, loads the salon logo, then starts the Google client
     * connection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered so that a successful readResponse can finish this screen together with the
        // others in the list.
        Globals.savedActivities.add(this);

        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
            if (name != null) {
                // valueOf throws IllegalArgumentException for a name that is not a PendingAction
                // constant.
                pendingAction = PendingAction.valueOf(name);
            }
        }
        forgotPasswordMultiUserItemClickListener = this;

        appMyAccountSettings = LibGlobals.getAppMyAccountSettings(BookLogin.this);

        setContentView(R.layout.book_login);


        ctx = BookLogin.this;

        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                resultObject = GlobalAppData.getInstance().getResultObject();
            }
        }

        updateStatusBarColor();

        // Keeps the keyboard closed when the screen opens; hideKeyboard in onPause closes it on
        // leaving.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        final Header header = findViewById(R.id.login_header);
        header.info.setVisibility(View.INVISIBLE);
        header.setActivityAndTitle(BookLogin.this, "Login");

        registerLayout = findViewById(R.id.register);
        forgotPwd = findViewById(R.id.forgot_text);
        newUser = findViewById(R.id.newuser_text);
        emailEt = findViewById(R.id.emailEt);
        salonLogoImageView = findViewById(R.id.salonLogoImageView);
        passwordEt = findViewById(R.id.passwordEt);
        // On a fresh instance both strings are still empty, so the fields start blank.
        emailEt.setText(emailStr);
        passwordEt.setText(passwordStr);

        // The logo path from the salon record is appended to a fixed storage base, with both
        // memory and disk caching off, so each visit fetches it again. A missing salon record
        // throws and is caught, leaving the view unloaded.
        try {
            String salonImageUrl = "https://s3.amazonaws.com/stxcloud/" + GlobalAppData.getInstance().getResultObject().getLOGO();
            Glide.with(this).load(salonImageUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(salonLogoImageView);


        } catch (Exception e) {
            e.printStackTrace();

        }

        newUser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent iRegister = new Intent(ctx,
                        NewRegisterActivity.class);
                startActivity(iRegister);
            }
        });

        registerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form always logs in as source 1, even after a google click set another type.
                type = 1;
                emailStr = emailEt.getText().toString().trim();
                passwordStr = passwordEt.getText().toString().trim();
                System.out.println(emailStr);
                Globals.log(type, "type" + type);


                if (emailStr.length() != 0 && Globals.emailValidate(emailStr)) {
                    if (passwordStr.length() == 0) {
                        Utils.showIosAlert((BookLogin) ctx, "", "Please enter password");
                    } else {
                        logIn();
                    }
                } else {
                    Utils.showIosAlert((BookLogin) ctx, "", "Please enter valid email address");
                }
            }


        });
        forgotPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordDialog();

            }
        });

        // Built with the Plus API and login scope; connect() is asynchronous and ends in
        // onConnected or onConnectionFailed. With type still 1 at startup, onConnected only
        // records google_email.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(Plus.API, Plus.PlusOptions.builder().build())
                .addScope(Plus.SCOPE_PLUS_LOGIN).build();
        mGoogleApiClient.connect();


    }

    /**
     * Asks for an email, prefilled from the saved reviewEmail or else from the form field, and
     * hands a valid entry to sendNewPasswordTo.
     */
    private void passwordDialog() {
        String email = "";
        email = Globals.loadPreferences(ctx, "reviewEmail");

        if (email.length() == 0) {
            email = emailEt.getText().toString();
        }

        CustomDialog customDialog = new CustomDialog(ctx)
                .title("Forgot Password")
                .message("Please enter your email address")
                .input("Email")
                .positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
                    @Override
                    public void positiveButtonClick(CustomDialog customDialog) {
                        String emailAddress = customDialog.getInputFieldText().trim();
                        // A non-empty but invalid entry gets the alert; an empty entry gets it
                        // only if emailValidate rejects an empty string.
                        if (emailAddress.length() > 0 && Globals.emailValidate(emailAddress)) {

                            sendNewPasswordTo(emailAddress);

                        } else if (!Globals.emailValidate(emailAddress)) {
                            Utils.showIosAlert((BookLogin) ctx, "", "Please enter valid email address");
                        }
                    }
                })
                .negativeButton("Cancel", new CustomDialog.OnNegativeButtonClick() {
                    @Override
                    public void negativeButtonClick(CustomDialog customDialog) {
                    }
                });

        customDialog.getInput().setText(email);
        customDialog.show();
    }


    /**
     * Posts username and dbname to the forgot-password endpoint. An empty result shows the server
     * message, while one or more matching accounts open the choice dialog.
     */
    private void sendNewPasswordTo(final String emailAddress) {
        pd = new CustomProgressDialog(this);
        pd.setMessage("Loading..");
        pd.show();

        JsonObject paramObject = new JsonObject();
        try {
            paramObject.addProperty("username", emailAddress);
            // A missing salon record throws here, and the request goes out with the username only.
            paramObject.addProperty("dbname", GlobalAppData.getInstance().getResultObject().getSCHEMANAME());

        } catch (Exception e) {
            e.printStackTrace();

        }
        Call<ForgotPasswordResponseModel> call = RetrofitRequest.getSalonsRetrofitInstance().create(ApiRequest.class).forgotPassword(paramObject);
        try {
            call.enqueue(new Callback<ForgotPasswordResponseModel>() {
                @Override
                public void onResponse(Call<ForgotPasswordResponseModel> call, Response<ForgotPasswordResponseModel> response) {
                    if (pd != null && pd.isShowing()) {
                        pd.cancel();
                    }

                    try {
                        // A null body throws on this access and the catch only logs it, so the
                        // user sees no message.
                        if (response.body().getResult().isEmpty()) {
                            Utils.showIosAlert((BookLogin) ctx, Globals.SALON_NAME, response.body().getMessage());
                        } else {
                            showForgotPasswordUsersListDialog(BookLogin.this, response.body().getResult());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ForgotPasswordResponseModel> call, Throwable t) {
                    if (pd != null && pd.isShowing()) {
                        pd.cancel();
                    }
                    Utils.showIosAlert((BookLogin) ctx, Globals.SALON_NAME, "Something went wrong. Please try again later");

                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * Shows the accounts matching a forgot-password request so the user can pick one.
     *
     * @param activity
     * @param result
     */
    public void showForgotPasswordUsersListDialog(Activity activity, List<com.fenvarix.wacclientappforclone.models.forgotpasswordresponse.Result> result) {
        // The local variable and the field point to the same Dialog, so both the cancel button and
        // onUserClick can close it; a second call replaces the field.
        final Dialog dialog = this.dialog = new Dialog(activity);
        dialog.setContentView(R.layout.forgot_password_dialog_recycler);

        Button cancelBtn = dialog.findViewById(R.id.cancelBtn);
        SalonTextView salonNameTv = dialog.findViewById(R.id.salonNameTv);
        salonNameTv.setText(GlobalAppData.getInstance().getResultObject().getSALONNAME());

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RecyclerView recyclerView = dialog.findViewById(R.id.recycler);
        // The adapter gets the account list and the listener set in onCreate, which routes taps to
        // onUserClick.
        recyclerView.setAdapter(new ForgotPasswordPopupListAdapter(this, result, forgotPasswordMultiUserItemClickListener));
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));


        dialog.show();
    }

    /**
     * Opens registration; called from the Google path and from the Register buttons of the
     * credential prompts.
     */
    void registration() {
        startActivity(new Intent(this, NewRegisterActivity.class));

    }

    /**
     * Handles the email, twitter and google view ids; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.email:
                type = 1;
                // Reuses saved credentials: logIn runs only when both saved values are non-empty,
                // and otherwise the Login screen opens. A successful login stores an empty
                // integrationPwd, so after one success this branch opens Login.
                emailStr = Globals.loadPreferences(ctx, "reviewEmail");
                passwordStr = Globals.loadPreferences(ctx, "integrationPwd");

                if (emailStr.length() > 0 && passwordStr.length() > 0) {
                    logIn();
                } else {

                    startActivity(new Intent(this, Login.class));
                }
                break;
            case R.id.twitter:
                // Only records the source; no request starts here.
                type = 4;
                break;
            case R.id.google:
                type = 3;
                mSignInClicked = true;
                // A known account name logs in directly; otherwise sign-in starts. logIn still
                // sends emailStr and passwordStr, not google_email.
                if ((google_email.length() > 0)) {
                    if (isLogin) {
                        logIn();
                    } else {

                        registration();
                    }

                } else {
                    initGooglePlus();
                }
                break;
        }

    }

    void initGooglePlus() {
        signInWithGplus();

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Without a resolution, Play Services' own error dialog is shown and nothing is stored.
        // With one, the result is kept for a later google click unless a resolution is already
        // running.
        if (!result.hasResolution()) {
            // Request code 0 equals RC_SIGN_IN, so a result coming back from this dialog goes
            // through the sign-in branch of onActivityResult.
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(),
                    this, 0);
            if (errorDialog != null) {
                errorDialog.show();
            }
            return;
        }
        if (!mIntentInProgress) {
            // Store the ConnectionResult for later usage
            mConnectionResult = result;
        }
    }

    /**
     * Reads the signed-in Google account and continues the login or registration.
     */
    private void getProfileInformation() {

        try {

            // Proceeds only when a current person exists. Type 3 means the user asked for Google,
            // so the automatic connect at startup, with type 1, only stores the account name.
            if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
                google_email = Plus.AccountApi.getAccountName(mGoogleApiClient);

                // Cleared once the account is known, marking the click as handled.
                mSignInClicked = false;

                if (type == 3) {

                    if (isLogin) {
                        logIn();
                    } else {

                        registration();
                    }
                }

            }
        } catch (Exception e) {
            // Failures from the Plus calls are only logged; google_email keeps its earlier value.
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected(Bundle arg0) {
        // Each successful connect or reconnect reads the profile again and may log in again while
        // type is 3.
        getProfileInformation();
    }

    @Override
    public void onConnectionSuspended(int arg0) {
        // Reconnects right away; the outcome arrives through onConnected or onConnectionFailed.
        mGoogleApiClient.connect();
    }

    /**
     * Sign-in into google
     */
    private void signInWithGplus() {
        // A connected client has already been through onConnected, so nothing is launched then.
        if (!mGoogleApiClient.isConnected()) {
            resolveSignInError();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Disconnects when the screen stops; google_email keeps its value for the next google
        // click.
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                mGoogleApiClient.disconnect();
            }
        }

    }


    /**
     * Method to resolve any signin errors
     */
    private void resolveSignInError() {
        try {
            // A null mConnectionResult throws here and the outer catch only logs it, so a google
            // click before any stored failure shows nothing.
            if (mConnectionResult.hasResolution()) {
                try {
                    // Set before launching so onConnectionFailed does not overwrite the pending
                    // result; if the launch fails, the flag is cleared and a new connect is tried.
                    mIntentInProgress = true;
                    mConnectionResult.startResolutionForResult(this,
                            RC_SIGN_IN);
                } catch (IntentSender.SendIntentException e) {
                    mIntentInProgress = false;
                    mGoogleApiClient.connect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode,
                                 Intent intent) {
        // Any sign-in result, whatever its response code, clears the flag and reconnects unless a
        // connect is already under way.
        if (requestCode == RC_SIGN_IN) {

            mIntentInProgress = false;
            if (!mGoogleApiClient.isConnecting()) {
                mGoogleApiClient.connect();
            }
        } else if (requestCode == SOCIAL_CONST && responseCode == Activity.RESULT_OK) {
            logIn();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so the keyboard is gone before another screen or dialog activity
        // takes over.
        hideKeyboard();
    }


    /**
     * Draws a black status bar
     */
    public void updateStatusBarColor() {
        Window window = this.getWindow();
        // The status bar color only takes effect while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
    }


    /**
     * Posts email, pin, device token and dbname. The call is asynchronous, so the returned value
     * is loginResponse from before this request; every caller here ignores it.
     */
    private String logIn() {
        pd = new CustomProgressDialog(this);
        pd.setMessage("Loading..");
        pd.show();
        JsonObject paramObject = new JsonObject();
        try {
            paramObject.addProperty("email", emailStr);
            paramObject.addProperty("pin", passwordStr);
            paramObject.addProperty("deviceToken", Globals.RegistrationId);
            paramObject.addProperty("dbname", GlobalAppData.getInstance().getResultObject().getSCHEMANAME());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<LoginResponseModel> call = RetrofitRequest.getSalonsRetrofitInstance().create(ApiRequest.class).login(paramObject);

        try {
            call.enqueue(new Callback<LoginResponseModel>() {
                @Override
                public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                    if (pd != null && pd.isShowing()) {
                        pd.cancel();
                    }

                    try {
                        Gson gson = new Gson();
                        // The body is turned back into JSON text through Gson. A null body gives
                        // the text null, which JSONObject rejects, so the catch skips all saving.
                        JSONObject mainObject = new JSONObject(gson.toJson(response.body()));
                        loginResponse = mainObject.toString();

                        boolean isSuccess = mainObject.getBoolean("status");

                        if (isSuccess) {
                            // reviewEmail gets the typed email first and is overwritten with the
                            // server's Email a few steps later.
                            Globals.savePreferences(ctx, "reviewEmail", emailStr);
                            // The password is not kept on the device; one stored before is cleared.
                            Globals.savePreferences(ctx, "integrationPwd", "");
                            JSONObject jsonobject = mainObject.getJSONObject("result");

                            Globals.savePreferences(ctx, "reviewEmail", jsonobject.getString("Email"));
                            Globals.savePreferences(ctx, "reviewName", jsonobject.getString("FirstName"));
                            Globals.savePreferences(ctx, "reviewLastName", jsonobject.getString("LastName"));
                            ConfirmAppts.clientId = jsonobject.getString("Id");
                            ConfirmAppts.client_slcid = jsonobject.getString("token");
                            Globals.savePreferences(ctx, "slc_id", jsonobject.getString("token"));
                            // The token is stored before loadCompanyDetails runs, because that
                            // method reads it from preferences for its request.
                            Globals.savePreferences(ctx, "token", jsonobject.getString("token"));
                            Globals.savePreferences(ctx, "client_id", jsonobject.getString("Id"));

                            // Boolean flags are stored only when the server sends them, so an
                            // earlier stored value stays otherwise.
                            if (jsonobject.has("onlineBooking")) {
                                Globals.saveBooleanPreferences(ctx, "onlineBooking", jsonobject.getBoolean("onlineBooking"));
                            }

                            if (jsonobject.has("newClient")) {
                                Globals.saveBooleanPreferences(ctx, "newClient", jsonobject.getBoolean("newClient"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Gson gson = new Gson();
                    // An error status has no body; "" makes readResponse show the connection alert.
                    loginResponse = response.body() != null ? gson.toJson(response.body()) : "";
                    // Always continues to loadCompanyDetails, whether the status was true or
                    // false; readResponse decides what the user sees.
                    loadCompanyDetails(loginResponse);
                }

                @Override
                public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                    if (pd != null && pd.isShowing()) {
                        pd.cancel();
                    }

                    // A network failure shows the same register prompt that a false status gets in
                    // readResponse.
                    CustomDialog customDialog = new CustomDialog(ctx)
                            .message("We are unable to find your credentials, please register")
                            .positiveButton("Register", new CustomDialog.OnPositiveButtonClick() {
                                @Override
                                public void positiveButtonClick(CustomDialog customDialog) {
                                    registration();
                                }
                            })
                            .negativeButton("Cancel", new CustomDialog.OnNegativeButtonClick() {
                                @Override
                                public void negativeButtonClick(CustomDialog customDialog) {
                                }
                            });
                    customDialog.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

        return loginResponse;
    }


    /**
     * Fetches company details for the schema with the stored token. On success it saves the first
     * company's id, email and online background, and both callbacks then pass the login text to
     * readResponse.
     */
    private void loadCompanyDetails(final String loginResponse) {
        pd = new CustomProgressDialog(this);
        pd.setMessage("Loading..");
        pd.show();

        // After a successful login this uses the token just stored by logIn's callback; after a
        // failed one it uses whatever token was stored before.
        Call<CompanyDetailsResponseModel> call = RetrofitRequest.getSalonsRetrofitInstance().create(ApiRequest.class).getCompanyDetails(GlobalAppData.getInstance().getResultObject().getSCHEMANAME(), Globals.loadPreferences(this, "token"));
        try {
            call.enqueue(new Callback<CompanyDetailsResponseModel>() {
                @Override
                public void onResponse(Call<CompanyDetailsResponseModel> call, Response<CompanyDetailsResponseModel> response) {
                    try {
                        if (pd != null && pd.isShowing()) {
                            pd.cancel();
                        }

                        if (response != null && response.body() != null) {
                            // Only a true status with at least one company counts; entry 0 is
                            // stored and any others are ignored.
                            if (response.body().getStatus() && response.body().getResult() != null
                                    && !response.body().getResult().isEmpty()) {
                                Globals.savePreferences(BookLogin.this, "COMPANY_ID", response.body().getResult().get(0).getId());
                                Globals.savePreferences(BookLogin.this, "COMPANY_EMAIL", response.body().getResult().get(0).getEmailC());
                                Globals.savePreferences(BookLogin.this, "COMPANY_ONLINE_BG", response.body().getResult().get(0).getOnlineBG());
                            }
                        }

                        readResponse(loginResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<CompanyDetailsResponseModel> call, Throwable t) {
                    if (pd != null && pd.isShowing()) {
                        pd.cancel();
                    }
                    // A failed company request still lets the login finish, with the company
                    // preferences left as they were.
                    readResponse(loginResponse);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Routes on the login JSON text: empty means the response had no body, text containing status
     * is parsed, and any other text is ignored without a message.
     */
    private void readResponse(String loginResponse) {

        if (loginResponse.equals("")) {
            Utils.showIosAlert((BookLogin) ctx, "", "Cannot connect to the server. Please try again later.");
        } else if (loginResponse.contains("status")) {
            try {
                JSONObject mainObject = new JSONObject(loginResponse);
                boolean isSuccess = mainObject.getBoolean("status");

                if (isSuccess) {
                    // Stores the same values the login callback already stored from the same JSON.
                    Globals.savePreferences(ctx, "reviewEmail", emailStr);
                    Globals.savePreferences(ctx, "integrationPwd", "");
                    JSONObject jsonobject = mainObject.getJSONObject("result");

                    Globals.savePreferences(ctx, "reviewEmail", jsonobject.getString("Email"));
                    Globals.savePreferences(ctx, "reviewName", jsonobject.getString("FirstName"));
                    Globals.savePreferences(ctx, "reviewLastName", jsonobject.getString("LastName"));
                    ConfirmAppts.clientId = jsonobject.getString("Id");
                    ConfirmAppts.client_slcid = jsonobject.getString("token");
                    Globals.savePreferences(ctx, "slc_id", jsonobject.getString("token"));
                    Globals.savePreferences(ctx, "token", jsonobject.getString("token"));
                    Globals.savePreferences(ctx, "client_id", jsonobject.getString("Id"));

                    if (jsonobject.has("onlineBooking")) {
                        Globals.saveBooleanPreferences(ctx, "onlineBooking", jsonobject.getBoolean("onlineBooking"));
                    }

                    if (jsonobject.has("newClient")) {
                        Globals.saveBooleanPreferences(ctx, "newClient", jsonobject.getBoolean("newClient"));
                    }


                    // The check-in and book-now caller flags are checked before LOGIN_TYPE.
                    if (Globals.IS_FROM_CHECKIN) {
                        setResult(RESULT_OK);
                        finish();
                    } else if (Globals.IS_FROM_BOOK_NOW) {
                        startActivity(new Intent(BookLogin.this, BookNowWebViewActivity.class));
                        finish();

                    } else {
                        Intent intent = null;
                        // Example: LOGIN_TYPE 3 with onlineBookingDesignType 1 opens
                        // ScrollService, while LOGIN_TYPE 8 matches no branch and opens
                        // AccountWebViewActivity.
                        if (Globals.LOGIN_TYPE == 1) {
                            intent = new Intent(BookLogin.this, AccountWebViewActivity.class);
                        } else if (Globals.LOGIN_TYPE == 2) {
                            intent = new Intent(BookLogin.this, ReferMain2.class);
                        } else if (Globals.LOGIN_TYPE == 3) {
                            if (SpaHome.onlineBookingDesignType == 0) {
                                intent = new Intent(BookLogin.this, BookOnline.class);
                            } else {
                                intent = new Intent(BookLogin.this, ScrollService.class);
                            }
                        } else if (Globals.LOGIN_TYPE == 4) {
                            intent = new Intent(BookLogin.this, GuestDetails.class);
                        } else if(Globals.LOGIN_TYPE==9) {
                            // Type 9 starts its screen directly and leaves intent null, so this
                            // screen is closed only by the savedActivities loop below.
                            if(Utils.loadPreferences(ctx,"loyalty_points").equalsIgnoreCase(getResources().getString(R.string._yes)))
                            {
                                startActivity(new Intent(BookLogin.this, MYPoints.class));

                            }
                            else
                            {
                                startActivity(new Intent(BookLogin.this, LoyaltyMain.class));

                            }


                        } else if(Globals.LOGIN_TYPE==6) {
                            // Set on AppointmentList before it starts.
                            AppointmentList.shouldShowAlert = 1;
                            intent = new Intent(BookLogin.this, AppointmentList.class);
                        }else if(Globals.LOGIN_TYPE==5) {
                            setResult(RESULT_OK);
                            finish();
                        }
                        else if (Globals.LOGIN_TYPE == 7) {
                            // Type 7 only starts the task and opens nothing here; the loop below
                            // still finishes this screen.
                            new StaffProduct.PickAsync().execute();
                        } else {
                            intent = new Intent(BookLogin.this, AccountWebViewActivity.class);
                        }
                        if (intent != null) {
                            startActivity(intent);
                            finish();
                        }

                    }

                    // Finished only now, this screen included, so that a result set above goes
                    // back to the caller.
                    try {
                        for (Activity activity : Globals.savedActivities) {
                            activity.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A false status offers registration instead of routing.
                    CustomDialog customDialog = new CustomDialog(ctx)
                            .message("We are unable to find your credentials, please register")
                            .positiveButton("Register", new CustomDialog.OnPositiveButtonClick() {
                                @Override
                                public void positiveButtonClick(CustomDialog customDialog) {
                                    registration();
                                }
                            })
                            .negativeButton("Cancel", new CustomDialog.OnNegativeButtonClick() {
                                @Override
                                public void negativeButtonClick(CustomDialog customDialog) {
                                }
                            });
                    customDialog.show();
                }
            } catch (JSONException e) {
                // A parse failure is only logged, so the user sees no message.
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns true when some view had focus, whether or not the keyboard was actually showing.
     */
    @SuppressWarnings("deprecation")
    public boolean hideKeyboard() {
        boolean result = false;
        //Getting the current focus view
        View view = this.getCurrentFocus();
        if (view != null) {
            //Hiding the keyboard
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null)
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            result = true;
        }
        return result;
    }

    /**
     * Actions that onCreate can restore from saved state by constant name.
     */
    private enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE
    }
}
