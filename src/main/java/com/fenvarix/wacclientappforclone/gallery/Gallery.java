/*
 * Shows one gallery as a list. onCreate picks the gallery id, then an AsyncTask downloads its JSON
 * off the main thread. Back on the main thread, the task turns each image into a title and
 * description row. A progress dialog covers the download. The chosen id is stored in the static
 * Globals.GALLERY_ID before the task runs, and the task requests Globals.getGalleryURL().
 */
package com.fenvarix.wacclientappforclone.gallery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientappforclone.ListScreen;
import com.fenvarix.wacclientappforclone.ServerMethod;
import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.customviews.CustomProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the images of a gallery module (extra "module_id"), or of Globals.GALLERY_ID when the
 * module id is 0: the title and description of each, under the "galName" extra.
 */
public class Gallery extends ListScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, so the id already in Globals.GALLERY_ID is kept, for example
        // from the previous gallery opened.
        int moduleId = getIntent().getIntExtra("module_id", 0);
        if (moduleId != 0) {
            Globals.GALLERY_ID = moduleId;
        }
        new DownloadImages().execute();
    }

    @Override
    protected String title() {
        return getIntent().getStringExtra("galName");
    }

    /**
     * Downloads the gallery of Globals.GALLERY_ID and lists it; an empty one shows an alert.
     */
    private class DownloadImages extends AsyncTask<Void, Integer, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(Gallery.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return ServerMethod.getSourceCode(Globals.getGalleryURL());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Closed before parsing, so it goes away even when the result is not valid JSON.
            pd.cancel();
            try {
                JSONArray jsonArray = new JSONArray(result);
                // An empty array shows the alert, adds no rows and still calls showRows.
                if (jsonArray.length() == 0) {
                    Utils.showIosAlert(Gallery.this, "Gallery", "No images found.");
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject image = jsonArray.getJSONObject(i);
                    // A missing key throws, skipping showRows, so rows added before it are not
                    // shown.
                    addRow(image.getString("gallery_title"), image.getString("gallery_description"));
                }
                showRows();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
