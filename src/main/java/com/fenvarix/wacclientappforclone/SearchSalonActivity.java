/*
 * Lists active salons fetched from the server in a filterable list, and on start and on every
 * resume ends any stored client session. onCreate registers the device's push token, posts a
 * logout for a stored client_id, then blanks the saved login keys. Each onResume repeats the
 * logout check and reloads the salon list, while onPause empties the list and onStop clears the
 * search text. The search box feeds the adapter's filter, so filtering works only once a load has
 * created the adapter. Five quick taps on the logo reveal a hidden version label.
 */
package com.fenvarix.wacclientappforclone;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;
import com.fenvarix.wacclientappforclone.adapters.SearchSalonAdapter;
import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.customviews.CustomProgressDialog;
import com.fenvarix.wacclientappforclone.databinding.ActivitySearchSalonBinding;
import com.fenvarix.wacclientappforclone.models.Result;
import com.fenvarix.wacclientappforclone.models.SearchSalonsModel;
import com.fenvarix.wacclientappforclone.models.logoutresponse.LogoutResponseModel;
import com.fenvarix.wacclientappforclone.retrofit.ApiRequest;
import com.fenvarix.wacclientappforclone.retrofit.RetrofitRequest;
import com.fenvarix.wacclientappforclone.utils.GlobalAppData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchSalonActivity extends Activity {

    private ActivitySearchSalonBinding binding;
    /**
     * Holds the latest server result; loadSalons replaces it with the response's list and onPause
     * clears it.
     */
    List<Result> salonsList = new ArrayList<>();
    private SearchSalonAdapter adapter;
    /**
     * clickCount and lastClickTime track the logo tap streak for fiveTapNavigation.
     */
    private int clickCount = 0;
    private long lastClickTime = 0;

    /**
     * Counts taps that each come less than 500 ms after the previous one, and a longer gap
     * restarts the count at 1. Taps at 0, 300, 600, 900 and 1200 ms give counts 1 to 5 and show
     * the label on the fifth. A sixth quick tap makes 6 and does not fire again. The very first
     * tap starts at 1 because lastClickTime begins at 0.
     */
    private void fiveTapNavigation() {
        if (System.currentTimeMillis() - lastClickTime < 500) {
            clickCount++;
        } else {
            clickCount = 1;
        }
        // Stamped after the comparison so the next tap measures its gap from this one.
        lastClickTime = System.currentTimeMillis();
        if (clickCount == 5) {
            // Version Display
            versionDisplay();
        }
    }

    /**
     * Only ever makes the label visible; nothing in this class hides it again.
     */
    private void versionDisplay() {
        binding.tvVersion.setVisibility(View.VISIBLE);
        binding.tvVersion.setText("Version 2.3 (16)\nProduction");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatusBarColor();
        binding = DataBindingUtil.setContentView(SearchSalonActivity.this, R.layout.activity_search_salon);
        binding.logoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fiveTapNavigation();
            }
        });
        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SearchSalonActivity.this);
        // Items fill from the bottom of the list rather than the top.
        layoutManager.setStackFromEnd(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Asynchronous: the token arrives later in its own callback and does not hold up the rest
        // of onCreate.
        loadFirebaseToken();
        // The stored session is logged out on the server first; clearAllData then blanks it here.
        clearPastSavedCacheData();
        // clearPastSavedCacheData builds its request from token and client_id before returning, so
        // blanking them here does not change what is sent.
        clearAllData();
        binding.salonSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each edit refilters with the whole current text. Before a load has made an adapter
            // the edit is ignored, and any exception from filtering is only printed.
            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if(adapter!=null) {
                        if(adapter.getFilter()!=null) {
                            adapter.getFilter().filter(editable.toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Blanks twelve saved keys at once, without any server call. The integration keys,
     * reviewPassword and the onlineBooking and newClient flags are cleared only by a successful
     * logout in clearPastSavedCacheData.
     */
    private void clearAllData() {
        Globals.savePreferences(SearchSalonActivity.this,"token", "");
        Globals.savePreferences(SearchSalonActivity.this,"client_id", "");
        Globals.savePreferences(SearchSalonActivity.this,"slc_id", "");
        Globals.savePreferences(SearchSalonActivity.this,"reviewLastName", "");
        Globals.savePreferences(SearchSalonActivity.this,"reviewName", "");
        Globals.savePreferences(SearchSalonActivity.this,"reviewEmail", "");
        Globals.savePreferences(SearchSalonActivity.this,"reviewPhone", "");
        Globals.savePreferences(SearchSalonActivity.this,"COMPANY_ID", "");
        Globals.savePreferences(SearchSalonActivity.this,"COMPANY_EMAIL", "");
        Globals.savePreferences(SearchSalonActivity.this,"COMPANY_ONLINE_BG", "");
        Globals.savePreferences(SearchSalonActivity.this,"lma", "");
        Globals.savePreferences(SearchSalonActivity.this,"apptid", "");
    }

    /**
     * Initializes Firebase, then asks for the messaging token; a failed fetch is only logged as a
     * warning.
     */
    private void loadFirebaseToken() {
        FirebaseApp.initializeApp(SearchSalonActivity.this);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w("ContentValues", "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();
                Log.d("&&&&&&&&phone", "newToken : " + token);
                // Stored before the connectivity check, so it is kept even when the registration
                // below is skipped.
                Globals.RegistrationId = token;
                if (Globals.haveInternet(SearchSalonActivity.this)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("uniqueAddress", Globals.getDeviceId(SearchSalonActivity.this));
                    // The token goes in the URL path between PUSH_TOKEN and "/2/", and the device
                    // id goes as the uniqueAddress parameter; the reply is only logged.
                    Utils.makeServiceCall(SearchSalonActivity.this, Globals.PUSH_TOKEN + token + "/2/", params, new ServiceResponseListener() {
                        @Override
                        public void onServiceResponse(String response) {
                            Utils.log(this, "onSuccess() :: response : " + response);
                        }
                    });
                }
            }
        });

    }

    private void clearPastSavedCacheData() {
        // The callbacks below cancel this dialog, not the one from loadSalons.
        CustomProgressDialog pd = new CustomProgressDialog(SearchSalonActivity.this);
        pd.setMessage("Loading...");
        // A non-empty client_id means a session is still stored, so it is logged out on the
        // server. Otherwise only the in-memory result and appointment lists are reset.
        if (!TextUtils.isEmpty(Globals.loadPreferences(SearchSalonActivity.this, "client_id"))) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("clientid", Globals.loadPreferences(SearchSalonActivity.this, "client_id"));
            // dbName is sent only when GlobalAppData still holds a result object.
            if (GlobalAppData.getInstance().getResultObject() != null) {
                jsonObject.addProperty("dbName", GlobalAppData.getInstance().getResultObject().getSCHEMANAME());
            }
            ApiRequest request = RetrofitRequest.getSalonsRetrofitInstance().create(ApiRequest.class);

            // The stored token is passed as the request's first argument. It and client_id are
            // read now, before clearAllData blanks them in onCreate.
            Call<LogoutResponseModel> call = request.makeLogout(Globals.loadPreferences(SearchSalonActivity.this, "token"), jsonObject);
            try {
                call.enqueue(new Callback<LogoutResponseModel>() {
                    @Override
                    public void onResponse(Call<LogoutResponseModel> call, Response<LogoutResponseModel> response) {
                        if (pd != null && pd.isShowing()) {
                            pd.cancel();
                        }
                        // Stored login and review data is cleared only when the server reports
                        // success. A false status or an error status without a body leaves
                        // everything in place and shows a toast.
                        if (response.body() != null && response.body().getStatus()) {
                            Globals.savePreferences(SearchSalonActivity.this, "integrationMail", "");
                            Globals.savePreferences(SearchSalonActivity.this, "integrationPwd", "");

                            Globals.savePreferences(SearchSalonActivity.this, "reviewEmail", "");
                            Globals.savePreferences(SearchSalonActivity.this, "reviewPassword", "");
                            Globals.savePreferences(SearchSalonActivity.this, "slc_id", "");
                            Globals.saveBooleanPreferences(SearchSalonActivity.this, "onlineBooking", false);
                            Globals.saveBooleanPreferences(SearchSalonActivity.this, "newClient", false);
                            Globals.savePreferences(SearchSalonActivity.this, "reviewName", "");
                            Globals.savePreferences(SearchSalonActivity.this, "reviewLastName", "");
                            Globals.savePreferences(SearchSalonActivity.this, "token", "");
                            Globals.savePreferences(SearchSalonActivity.this, "client_id", "");
                            // Resets the in-memory result and both appointment lists the same way
                            // as the no-session branch below.
                            GlobalAppData.getInstance().setResultObject(null);
                            GlobalAppData.getInstance().getPastAppts().clear();
                            GlobalAppData.getInstance().getUpComingAppts().clear();
                        } else {
                            Toast.makeText(SearchSalonActivity.this, "Something went wrong. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LogoutResponseModel> call, Throwable t) {
                        // A transport failure leaves this method's stored values and in-memory
                        // data unchanged.
                        Toast.makeText(SearchSalonActivity.this, "Please try again later", Toast.LENGTH_SHORT).show();
                        if (pd != null && pd.isShowing()) {
                            pd.cancel();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            GlobalAppData.getInstance().setResultObject(null);
            GlobalAppData.getInstance().getPastAppts().clear();
            GlobalAppData.getInstance().getUpComingAppts().clear();
        }
    }

    public void updateStatusBarColor() {
        Window window = getWindow();
        // The flag lets the window draw the status bar background, which setStatusBarColor needs
        // to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the text fires afterTextChanged with an empty string, which refilters any
        // adapter with no query.
        binding.salonSearchView.setText("");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Empties the list handed to the adapter and redraws, so the screen shows no salons until
        // onResume's load sets a new adapter.
        salonsList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so on a fresh start
        // the logout check runs twice.
        clearPastSavedCacheData();
        loadSalons();
    }

    private void loadSalons() {
        // Each load has its own dialog, which its callbacks cancel.
        CustomProgressDialog pd = new CustomProgressDialog(SearchSalonActivity.this);
        pd.setMessage("Loading..");
        pd.show();
        ApiRequest apiRequest = RetrofitRequest.getSalonsRetrofitInstance().create(ApiRequest.class);
        // Fetches the active schema list from a fixed path; each call to loadSalons makes a new
        // request.
        Call<SearchSalonsModel> call = apiRequest.getSearchSalons("api/schemalist/active");
        try {
            call.enqueue(new Callback<SearchSalonsModel>() {
                @Override
                public void onResponse(Call<SearchSalonsModel> call, Response<SearchSalonsModel> response) {
                    try {
                        if (pd != null && pd.isShowing()) {
                            pd.cancel();
                        }
                        if (response != null) {
                            if (response.body() != null) {
                                SearchSalonsModel searchSalonsModel = response.body();
                                // A new adapter is built for each response, replacing the one the
                                // search box filters.
                                salonsList = searchSalonsModel.getResult();
                                adapter = new SearchSalonAdapter(salonsList, SearchSalonActivity.this, SearchSalonActivity.this);
                                binding.recyclerView.setAdapter(adapter);
                                // With an empty result list get(0) throws; the catch below absorbs
                                // it after the adapter has already been set.
                                Globals.log(searchSalonsModel.getResult().get(0).getSALONNAME());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SearchSalonsModel> call, Throwable t) {
                    if (pd != null && pd.isShowing()) {
                        pd.cancel();
                    }
                    // An HTTP error with no body reaches onResponse instead and shows no message.
                    Toast.makeText(SearchSalonActivity.this, "Please try again later", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
