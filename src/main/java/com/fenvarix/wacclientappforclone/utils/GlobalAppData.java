package com.fenvarix.wacclientappforclone.utils;

import com.fenvarix.wacclientappforclone.SpaHome;
import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.models.Result;
import com.fenvarix.wacclientappforclone.models.confirm_appointments_response_model.ApptDatum;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds in memory the current salon and the client's past and upcoming appointments. The lists
 * are never null.
 */
public class GlobalAppData {

    private static final GlobalAppData instance = new GlobalAppData();

    private Result resultObject;
    private List<ApptDatum> pastAppts = new ArrayList<ApptDatum>();
    private List<ApptDatum> upComingAppts = new ArrayList<ApptDatum>();

    public static GlobalAppData getInstance() {
        return instance;
    }

    public Result getResultObject() {
        return resultObject;
    }

    /**
     * Makes the salon current; a salon (not null) also becomes Globals.SALON_ID and SALON_NAME, and
     * its LOCATION ("lat,lon") SpaHome.lat and SpaHome.lon.
     */
    public void setResultObject(Result resultObject) {
        this.resultObject = resultObject;
        if (resultObject != null) {
            Globals.SALON_ID = resultObject.getID() == null ? 0 : resultObject.getID();
            Globals.SALON_NAME = resultObject.getSALONNAME();
            String[] location = String.valueOf(resultObject.getLOCATION()).split(",", 2);
            SpaHome.lat = location[0];
            SpaHome.lon = location.length > 1 ? location[1] : null;
        }
    }

    public List<ApptDatum> getPastAppts() {
        return pastAppts;
    }

    public void setPastAppts(List<ApptDatum> pastAppts) {
        this.pastAppts = pastAppts == null ? new ArrayList<ApptDatum>() : pastAppts;
    }

    public List<ApptDatum> getUpComingAppts() {
        return upComingAppts;
    }

    public void setUpComingAppts(List<ApptDatum> upComingAppts) {
        this.upComingAppts = upComingAppts == null ? new ArrayList<ApptDatum>() : upComingAppts;
    }
}
