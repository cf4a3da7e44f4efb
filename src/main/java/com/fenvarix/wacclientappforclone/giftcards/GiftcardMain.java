package com.fenvarix.wacclientappforclone.giftcards;

import com.fenvarix.wacclientappforclone.PlainScreen;

/**
 * Gift card screen, opened when no gift card URL is saved: the Header with its title.
 */
public class GiftcardMain extends PlainScreen {
}
