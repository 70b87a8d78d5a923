// Stand-in for ActiveAndroid's Model: a row of the @Table of its subclass, keyed by Id.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    Long mId;

    public Model() {
    }

    public final Long getId() {
        return mId;
    }

    /** Inserts the row, or updates it when it was read from or saved to the table before. */
    public final Long save() {
        TableInfo table = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        ContentValues values = table.toValues(this);
        if (mId == null) {
            long id = db.insert(table.getTableName(), null, values);
            mId = id < 0 ? null : id;
        } else {
            db.update(table.getTableName(), values, "Id = ?", new String[]{String.valueOf(mId)});
        }
        return mId;
    }
}
