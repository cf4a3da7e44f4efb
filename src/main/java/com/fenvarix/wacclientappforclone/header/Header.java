package com.fenvarix.wacclientappforclone.header;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvarix.wacclientappforclone.ContactUs;
import com.fenvarix.wacclientappforclone.SpaHome;

/**
 * Title bar of a screen: a back control that finishes the activity, the title, and the views
 * callers may hide (info opens ContactUs, share shares the app, rightText and rightText2 are plain
 * texts).
 */
public class Header extends LinearLayout {
    public final TextView back;
    public final TextView title;
    public final TextView rightText;
    public final TextView rightText2;
    public final TextView share;
    public final TextView info;
    private Activity activity;

    public Header(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF333333);
        back = addText("Back");
        title = addText("");
        title.setTextSize(18);
        title.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightText = addText("");
        rightText2 = addText("");
        share = addText("Share");
        info = addText("Info");
        back.setOnClickListener(v -> activity.finish());
        share.setOnClickListener(v -> SpaHome.share(getContext()));
        info.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), ContactUs.class)));
    }

    /** Adds a white text child and returns it. */
    private TextView addText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(16, 16, 16, 16);
        addView(tv);
        return tv;
    }

    /** Keeps the activity the back control finishes and shows the title. */
    public void setActivityAndTitle(Activity activity, String title) {
        this.activity = activity;
        this.title.setText(title);
    }
}
