package com.fenvarix.wacclientappforclone.models.loginresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in client of a login reply. The two flags are boxed: a missing key stays out of the
 * JSON that BookLogin reads back.
 */
public class Result {

    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("onlineBooking")
    @Expose
    private Boolean onlineBooking;
    @SerializedName("newClient")
    @Expose
    private Boolean newClient;
}
