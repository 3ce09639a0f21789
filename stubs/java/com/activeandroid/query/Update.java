package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Stand-in for ActiveAndroid's Update (com.activeandroid, not served by any registry): starts an
 * UPDATE of a model's table; set() gives the SET clause and its arguments.
 */
public final class Update {

    private final Class<? extends Model> mTable;

    public Update(Class<? extends Model> table) {
        mTable = table;
    }

    public Set set(String set, Object... args) {
        return new Set(mTable, set, args);
    }
}
