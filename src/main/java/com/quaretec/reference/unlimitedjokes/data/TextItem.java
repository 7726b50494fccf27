/*
 * Immutable value for one joke row, built by DBHelper.query. The id is the joke table's id column,
 * which setFavorite uses to find the row to update.
 */
package com.quaretec.reference.unlimitedjokes.data;

/**
 * One joke: its row id, title and text.
 */
public class TextItem {
    private final int id;
    private final String title;
    private final String text;

    public TextItem(int id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
