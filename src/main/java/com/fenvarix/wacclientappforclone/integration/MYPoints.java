package com.fenvarix.wacclientappforclone.integration;

import com.fenvarix.wacclientappforclone.PlainScreen;

/**
 * Loyalty points screen of a logged-in client: the Header with its title.
 */
public class MYPoints extends PlainScreen {
}
