package com.fenvarix.wacclientappforclone.bookonline;

import com.fenvarix.wacclientappforclone.webview.BookNowWebViewActivity;

/**
 * Online booking: the Book Now web view.
 */
public class BookOnline extends BookNowWebViewActivity {
}
