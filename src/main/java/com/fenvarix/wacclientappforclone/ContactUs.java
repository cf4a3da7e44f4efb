package com.fenvarix.wacclientappforclone;

/**
 * Contact-us screen, opened from home and from the web views' info: the Header with its title.
 */
public class ContactUs extends PlainScreen {
}
