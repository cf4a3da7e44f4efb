/*
 * Holds the company details reply after Gson parses it; callers read the status flag and the list
 * of company records through the two getters.
 */
package com.fenvarix.wacclientappforclone.models.companydetailsresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the company details reply: {"status", "result": [company]}.
 */
public class CompanyDetailsResponseModel {

    /**
     * A missing "status" key leaves this primitive at false.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    /**
     * Stays null when the reply has no "result" key.
     */
    @SerializedName("result")
    @Expose
    private List<Result> result;

    public boolean getStatus() {
        return status;
    }

    public List<Result> getResult() {
        return result;
    }
}
