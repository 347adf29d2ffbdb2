/*
 * Keeps favorite devotions in a SQLite table on the device. The UNIQUE constraint over all three
 * columns, together with CONFLICT_IGNORE on insert, makes saving the same devotion a second time
 * do nothing. The favorites are read back as Pojo items in the order they were first saved.
 */
package com.evletec.renunganhariankristen.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evletec.renunganhariankristen.item.ItemLatest;

import java.util.ArrayList;
import java.util.List;

/**
 * The favorites, kept on the device; the same devotion is kept once.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    public DatabaseHandler(Context context) {
        super(context, "favorite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Two rows that differ in any one of the three columns are both kept.
        db.execSQL("CREATE TABLE favorite (mp3_name TEXT, category_name TEXT, image TEXT, UNIQUE (mp3_name, category_name, image))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addFavorite(ItemLatest item) {
        ContentValues values = new ContentValues();
        values.put("mp3_name", item.getMp3Name());
        values.put("category_name", item.getCategoryName());
        values.put("image", item.getImage());
        // A duplicate is skipped silently, without an exception or a second row.
        getWritableDatabase().insertWithOnConflict("favorite", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public List<Pojo> getFavorites() {
        List<Pojo> favorites = new ArrayList<Pojo>();
        // Ordering by rowid returns favorites in the order they were saved.
        Cursor cursor = getReadableDatabase().query("favorite", new String[]{"mp3_name", "category_name", "image"}, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            favorites.add(new Pojo(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return favorites;
    }
}
