package com.activeandroid.query;

import android.database.sqlite.SQLiteStatement;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for ActiveAndroid's Set (com.activeandroid, not served by any registry): the SET and
 * WHERE parts of an Update; execute() runs it with the arguments of both bound by type.
 */
public final class Set {

    private final TableInfo mTable;
    private final String mSet;
    private final List<Object> mArguments = new ArrayList<>();
    private String mWhere;

    Set(Class<? extends Model> table, String set, Object[] args) {
        mTable = TableInfo.of(table);
        mSet = set;
        mArguments.addAll(Arrays.asList(args));
    }

    public Set where(String where, Object... args) {
        mWhere = where;
        mArguments.addAll(Arrays.asList(args));
        return this;
    }

    public void execute() {
        String sql = "UPDATE " + mTable.getQuotedName() + " SET " + mSet + (mWhere != null ? " WHERE " + mWhere : "");
        SQLiteStatement statement = ActiveAndroid.getDatabase(mTable).compileStatement(sql);
        try {
            for (int i = 0; i < mArguments.size(); i++) {
                TableInfo.bind(statement, i + 1, mArguments.get(i));
            }
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
