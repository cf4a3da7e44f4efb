package com.fenvarix.wacclientappforclone.constants;

/**
 * One of the salon's social links (Globals.socialmodels): the name shown and the page it opens.
 */
public class SocialModel {

    private final String title;
    private final String url;

    public SocialModel(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
