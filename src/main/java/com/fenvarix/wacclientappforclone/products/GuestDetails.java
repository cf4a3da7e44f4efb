package com.fenvarix.wacclientappforclone.products;

import com.fenvarix.wacclientappforclone.PlainScreen;

/**
 * Guest details screen, opened after a login or registration for it: the Header with its title.
 */
public class GuestDetails extends PlainScreen {
}
