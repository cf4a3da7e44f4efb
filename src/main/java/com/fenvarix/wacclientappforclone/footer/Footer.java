package com.fenvarix.wacclientappforclone.footer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Footer bar of a screen; it keeps the activity it belongs to.
 */
public class Footer extends LinearLayout {
    Activity activity;

    public Footer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the activity the footer belongs to. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
