// Stand-in for ActiveAndroid's Select query: new Select().from(Model class) reads rows.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
