package com.fenvarix.wacclientappforclone.imagegallery;

import com.fenvarix.wacclientappforclone.PlainScreen;

/**
 * Before-and-after album screen: the Header with its title.
 */
public class ImageAlbum extends PlainScreen {
}
