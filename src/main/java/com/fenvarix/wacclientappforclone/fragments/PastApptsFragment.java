/*
 * The past tab of the appointments list, fed from the shared app data.
 */
package com.fenvarix.wacclientappforclone.fragments;

import com.fenvarix.wacclientappforclone.models.confirm_appointments_response_model.ApptDatum;
import com.fenvarix.wacclientappforclone.utils.GlobalAppData;

import java.util.List;

/**
 * The past tab: lists GlobalAppData's past appointments.
 */
public class PastApptsFragment extends ApptsFragment {

    @Override
    protected List<ApptDatum> appts() {
        // Read on every onResume, so it reflects the latest stored list.
        return GlobalAppData.getInstance().getPastAppts();
    }
}
