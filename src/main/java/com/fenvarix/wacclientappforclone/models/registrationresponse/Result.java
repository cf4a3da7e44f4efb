/*
 * Holds the result of a registration call as decoded by Gson, namely the client id, the token and
 * three booking or client flags. Each field is boxed, so a missing key reads as null.
 */
package com.fenvarix.wacclientappforclone.models.registrationresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Allow_Online_Booking__c arrives as a number while onlineBooking is a boolean; they are
     * separate keys and nothing here keeps them in step.
     */
    @SerializedName("Allow_Online_Booking__c")
    @Expose
    private Integer allowOnlineBookingC;
    /**
     * This is a boxed Boolean, so unboxing getNewClient() in an if test throws
     * NullPointerException when the key was absent.
     */
    @SerializedName("newClient")
    @Expose
    private Boolean newClient;
    @SerializedName("onlineBooking")
    @Expose
    private Boolean onlineBooking;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("clientId")
    @Expose
    private String clientId;


    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Boolean getOnlineBooking() {
        return onlineBooking;
    }

    public void setOnlineBooking(Boolean onlineBooking) {
        this.onlineBooking = onlineBooking;
    }

    public Boolean getNewClient() {
        return newClient;
    }

    public void setNewClient(Boolean newClient) {
        this.newClient = newClient;
    }

    public Integer getAllowOnlineBookingC() {
        return allowOnlineBookingC;
    }

    public void setAllowOnlineBookingC(Integer allowOnlineBookingC) {
        this.allowOnlineBookingC = allowOnlineBookingC;
    }
}
