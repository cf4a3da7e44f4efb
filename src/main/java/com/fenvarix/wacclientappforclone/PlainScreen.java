package com.fenvarix.wacclientappforclone;

import android.app.Activity;
import android.os.Bundle;

import com.fenvarix.wacclientappforclone.header.Header;

/**
 * A started screen that shows the Header, titled with the "title" extra it was given or with the
 * screen's own class name. Subclasses may show another layout holding the Header (id header).
 */
public class PlainScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        Header header = findViewById(R.id.header);
        header.setActivityAndTitle(this, title());
    }

    /**
     * The layout of the screen.
     */
    protected int layoutId() {
        return R.layout.plain_screen;
    }

    /**
     * The Header title: the "title" extra, or the class name when there is none.
     */
    protected String title() {
        String title = getIntent().getStringExtra("title");
        return title != null ? title : getClass().getSimpleName();
    }
}
