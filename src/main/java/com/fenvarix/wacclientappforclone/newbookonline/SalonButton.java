package com.fenvarix.wacclientappforclone.newbookonline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's Button, used by its layouts.
 */
public class SalonButton extends Button {

    public SalonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
