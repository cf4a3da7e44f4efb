package com.fenvarix.wacclientappforclone.models.confirm_appointments_response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the appointments reply: {"status", "result": {"apptData", "clientData"}}.
 */
public class ConfirmedAppointmentsResponseModel {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
