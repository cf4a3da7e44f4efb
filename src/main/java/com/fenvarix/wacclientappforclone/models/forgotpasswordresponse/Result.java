/*
 * Holds one account record of the forgot-password reply, mapped from its lowercase keys, with
 * getters only.
 */
package com.fenvarix.wacclientappforclone.models.forgotpasswordresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One account found for a forgot-password email.
 */
public class Result {

    /**
     * Each field is null if its key is absent; the id is kept as text.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }
}
