// Stand-in for ActiveAndroid's From: the table plus optional where clauses of a Select or Delete.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    /** Adds a clause with '?' placeholders; several where calls are joined with AND. */
    public From where(String clause, Object... values) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        for (Object value : values) {
            args.add(value == null ? null : String.valueOf(value));
        }
        return this;
    }

    /** Select: all matching rows (empty when none). Delete: removes them and returns an empty list. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        TableInfo table = TableInfo.of(type);
        if (delete) {
            ActiveAndroid.getDatabase().delete(table.getTableName(), whereOrNull(), argsOrNull());
            return new ArrayList<>();
        }
        return (List<T>) query(table, null);
    }

    /** Select: the first matching row, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Model> T executeSingle() {
        TableInfo table = TableInfo.of(type);
        if (delete) {
            ActiveAndroid.getDatabase().delete(table.getTableName(), whereOrNull(), argsOrNull());
            return null;
        }
        List<Model> rows = query(table, "1");
        return rows.isEmpty() ? null : (T) rows.get(0);
    }

    private List<Model> query(TableInfo table, String limit) {
        List<Model> rows = new ArrayList<>();
        try (Cursor cursor = ActiveAndroid.getDatabase().query(table.getTableName(), null, whereOrNull(), argsOrNull(),
                null, null, "Id", limit)) {
            while (cursor.moveToNext()) {
                rows.add(table.fromCursor(cursor));
            }
        }
        return rows;
    }

    private String whereOrNull() {
        return where.length() == 0 ? null : where.toString();
    }

    private String[] argsOrNull() {
        return args.isEmpty() ? null : args.toArray(new String[0]);
    }
}
