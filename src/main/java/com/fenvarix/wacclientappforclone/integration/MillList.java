package com.fenvarix.wacclientappforclone.integration;

/**
 * The confirmed appointments list: the upcoming / past appointments screen.
 */
public class MillList extends PastConfAppointmentsActivity {
}
