package com.fenvarix.wacclientappforclone.appointments;

import android.os.Bundle;

import com.fenvarix.wacclientappforclone.ListScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the last-minute appointments in availableApt, which the caller fills before opening it:
 * date and time, then service, staff and notes.
 */
public class AvailableApptList extends ListScreen {
    public static List<AvailableApptObj> availableApt = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (AvailableApptObj appt : availableApt) {
            addRow(appt.getDate() + " " + appt.getTime(),
                    appt.getService() + " with " + appt.getWith() + "\n" + appt.getNotes());
        }
        showRows();
    }

    @Override
    protected String title() {
        return "Last Minute Appts";
    }
}
