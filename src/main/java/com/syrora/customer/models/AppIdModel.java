/*
 * Stores an application id and secret pair as rows of the "applicationId" table through
 * ActiveAndroid, with static helpers to clear the table and to read one row.
 */
package com.syrora.customer.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

@Table(name = "applicationId")
public class AppIdModel extends Model {

    @Column(name = "applicationId")
    public String applicationId;

    @Column(name = "appSecret")
    public String appSecret;

    /**
     * ActiveAndroid needs this no-argument constructor to rebuild rows it loads.
     */
    public AppIdModel(){
        super();
    }
    public AppIdModel(String applicationId, String appSecret) {
        super();
        this.applicationId = applicationId;
        this.appSecret = appSecret;
    }

    /**
     * Removes every stored pair, not just one row.
     */
    public static void deleteApplicationId() {
        new Delete().from(AppIdModel.class).execute();
    }

    public static AppIdModel getApplicationId() {
        // Returns the first row found, or null when the table is empty.
        return new Select().from(AppIdModel.class).executeSingle();
    }
}
