/*
 * Holds the client part of a confirm-appointments response as decoded by Gson, namely a name
 * string and a picture value.
 */
package com.fenvarix.wacclientappforclone.models.confirm_appointments_response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientData {

    /**
     * Typed Object, so Gson keeps whatever JSON value arrives here, whether a string, number, map
     * or null, and any reader must check its type first.
     */
    @SerializedName("Client_Pic__c")
    @Expose
    private Object clientPicC;
    @SerializedName("clientName")
    @Expose
    private String clientName;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public Object getClientPicC() {
        return clientPicC;
    }

    public void setClientPicC(Object clientPicC) {
        this.clientPicC = clientPicC;
    }
}
