package com.fenvarix.wacclientappforclone.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The EditText of the mobile number field; its caller formats the number as it is typed.
 */
public class CustomMobileNumberEditText extends EditText {

    public CustomMobileNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
