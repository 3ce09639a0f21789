/*
 * Collects the clauses of one query, then runs it on the table's database as a SELECT, a SELECT
 * COUNT(*) or a DELETE.
 */
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ActiveAndroid's From (com.activeandroid, not served by any registry): the rest of a
 * Select or Delete. where() clauses are joined with AND, or() clauses with OR, each in brackets,
 * and their arguments are bound as parameters by type. execute() runs the SELECT and maps the rows
 * onto new model instances (for a Delete it deletes the matching rows and returns an empty list);
 * executeSingle() gives the first row or null; count() counts the matching rows.
 */
public final class From {

    private final TableInfo mTable;
    private final boolean mDelete;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<Object> mArguments = new ArrayList<>();
    private String mOrderBy;
    private Integer mLimit;
    private Integer mOffset;

    From(Class<? extends Model> table, boolean delete) {
        mTable = TableInfo.of(table);
        mDelete = delete;
    }

    public From where(String clause, Object... args) {
        return append(" AND ", clause, args);
    }

    public From or(String clause, Object... args) {
        return append(" OR ", clause, args);
    }

    private From append(String operator, String clause, Object[] args) {
        if (mWhere.length() > 0) {
            mWhere.append(operator);
        }
        mWhere.append('(').append(clause).append(')');
        for (Object arg : args) {
            mArguments.add(arg);
        }
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        mLimit = limit;
        return this;
    }

    public From offset(int offset) {
        mOffset = offset;
        return this;
    }

    public <T extends Model> List<T> execute() {
        if (mDelete) {
            SQLiteStatement statement = ActiveAndroid.getDatabase(mTable)
                    .compileStatement("DELETE FROM " + mTable.getQuotedName() + whereSql());
            try {
                bindAll(statement);
                statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
            // A Delete returns an empty list and sends no change notification in this stub, unlike
            // ActiveAndroid, which returns null and notifies the table's content URI.
            return new ArrayList<>();
        }
        return query(mLimit);
    }

    public <T extends Model> T executeSingle() {
        List<T> rows = query(1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public int count() {
        try (Cursor cursor = rawQuery("SELECT COUNT(*) FROM " + mTable.getQuotedName() + whereSql())) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private <T extends Model> List<T> query(Integer limit) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(mTable.getQuotedName()).append(whereSql());
        if (mOrderBy != null) {
            sql.append(" ORDER BY ").append(mOrderBy);
        }
        if (limit != null || mOffset != null) {
            sql.append(" LIMIT ").append(limit != null ? limit : -1);
        }
        if (mOffset != null) {
            sql.append(" OFFSET ").append(mOffset);
        }
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = rawQuery(sql.toString())) {
            while (cursor.moveToNext()) {
                rows.add(mTable.<T>fromCursor(cursor));
            }
        }
        return rows;
    }

    private String whereSql() {
        return mWhere.length() > 0 ? " WHERE " + mWhere : "";
    }

    private Cursor rawQuery(String sql) {
        SQLiteDatabase database = ActiveAndroid.getDatabase(mTable);
        return database.rawQueryWithFactory((db, driver, editTable, query) -> {
            for (int i = 0; i < mArguments.size(); i++) {
                // Arguments are bound by their Java type, unlike ActiveAndroid, which turns every
                // argument into a string first.
                TableInfo.bind(query, i + 1, mArguments.get(i));
            }
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, mTable.getName());
    }

    private void bindAll(SQLiteStatement statement) {
        for (int i = 0; i < mArguments.size(); i++) {
            TableInfo.bind(statement, i + 1, mArguments.get(i));
        }
    }
}
