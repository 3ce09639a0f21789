package com.activeandroid;

import android.database.sqlite.SQLiteStatement;

/**
 * Stand-in for ActiveAndroid's Model (com.activeandroid, not served by any registry): a row of the
 * table of its class, with an Id primary key and the @Column fields. save() inserts the row, or
 * replaces the row with the same Id once it has one.
 */
public abstract class Model {

    private Long mId;

    public Long getId() {
        return mId;
    }

    void setId(Long id) {
        mId = id;
    }

    public Long save() {
        TableInfo table = TableInfo.of(getClass());
        SQLiteStatement statement = ActiveAndroid.getDatabase(table).compileStatement(table.getInsertSql());
        try {
            Object[] values = table.getValues(this);
            for (int i = 0; i < values.length; i++) {
                TableInfo.bind(statement, i + 1, values[i]);
            }
            mId = statement.executeInsert();
        } finally {
            statement.close();
        }
        return mId;
    }
}
