package com.fenvarix.wacclientappforclone.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvarix.wacclientappforclone.PlainScreen;
import com.fenvarix.wacclientappforclone.R;

/**
 * Loads the "url" extra in a WebView under the Header titled with the "title" extra.
 */
public class WebviewLoad extends PlainScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected int layoutId() {
        return R.layout.webview_load;
    }
}
