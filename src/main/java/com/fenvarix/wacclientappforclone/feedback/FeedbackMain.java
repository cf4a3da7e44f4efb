package com.fenvarix.wacclientappforclone.feedback;

import com.fenvarix.wacclientappforclone.PlainScreen;

/**
 * Feedback screen: the Header with its title.
 */
public class FeedbackMain extends PlainScreen {
}
