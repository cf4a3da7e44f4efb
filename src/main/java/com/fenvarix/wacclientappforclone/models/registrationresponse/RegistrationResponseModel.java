package com.fenvarix.wacclientappforclone.models.registrationresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the registration reply: {"status", "msg", "result": {session}}. MillRegister reads
 * it back as JSON, so the message stays under "msg".
 */
public class RegistrationResponseModel {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("msg")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private Result result;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }
}
