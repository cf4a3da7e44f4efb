package com.fenvarix.wacclientappforclone.newbookonline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's TextView, used by its layouts.
 */
public class SalonTextView extends TextView {

    public SalonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
