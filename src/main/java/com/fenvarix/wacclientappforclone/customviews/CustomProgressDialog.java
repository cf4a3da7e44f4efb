package com.fenvarix.wacclientappforclone.customviews;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's progress dialog: a plain ProgressDialog.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }
}
