/*
 * Builds, on first use of each Model class, its table name, the CREATE TABLE and index SQL, the
 * INSERT OR REPLACE that save() runs, and the mapping of cursor rows onto new instances. The Id
 * column is always named Id, because @Table here has no id attribute.
 */
package com.activeandroid;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteProgram;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the ActiveAndroid stand-in (com.activeandroid, not served by any registry): the table of
 * one Model class, read from its annotations (table from @Table(name) or the class name, an Id
 * INTEGER primary key, one column per @Column field of the class and its superclasses), with the
 * SQL that creates and fills it and the mapping of rows back onto new instances.
 */
public final class TableInfo {

    private static final String ID = "Id";
    private static final Map<Class<?>, TableInfo> CACHE = new HashMap<>();

    private final String mName;
    private final Constructor<? extends Model> mConstructor;
    private final List<Field> mFields = new ArrayList<>();
    private final List<String> mColumns = new ArrayList<>();
    private final List<String> mIndexSql = new ArrayList<>();
    private final String mCreateSql;
    private final String mInsertSql;

    public static synchronized TableInfo of(Class<? extends Model> type) {
        TableInfo info = CACHE.get(type);
        if (info == null) {
            info = new TableInfo(type);
            CACHE.put(type, info);
        }
        return info;
    }

    private TableInfo(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        mName = table != null ? table.name() : type.getSimpleName();
        try {
            mConstructor = type.getDeclaredConstructor();
            mConstructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(type + " needs a no-argument constructor", e);
        }
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(mName))
                .append(" (").append(quote(ID)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        StringBuilder insertColumns = new StringBuilder(quote(ID));
        StringBuilder insertValues = new StringBuilder("?");
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                String name = column.name().isEmpty() ? field.getName() : column.name();
                mFields.add(field);
                mColumns.add(name);
                create.append(", ").append(quote(name)).append(' ').append(sqlType(field.getType()));
                insertColumns.append(", ").append(quote(name));
                insertValues.append(", ?");
                if (column.index()) {
                    mIndexSql.add("CREATE INDEX IF NOT EXISTS " + quote("index_" + mName + "_" + name)
                            + " ON " + quote(mName) + " (" + quote(name) + ")");
                }
            }
        }
        mCreateSql = create.append(')').toString();
        mInsertSql = "INSERT OR REPLACE INTO " + quote(mName) + " (" + insertColumns + ") VALUES (" + insertValues + ")";
    }

    public String getName() {
        return mName;
    }

    /** The table name quoted for use in SQL. */
    public String getQuotedName() {
        return quote(mName);
    }

    String getCreateSql() {
        return mCreateSql;
    }

    List<String> getIndexSql() {
        return mIndexSql;
    }

    String getInsertSql() {
        return mInsertSql;
    }

    /** The model's Id followed by its column values, in the order of the insert SQL. */
    Object[] getValues(Model model) {
        Object[] values = new Object[mFields.size() + 1];
        values[0] = model.getId();
        try {
            for (int i = 0; i < mFields.size(); i++) {
                values[i + 1] = mFields.get(i).get(model);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** A new instance holding the cursor's current row. */
    @SuppressWarnings("unchecked")
    public <T extends Model> T fromCursor(Cursor cursor) {
        try {
            // Each row gives a new instance, unlike ActiveAndroid, which returns the instance it
            // already caches for that Id.
            Model model = mConstructor.newInstance();
            int idIndex = cursor.getColumnIndex(ID);
            if (idIndex >= 0 && !cursor.isNull(idIndex)) {
                model.setId(cursor.getLong(idIndex));
            }
            for (int i = 0; i < mFields.size(); i++) {
                int index = cursor.getColumnIndex(mColumns.get(i));
                Field field = mFields.get(i);
                if (index < 0) {
                    continue;
                }
                if (cursor.isNull(index)) {
                    if (!field.getType().isPrimitive()) {
                        field.set(model, null);
                    }
                    continue;
                }
                field.set(model, read(cursor, index, field.getType()));
            }
            return (T) model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot map a row of " + mName, e);
        }
    }

    /** Binds a value by its type (numbers, booleans as 1/0, text, blobs, null). */
    public static void bind(SQLiteProgram program, int index, Object value) {
        DatabaseUtils.bindObjectToProgram(program, index, value);
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        }
        return cursor.getString(index);
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        } else if (type == byte[].class) {
            return "BLOB";
        } else if (type == String.class) {
            return "TEXT";
        }
        // Enums, Model references and every other unlisted type end here, unlike ActiveAndroid,
        // which stores enums by name and related models by their Id.
        throw new IllegalArgumentException("unsupported column type " + type.getName());
    }

    private static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }
}
