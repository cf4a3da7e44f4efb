package com.fenvarix.wacclientappforclone.giftcard2;

import com.fenvarix.wacclientappforclone.PlainScreen;

/**
 * Second gift card screen: the Header with its title.
 */
public class GiftCardV2 extends PlainScreen {
}
