package com.fenvarix.wacclientappforclone.newbookonline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's EditText, used by its layouts.
 */
public class SalonEditText extends EditText {

    public SalonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
