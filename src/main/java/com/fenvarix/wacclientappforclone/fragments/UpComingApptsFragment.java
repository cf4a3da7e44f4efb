/*
 * The upcoming tab of the appointments list, fed from the shared app data.
 */
package com.fenvarix.wacclientappforclone.fragments;

import com.fenvarix.wacclientappforclone.models.confirm_appointments_response_model.ApptDatum;
import com.fenvarix.wacclientappforclone.utils.GlobalAppData;

import java.util.List;

/**
 * The upcoming tab: lists GlobalAppData's upcoming appointments.
 */
public class UpComingApptsFragment extends ApptsFragment {

    @Override
    protected List<ApptDatum> appts() {
        // Fetched again on each onResume, so a newer load shows on return.
        return GlobalAppData.getInstance().getUpComingAppts();
    }
}
