package com.fenvarix.wacclientappforclone.modules;

import android.os.Bundle;

import com.fenvarix.wacclientappforclone.ListScreen;

/**
 * Lists the items of the menu category Menu loaded into Menu.al (title, description and price),
 * under the category's "title" extra.
 */
public class MenuSubCategory extends ListScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (MenuObj item : Menu.al) {
            addRow(item.title, item.desc + "\n" + item.price);
        }
        showRows();
    }
}
