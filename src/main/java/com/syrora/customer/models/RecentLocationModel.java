/*
 * Keeps recently used places, each with a name, time and coordinates, in the "recentLocation"
 * table. Helpers read all rows, read one row by exact name, or remove the rows holding the
 * smallest time.
 */
package com.syrora.customer.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.activeandroid.util.SQLiteUtils;

import java.util.List;

@Table(name = "recentLocation")
public class RecentLocationModel extends Model {

    @Column(name = "recentName")
    public String recentName;

    /**
     * The time is stored as text, so DeleteMinValue finds the smallest one by string comparison.
     */
    @Column(name = "recentTime")
    public String recentTime;

    @Column(name = "latitude")
    public String latitude;

    @Column(name = "longitude")
    public String longitude;

    public RecentLocationModel(){
        super();
    }
    public RecentLocationModel(String recentName, String recentTime, String latitude, String longitude) {
        super();
        this.recentName = recentName;
        this.recentTime = recentTime;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static List<RecentLocationModel> getAllRecents() {
        return new Select().from(RecentLocationModel.class).execute();
    }

    public static RecentLocationModel getRecent(String recentName) {
        // Matches the name exactly and returns the first match, or null when none exists.
        return new Select().from(RecentLocationModel.class).where("recentName = ?", recentName).executeSingle();
    }
    public static void DeleteMinValue(){
        // Deletes every row whose recentTime equals the smallest stored value, so ties are all
        // removed. For example, times "100", "100" and "200" lose both "100" rows. An empty table
        // deletes nothing.
        SQLiteUtils.execSql("DELETE FROM recentLocation WHERE recentTime = (SELECT recentTime FROM recentLocation ORDER BY recentTime LIMIT 1)");
    }
}
