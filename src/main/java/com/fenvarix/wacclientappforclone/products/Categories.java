package com.fenvarix.wacclientappforclone.products;

import com.fenvarix.wacclientappforclone.PlainScreen;

/**
 * Product categories screen: the Header with its title.
 */
public class Categories extends PlainScreen {
}
