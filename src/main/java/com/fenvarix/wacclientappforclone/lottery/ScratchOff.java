package com.fenvarix.wacclientappforclone.lottery;

import com.fenvarix.wacclientappforclone.PlainScreen;

/**
 * Lottery screen: the Header with its title.
 */
public class ScratchOff extends PlainScreen {
}
