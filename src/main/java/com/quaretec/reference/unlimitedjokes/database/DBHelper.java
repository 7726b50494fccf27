/*
 * Keeps one shared helper, which callers must create with initialize before calling getInstance.
 * Every joke read goes through query, which returns TextItem lists ordered by id. titles keeps
 * that order, so a row position in a title list points at the same joke in the matching TextItem
 * list. A favorite is a joke whose favorite column setFavorite has set to 1; setting it to 0
 * removes it.
 */
package com.quaretec.reference.unlimitedjokes.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quaretec.reference.unlimitedjokes.data.CategoryItem;
import com.quaretec.reference.unlimitedjokes.data.TextItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The app's one jokes database, created on first use from assets/jokes.sql.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "jokes.db";
    private static final String SCRIPT  = "jokes.sql";
    private static DBHelper instance = null;

    private final Context context;

    private DBHelper(Context context) {
        // Version 1 with an empty onUpgrade means the script runs only when the database does not
        // yet exist. Raising the version would change nothing in an existing database.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public static void initialize(Context context) {
        // The application context is kept, so the static helper does not hold an activity alive. A
        // second call replaces the helper.
        instance = new DBHelper(context.getApplicationContext());
    }

    public static DBHelper getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A statement ends at a semicolon followed by optional whitespace and a newline, so a
        // semicolon inside a line of joke text does not split it. SQLiteOpenHelper runs onCreate
        // in a transaction, so a failing statement leaves no half-built schema and creation is
        // tried again on the next open.
        try (Scanner statements = new Scanner(context.getAssets().open(SCRIPT), "UTF-8").useDelimiter(";\\s*\n")) {
            while (statements.hasNext())
                db.execSQL(statements.next());
        } catch (IOException e) {
            // onCreate cannot throw IOException, so a missing or unreadable script surfaces as an
            // unchecked error from the first database access.
            throw new IllegalStateException("Cannot read " + SCRIPT, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    public ArrayList<CategoryItem> getCategory() {
        ArrayList<CategoryItem> items = new ArrayList<CategoryItem>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT name, id FROM category ORDER BY id", null)) {
            while (cursor.moveToNext())
                items.add(new CategoryItem(cursor.getString(0), cursor.getInt(1)));
        }
        return items;
    }

    public String getCategoryNameById(int categoryId) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT name FROM category WHERE id = ?",
                new String[]{String.valueOf(categoryId)})) {
            // Returns null when no category has that id.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public ArrayList<String> getTitlesById(int categoryId) {
        return titles(getText(categoryId));
    }

    public ArrayList<TextItem> getText(int categoryId) {
        return query("category_id = ?", String.valueOf(categoryId));
    }

    public ArrayList<String> getCurrentDayTitlesByCategoryId(int categoryId) {
        return titles(getCurrentDayTextByCategoryId(categoryId));
    }

    /** The category's jokes of its newest date. */
    public ArrayList<TextItem> getCurrentDayTextByCategoryId(int categoryId) {
        String id = String.valueOf(categoryId);
        // The subquery takes the newest date within the same category, so the id is bound twice.
        // In the bundled data, category 1 gives two jokes, with "Meetings" first.
        return query("category_id = ? AND date = (SELECT MAX(date) FROM joke WHERE category_id = ?)", id, id);
    }

    public ArrayList<TextItem> getFavorites() {
        return query("favorite = 1");
    }

    public void addToFavorite(TextItem item) {
        setFavorite(item, 1);
    }

    public void deleteFromFavorites(TextItem item) {
        setFavorite(item, 0);
    }

    private void setFavorite(TextItem item, int favorite) {
        ContentValues values = new ContentValues();
        values.put("favorite", favorite);
        // Only rows with that id change. An id that is not in the table changes nothing and raises
        // no error.
        getWritableDatabase().update("joke", values, "id = ?", new String[]{String.valueOf(item.getId())});
    }

    private ArrayList<TextItem> query(String where, String... args) {
        ArrayList<TextItem> items = new ArrayList<TextItem>();
        try (Cursor cursor = getReadableDatabase().query("joke", new String[]{"id", "title", "text"},
                where, args, null, null, "id")) {
            while (cursor.moveToNext())
                items.add(new TextItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        return items;
    }

    public static ArrayList<String> titles(ArrayList<TextItem> items) {
        ArrayList<String> titles = new ArrayList<String>();
        for (TextItem item : items)
            titles.add(item.getTitle());
        return titles;
    }
}
