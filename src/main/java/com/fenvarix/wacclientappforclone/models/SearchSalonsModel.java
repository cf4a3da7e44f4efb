package com.fenvarix.wacclientappforclone.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the active salon list: {"status", "result": [salon...]}.
 */
public class SearchSalonsModel {

    @SerializedName("result")
    @Expose
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }
}
