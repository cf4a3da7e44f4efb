/*
 * Holds the forgot-password reply as Gson parses it; the message and the list of matching accounts
 * are read through the two getters.
 */
package com.fenvarix.wacclientappforclone.models.forgotpasswordresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the forgot-password reply: {"status", "message", "result": [account...]}.
 */
public class ForgotPasswordResponseModel {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no "result" key; an empty JSON array gives an empty list.
     */
    @SerializedName("result")
    @Expose
    private List<Result> result;

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }
}
