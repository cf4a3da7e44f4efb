package com.fenvarix.wacclientappforclone.modules;

import com.fenvarix.wacclientappforclone.PlainScreen;

/**
 * Videos screen: the Header with its title.
 */
public class Videos extends PlainScreen {
}
