package com.fenvarix.wacclientappforclone.newbookonline;

import com.fenvarix.wacclientappforclone.webview.BookNowWebViewActivity;

/**
 * Online booking in the newer design: the Book Now web view.
 */
public class ScrollService extends BookNowWebViewActivity {
}
