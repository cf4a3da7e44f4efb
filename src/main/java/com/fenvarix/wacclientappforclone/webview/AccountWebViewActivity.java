/*
 * Shows the client account web page in a WebView after wiping all cookies, web storage, cache and
 * form data. onCreate configures the view, picks either the account page or a salon-specific login
 * page from the onlineBooking preference, and loads it through loadUrlWithClient, which installs a
 * fresh WebViewClientImpl for each load. When a page on the app's own host finishes loading,
 * writeData copies the saved token, salon details and client name from preferences and
 * GlobalAppData into the page's localStorage. TEMP_URL is shared state: the touch listener
 * overwrites it with the last touched link, and it is reloaded whenever a page lands on the bare
 * site root.
 */
package com.fenvarix.wacclientappforclone.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.fenvarix.wacclientappforclone.ContactUs;
import com.fenvarix.wacclientappforclone.R;
import com.fenvarix.wacclientappforclone.SearchSalonActivity;
import com.fenvarix.wacclientappforclone.SpaHome;
import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.customviews.CustomProgressDialog;
import com.fenvarix.wacclientappforclone.databinding.ActivityBookNowWebViewBinding;
import com.fenvarix.wacclientappforclone.models.Result;
import com.fenvarix.wacclientappforclone.utils.GlobalAppData;
import com.fenvarix.wacclientlib.helpers.DynamicPermissionsActivity;

import java.lang.reflect.Method;

/**
 * The back arrow and the system back button both start SpaHome as a new task that clears this one,
 * rather than returning through the back stack.
 */
public class AccountWebViewActivity extends DynamicPermissionsActivity {
    private WebView webView;
    private boolean isOnlineBooking;
    private boolean isPageLoaded;
    private CustomProgressDialog progressDialog;
    private ActivityBookNowWebViewBinding binding;
    private boolean onPageFinishedCalled = false;
    private boolean isNewClient;
    /**
     * Besides being a start page, this URL is the reference whose scheme and host isAppOrigin
     * compares against.
     */
    private String HOME_URL = "https://stxcloud.com/#/online/myaccount";
    /**
     * Base login address; onCreate appends the salon schema name when GlobalAppData has a Result,
     * otherwise it keeps the trailing slash.
     */
    private String LOGIN_URL = "https://stxcloud.com/#/clientlogin/";
    /**
     * URL to reload when a page finishes on the site root: first the start page, later the last
     * link the user touched.
     */
    private String TEMP_URL;
    private boolean isWriteDataCalled = false;
    private boolean isPageLoading = true;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_book_now_web_view);
        webView = findViewById(R.id.webView);
        binding.title.setText("Account");

        // Wipes the shared WebView cookies and storage before anything loads, so the only session
        // data the page sees is what writeData injects.
        clearWebViewData();

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountWebViewActivity.this, SpaHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        binding.abtInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountWebViewActivity.this, ContactUs.class);
                startActivity(intent);
            }
        });
        Result resultObject = GlobalAppData.getInstance().getResultObject();
        if (resultObject != null) {
            // If the Result exists but its schema name is null, Java string concatenation yields
            // ".../clientlogin/null", which onPageFinished treats as having no salon.
            LOGIN_URL = "https://stxcloud.com/#/clientlogin/" + resultObject.getSCHEMANAME();
        }
        updateStatusBarColor();
        progressDialog = new CustomProgressDialog(AccountWebViewActivity.this);
        progressDialog.setMessage("Loading...");
        Globals.IS_FROM_BOOK_NOW = false;
        isNewClient = Globals.loadBooleanPreferences(AccountWebViewActivity.this, "newClient");
        isOnlineBooking = Globals.loadBooleanPreferences(AccountWebViewActivity.this, "onlineBooking");
        // Applies the settings the page needs, including DOM storage, which writeData's
        // localStorage calls depend on.
        WebSettings settings = getWebSettings();

        // setAppCachePath was removed in API 33, so it is only called reflectively below that
        if (android.os.Build.VERSION.SDK_INT < 33) {
            // Any lookup or invocation failure is caught and ignored, so loading continues with
            // the default cache location.
            try {
                String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
                Class webSettingsClass = Class.forName("android.webkit.WebSettings");
                Method setAppCachePath = webSettingsClass.getDeclaredMethod("setAppCachePath", String.class);
                setAppCachePath.setAccessible(true);
                setAppCachePath.invoke(settings, appCachePath);
            } catch (Throwable t) {}
        }
        // Returning true consumes every long press, so the WebView shows no selection or context
        // menu.
        webView.setOnLongClickListener((v) -> {
            return true;
        });
        // Example: onlineBooking true opens the account page; false opens the login page for the
        // current salon schema.
        TEMP_URL = isOnlineBooking ? HOME_URL : LOGIN_URL;
        // The dialog stays up until a non-root page finishes; dismissDialog then hides it 1.5
        // seconds later.
        progressDialog.show();
        loadUrlWithClient(TEMP_URL);
        webView.setOnTouchListener((v, event) -> {
            // For a touched link, getExtra holds its URL, so TEMP_URL tracks the latest link;
            // returning false still lets the WebView handle the touch.
            WebView.HitTestResult result = ((WebView) v).getHitTestResult();
            if (result.getExtra() != null && !TextUtils.isEmpty(result.getExtra())) {
                TEMP_URL = result.getExtra();
            }
            return false;
        });
    }

    /**
     * Changes the WebView's settings in place and returns the same object for the reflective
     * cache-path call in onCreate; wide viewport with overview mode fits the page to the screen
     * width.
     */
    private WebSettings getWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 9; SM-G960F Build/PPR1.180610.011; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/74.0.3729.157 Mobile Safari/537.36");
        return settings;
    }

    /**
     * Injects session data, then reloads TEMP_URL two seconds later on the main thread's looper,
     * so the fresh page load can read the stored values.
     */
    private void initialLoadWebView() {
        writeData();
        new Handler().postDelayed(() -> {
            loadUrlWithClient(TEMP_URL);
        }, 2000);
    }

    /**
     * WebStorage and CookieManager are process-wide singletons, so this clears storage and cookies
     * for every WebView in the app, not just this one; flush writes the cookie removal to disk.
     */
    private void clearWebViewData() {
        webView.clearCache(true);
        webView.clearHistory();
        WebStorage.getInstance().deleteAllData();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        webView.clearFormData();
    }

    /**
     * Each load replaces the current client with a new one holding this URL.
     */
    private void loadUrlWithClient(String url) {
        WebViewClientImpl webViewClient = new WebViewClientImpl(AccountWebViewActivity.this, url);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
    }

    /**
     * Inner class that reads and writes the activity's TEMP_URL, isPageLoading and progressDialog.
     */
    public class WebViewClientImpl extends WebViewClient {
        private Activity activity;
        private String initialUrl;

        public WebViewClientImpl(Activity activity, String initialUrl) {
            this.activity = activity;
            this.initialUrl = initialUrl;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation stays in this WebView; returning true tells the WebView the app
            // already started the load itself.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Load errors are only logged; the progress dialog is not dismissed here.
            Log.d("error", description);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // A page with a certificate error is never loaded; the dialog only tells why.
            handler.cancel();
            AlertDialog.Builder builder = new AlertDialog.Builder(AccountWebViewActivity.this);
            String message = "SSL Certificate error.";
            // Error codes other than these four keep the generic message.
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
            }
            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
            builder.setPositiveButton("OK", null);
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            isPageLoading = false;
            Log.d("UUUU", url);
            if (url.endsWith("clientlogin/null")) {
                // No salon schema available: reset the session and return to salon search
                progressDialog.dismiss();
                // Blanks the stored session and company values; finishAffinity then closes this
                // activity and those below it in the task, leaving only the salon search screen.
                clearWebViewData();
                Globals.savePreferences(AccountWebViewActivity.this, "token", "");
                Globals.savePreferences(AccountWebViewActivity.this, "client_id", "");
                Globals.savePreferences(AccountWebViewActivity.this, "slc_id", "");
                Globals.savePreferences(AccountWebViewActivity.this, "reviewLastName", "");
                Globals.savePreferences(AccountWebViewActivity.this, "reviewName", "");
                Globals.savePreferences(AccountWebViewActivity.this, "reviewEmail", "");
                Globals.savePreferences(AccountWebViewActivity.this, "reviewPhone", "");
                Globals.savePreferences(AccountWebViewActivity.this, "COMPANY_ID", "");
                Globals.savePreferences(AccountWebViewActivity.this, "COMPANY_EMAIL", "");
                Globals.savePreferences(AccountWebViewActivity.this, "COMPANY_ONLINE_BG", "");
                startActivity(new Intent(AccountWebViewActivity.this, SearchSalonActivity.class));
                finishAffinity();
            } else {
                if (url.endsWith(".com/#/")) {
                    // A URL ending in ".com/#/" is the hash root of the site; TEMP_URL replaces it
                    // with a new client, and the dialog stays visible.
                    loadUrlWithClient(TEMP_URL);
                } else {
                    dismissDialog();
                    if (isAppOrigin(url)) {
                        // Only pages whose scheme and host match HOME_URL receive the token and
                        // client details.
                        writeData();
                    }
                }
            }
        }
    }

    private void writeData() {
        // Empties web storage, then sets each key with its own script; evaluateJavascript runs
        // asynchronously and the null callbacks discard results, and every value goes through
        // escapeJavaScriptString so quotes cannot end the literal.
        WebStorage.getInstance().deleteAllData();
        String clientToken = Globals.loadPreferences(AccountWebViewActivity.this, "token");
        webView.evaluateJavascript("window.localStorage.setItem('clienttoken', '" + escapeJavaScriptString(clientToken) + "');", null);
        Result resultObject = GlobalAppData.getInstance().getResultObject();
        if (resultObject != null) {
            webView.evaluateJavascript("window.localStorage.setItem('param', '" + escapeJavaScriptString(resultObject.getSCHEMANAME()) + "');", null);
            webView.evaluateJavascript("window.localStorage.setItem('compname', '" + escapeJavaScriptString(resultObject.getSALONNAME()) + "');", null);
            webView.evaluateJavascript("window.localStorage.setItem('complogo', '" + escapeJavaScriptString(resultObject.getLOGO()) + "');", null);
            webView.evaluateJavascript("window.localStorage.setItem('compphone', '" + escapeJavaScriptString(resultObject.getPHONE()) + "');", null);
        }

        // These company values come from preferences and are written even when no Result is
        // available.
        webView.evaluateJavascript("window.localStorage.setItem('onlineBG', '" + escapeJavaScriptString(Globals.loadPreferences(AccountWebViewActivity.this, "COMPANY_ONLINE_BG")) + "');", null);
        webView.evaluateJavascript("window.localStorage.setItem('compid', '" + escapeJavaScriptString(Globals.loadPreferences(AccountWebViewActivity.this, "COMPANY_ID")) + "');", null);
        webView.evaluateJavascript("window.localStorage.setItem('compEmail__c', '" + escapeJavaScriptString(Globals.loadPreferences(AccountWebViewActivity.this, "COMPANY_EMAIL")) + "');", null);
        String firstName = escapeJavaScriptString(Globals.loadPreferences(AccountWebViewActivity.this, "reviewName"));
        String lastName = escapeJavaScriptString(Globals.loadPreferences(AccountWebViewActivity.this, "reviewLastName"));

        // Sending escaped values to JavaScript
        webView.evaluateJavascript("window.localStorage.setItem('fname', '" + firstName + "');", null);
        webView.evaluateJavascript("window.localStorage.setItem('lname', '" + lastName + "');", null);
        webView.evaluateJavascript("window.localStorage.setItem('clientid', '" + escapeJavaScriptString(Globals.loadPreferences(AccountWebViewActivity.this, "client_id")) + "');", null);

        Globals.log("fname ::+++++:::" + Globals.loadPreferences(AccountWebViewActivity.this, "reviewName"));
        Globals.log("lname ::+++++:::" + Globals.loadPreferences(AccountWebViewActivity.this, "reviewName"));
        Globals.log("reviewLastName ::+++++:::" + Globals.loadPreferences(AccountWebViewActivity.this, "reviewLastName"));
    }

    // Whether the URL belongs to the same scheme and host as the app's web pages
    private boolean isAppOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri home = Uri.parse(HOME_URL);
        return home.getScheme() != null && home.getScheme().equalsIgnoreCase(uri.getScheme())
                && home.getHost() != null && home.getHost().equalsIgnoreCase(uri.getHost());
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private String escapeJavaScriptString(String input) {
    // A null value becomes an empty string, so the key is stored as ''.
    if (input == null) {
        return "";
    }
    // Backslashes are doubled first so the backslashes added for quotes are not doubled again;
    // example: a\b'c becomes a\\b\'c.
    return input.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r");
}

    private void dismissDialog() {
        // Runs after 1500 ms and checks that the activity is still alive, so dismiss is never
        // called on a finished or destroyed window.
        new Handler().postDelayed(() -> {
            if (!isFinishing() && !isDestroyed()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }, 1500);
    }

    public void updateStatusBarColor() {
        Window window = getWindow();
        // The system-bar flag is needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared WebView data again so the session does not stay in app-wide storage
        // after this screen closes.
        clearWebViewData();
        Globals.log("Test ::");
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(AccountWebViewActivity.this, SpaHome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
