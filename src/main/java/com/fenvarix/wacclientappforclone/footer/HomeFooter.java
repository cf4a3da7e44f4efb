package com.fenvarix.wacclientappforclone.footer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Footer bar of the home screen; it keeps the home activity.
 */
public class HomeFooter extends Footer {

    public HomeFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
