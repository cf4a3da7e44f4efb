package com.fenvarix.wacclientappforclone;

/**
 * About-us screen: the Header with its title.
 */
public class AboutUs extends PlainScreen {
}
