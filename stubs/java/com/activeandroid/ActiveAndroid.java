package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for ActiveAndroid (com.activeandroid, not served by any registry): initialize opens
 * (or creates) the app's SQLite database {@code activeandroid.db}; the table of each Model class
 * and its indexes are created the first time the class is saved or queried; dispose closes it.
 */
public final class ActiveAndroid {

    private static final String DATABASE_NAME = "activeandroid.db";

    private static SQLiteDatabase sDatabase;
    private static final Set<String> sCreatedTables = new HashSet<>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        dispose();
        sDatabase = context.getApplicationContext().openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
    }

    public static synchronized void dispose() {
        if (sDatabase != null) {
            sDatabase.close();
            sDatabase = null;
        }
        sCreatedTables.clear();
    }

    /** The open database, with the table of the given model created if it is not there yet. */
    public static synchronized SQLiteDatabase getDatabase(TableInfo table) {
        if (sDatabase == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        }
        if (sCreatedTables.add(table.getName())) {
            sDatabase.execSQL(table.getCreateSql());
            for (String sql : table.getIndexSql()) {
                sDatabase.execSQL(sql);
            }
        }
        return sDatabase;
    }
}
