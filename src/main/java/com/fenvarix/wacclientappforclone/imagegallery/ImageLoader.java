package com.fenvarix.wacclientappforclone.imagegallery;

/**
 * Only the type of an unused BookLogin field; nothing loads images through it.
 */
public class ImageLoader {
}
