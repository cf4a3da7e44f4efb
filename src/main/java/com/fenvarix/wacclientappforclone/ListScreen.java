package com.fenvarix.wacclientappforclone;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen with the Header over a list of rows, each a title with a text under it.
 */
public class ListScreen extends PlainScreen {
    protected final List<Map<String, String>> rows = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.list_screen;
    }

    /**
     * Adds a row; it shows after showRows.
     */
    protected void addRow(String title, String text) {
        rows.add(row(title, text));
    }

    /**
     * Shows the rows added so far.
     */
    protected void showRows() {
        ((ListView) findViewById(R.id.list)).setAdapter(adapter(this, rows));
    }

    /**
     * One row: a title and the text under it.
     */
    public static Map<String, String> row(String title, String text) {
        Map<String, String> row = new HashMap<>();
        row.put("title", title);
        row.put("text", text);
        return row;
    }

    /**
     * An adapter showing the rows in list_row.
     */
    public static ListAdapter adapter(Context ctx, List<Map<String, String>> rows) {
        return new SimpleAdapter(ctx, rows, R.layout.list_row, new String[]{"title", "text"},
                new int[]{R.id.row_title, R.id.row_text});
    }
}
