package com.fenvarix.wacclientappforclone.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fenvarix.wacclientappforclone.ListScreen;
import com.fenvarix.wacclientappforclone.models.confirm_appointments_response_model.ApptDatum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A tab listing appointments: service, then date and time, staff and status. It refreshes from
 * appts() in onResume, which the appointments screen also calls directly after a load.
 */
public abstract class ApptsFragment extends Fragment {
    private ListView list;

    /**
     * The appointments this tab shows.
     */
    protected abstract List<ApptDatum> appts();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(getActivity());
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<Map<String, String>> rows = new ArrayList<>();
        for (ApptDatum appt : appts()) {
            rows.add(ListScreen.row(appt.getServiceName(),
                    appt.getApptDateTime() + "\n" + appt.getWorkerName() + " - " + appt.getStatus()));
        }
        list.setAdapter(ListScreen.adapter(getActivity(), rows));
    }
}
