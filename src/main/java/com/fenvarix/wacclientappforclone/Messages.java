package com.fenvarix.wacclientappforclone;

/**
 * Messages screen, opened from the home screen: the Header with its title.
 */
public class Messages extends PlainScreen {
}
