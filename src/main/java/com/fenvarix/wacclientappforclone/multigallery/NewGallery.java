package com.fenvarix.wacclientappforclone.multigallery;

import com.fenvarix.wacclientappforclone.PlainScreen;

/**
 * Multi-level gallery screen of a module: the Header with its title.
 */
public class NewGallery extends PlainScreen {
}
