package com.fenvarix.wacclientappforclone.footer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Footer bar of the home screen; it keeps the home activity.
 */
public class HomeFooter extends LinearLayout {
    Activity activity;

    public HomeFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the home activity. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
