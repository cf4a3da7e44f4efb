/*
 * Shows staff as a list, each row a name with the designation under it, through ListScreen's rows
 * and adapter. Started with a "module_id" extra, onCreate fetches STAFF2_URL plus that id and a
 * slash on a background task. It parses the reply's JSON array into the static staff2List and then
 * lists it. Without the extra, it lists whatever staff2List already holds.
 */
package com.fenvarix.wacclientappforclone;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.customviews.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists staff2List (name and designation) under the "title" extra. Started with a "module_id"
 * (from the team menu), it first loads that module's staff into staff2List.
 */
public class Staff2List extends ListScreen {
    /**
     * Static and shared between screens: a caller fills it before opening without module_id, and
     * each download replaces it.
     */
    public static List<Staff2Obj> staff2List = new ArrayList<Staff2Obj>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("module_id")) {
            // A module_id of 12 requests STAFF2_URL + "12/".
            new DownloadStaff().execute(Globals.STAFF2_URL + getIntent().getIntExtra("module_id", 0) + "/");
        } else {
            showStaff();
        }
    }

    /**
     * Lists the name and designation of each one in staff2List.
     */
    private void showStaff() {
        for (Staff2Obj staff : staff2List) {
            // addRow only queues the row in ListScreen's rows; nothing shows until showRows below
            // sets the adapter.
            addRow(staff.getName(), staff.getDesignation());
        }
        showRows();
    }

    /**
     * Downloads the module's staff into staff2List and lists them; none shows an alert.
     */
    private class DownloadStaff extends AsyncTask<String, Integer, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(Staff2List.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            return ServerMethod.getSourceCode(urls[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog goes away before parsing, so a parse failure cannot leave it on screen.
            pd.cancel();
            // A new list is made so staff from an earlier module never mix in. A failed call
            // returns "", which JSONArray rejects, so the list stays empty.
            staff2List = new ArrayList<Staff2Obj>();
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject staffObject = jsonArray.getJSONObject(i);
                    Staff2Obj staff2Obj = new Staff2Obj();
                    staff2Obj.setName(staffObject.getString("name"));
                    staff2Obj.setDesignation(staffObject.getString("designation"));
                    staff2List.add(staff2Obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The empty list is still shown after the alert, so the screen keeps its Header over
            // no rows.
            if (staff2List.isEmpty()) {
                Utils.showIosAlert(Staff2List.this, "Staff", "No Staff found.");
            }
            showStaff();
        }
    }
}
