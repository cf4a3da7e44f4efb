package com.fenvarix.wacclientappforclone.loyalty;

import com.fenvarix.wacclientappforclone.PlainScreen;

/**
 * Loyalty screen, opened after loyalty registration or login: the Header with its title.
 */
public class LoyaltyMain extends PlainScreen {
}
