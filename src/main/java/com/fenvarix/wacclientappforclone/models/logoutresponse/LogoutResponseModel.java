package com.fenvarix.wacclientappforclone.models.logoutresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the logout reply: {"status", "message"}.
 */
public class LogoutResponseModel {

    @SerializedName("status")
    @Expose
    private boolean status;

    public boolean getStatus() {
        return status;
    }
}
