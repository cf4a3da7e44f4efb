package com.fenvarix.wacclientappforclone.reviews;

import com.fenvarix.wacclientappforclone.PlainScreen;

/**
 * Review screen, opened by a review push message: the Header with its title.
 */
public class ReviewDetail extends PlainScreen {
}
