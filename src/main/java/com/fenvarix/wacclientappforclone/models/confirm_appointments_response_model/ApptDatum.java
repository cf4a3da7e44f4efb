/*
 * Holds one appointment row of the appointments reply as Gson fills it from the server's
 * capitalised keys. Every field is kept as a String, price and duration included, and the class
 * exposes only getters.
 */
package com.fenvarix.wacclientappforclone.models.confirm_appointments_response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One appointment of the client. dateTime is "yyyy-MM-dd HH:mm:ss".
 */
public class ApptDatum {

    /**
     * Each field stays null when its key is missing from the reply.
     */
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Service_Name")
    @Expose
    private String serviceName;
    @SerializedName("Worker_Name")
    @Expose
    private String workerName;
    /**
     * Kept as the raw text the server sends, so code that orders or compares appointments has to
     * parse it.
     */
    @SerializedName("Appt_Date_Time")
    @Expose
    private String apptDateTime;
    @SerializedName("Duration")
    @Expose
    private String duration;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Price")
    @Expose
    private String price;

    public String getId() {
        return id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getWorkerName() {
        return workerName;
    }

    public String getApptDateTime() {
        return apptDateTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }
}
