package com.fenvarix.wacclientappforclone.events;

import com.fenvarix.wacclientappforclone.PlainScreen;

/**
 * Events screen of a module: the Header with the module's title.
 */
public class EventsList extends PlainScreen {
}
