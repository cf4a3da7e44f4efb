package com.fenvarix.wacclientappforclone;

/**
 * Reservation screen, opened to add an appointment: the Header with its title.
 */
public class Reservation extends PlainScreen {
}
