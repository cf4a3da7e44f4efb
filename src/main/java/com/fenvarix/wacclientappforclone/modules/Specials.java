package com.fenvarix.wacclientappforclone.modules;

import com.fenvarix.wacclientappforclone.PlainScreen;

/**
 * Specials screen of a module: the Header with the module's title.
 */
public class Specials extends PlainScreen {
}
