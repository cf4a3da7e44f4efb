/*
 * Pairs the appointment list with the client details from one confirm-appointments response, each
 * filled by Gson from the key in its annotation.
 */
package com.fenvarix.wacclientappforclone.models.confirm_appointments_response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * This starts null and stays null when the response has no apptData key, so callers must check
     * before iterating.
     */
    @SerializedName("apptData")
    @Expose
    private List<ApptDatum> apptData = null;
    @SerializedName("clientData")
    @Expose
    private ClientData clientData;

    public List<ApptDatum> getApptData() {
        return apptData;
    }

    public void setApptData(List<ApptDatum> apptData) {
        this.apptData = apptData;
    }

    public ClientData getClientData() {
        return clientData;
    }

    public void setClientData(ClientData clientData) {
        this.clientData = clientData;
    }
}
