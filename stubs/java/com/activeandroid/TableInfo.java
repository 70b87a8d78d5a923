// Stand-in part of ActiveAndroid: table name and TEXT columns of a Model class, read from its annotations.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TableInfo {
    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<>();

    private final Class<? extends Model> type;
    private final String name;
    private final List<Field> fields = new ArrayList<>();

    private TableInfo(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(type.getName() + " has no @Table annotation");
        }
        this.type = type;
        this.name = table.name();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    // Only String fields are accepted here, and each becomes a TEXT column;
                    // ActiveAndroid itself also maps numeric, boolean and other field types to
                    // their own SQLite column types.
                    if (field.getType() != String.class) {
                        throw new IllegalArgumentException("only String columns are supported: " + field);
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
    }

    /** The table of a model class; its table is created (if missing) on first use. */
    public static synchronized TableInfo of(Class<? extends Model> type) {
        TableInfo info = TABLES.get(type);
        if (info == null) {
            info = new TableInfo(type);
            // The table is created lazily here, the first time its class is looked up;
            // ActiveAndroid itself creates the tables of its known models when the database is
            // first created.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(info.name)
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : info.fields) {
                sql.append(", ").append(field.getAnnotation(Column.class).name()).append(" TEXT");
            }
            ActiveAndroid.getDatabase().execSQL(sql.append(')').toString());
            TABLES.put(type, info);
        }
        return info;
    }

    static synchronized void forget() {
        TABLES.clear();
    }

    public String getTableName() {
        return name;
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                values.put(field.getAnnotation(Column.class).name(), (String) field.get(model));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Builds a model from the cursor's current row through the class's no-argument constructor. */
    public Model fromCursor(Cursor cursor) {
        try {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Model model = constructor.newInstance();
            model.mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            for (Field field : fields) {
                int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                field.set(model, index < 0 || cursor.isNull(index) ? null : cursor.getString(index));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + type.getName(), e);
        }
    }
}
