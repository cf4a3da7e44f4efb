package com.fenvarix.wacclientappforclone.integration;

/**
 * One prescription of the client: when it was written and by which stylist.
 */
public class PrescObj {

    private String created;
    private String stylist;

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getStylist() {
        return stylist;
    }

    public void setStylist(String stylist) {
        this.stylist = stylist;
    }
}
