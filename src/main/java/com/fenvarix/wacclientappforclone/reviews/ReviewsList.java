package com.fenvarix.wacclientappforclone.reviews;

import com.fenvarix.wacclientappforclone.PlainScreen;

/**
 * Reviews screen: the Header with its title.
 */
public class ReviewsList extends PlainScreen {
}
