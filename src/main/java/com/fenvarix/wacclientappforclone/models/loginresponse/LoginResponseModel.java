package com.fenvarix.wacclientappforclone.models.loginresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the login reply: {"status", "result": {client}}. BookLogin reads it back as JSON
 * (Gson.toJson), so the keys below are what it sees.
 */
public class LoginResponseModel {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("result")
    @Expose
    private Result result;
}
