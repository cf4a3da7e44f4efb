package com.fenvarix.wacclientappforclone.refer;

import com.fenvarix.wacclientappforclone.PlainScreen;

/**
 * Referral screen: the Header with its title.
 */
public class ReferMain extends PlainScreen {
}
