package com.fenvarix.wacclientappforclone.integration;

import android.os.Bundle;

import com.fenvarix.wacclientappforclone.ListScreen;

/**
 * Shows the prescription picked in Prescriptions (obj, set before opening): its date and stylist.
 */
public class Products extends ListScreen {
    public static PrescObj obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addRow(obj.getCreated(), obj.getStylist());
        showRows();
    }
}
