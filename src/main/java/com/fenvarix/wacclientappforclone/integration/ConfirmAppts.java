package com.fenvarix.wacclientappforclone.integration;

import com.fenvarix.wacclientappforclone.webview.AccountWebViewActivity;

/**
 * The client's account with its confirmed appointments: the account web view.
 */
public class ConfirmAppts extends AccountWebViewActivity {
    /** The logged-in client's id and token, set by the login. */
    public static String clientId;
    public static String client_slcid;
}
