package com.fenvarix.wacclientappforclone.gallery;

import android.os.Bundle;

import com.fenvarix.wacclientappforclone.ListScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the downloaded gallery: the title and description of each image. The lists are filled by
 * the caller before it opens this screen; index i of each describes the same image.
 */
public class GalleryUrlActivity extends ListScreen {
    public static List<String> items = new ArrayList<String>();
    public static List<String> itemNames = new ArrayList<String>();
    public static List<String> itemdesc = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < items.size(); i++) {
            addRow(itemNames.get(i), itemdesc.get(i));
        }
        showRows();
    }

    @Override
    protected String title() {
        return "Gallery";
    }
}
