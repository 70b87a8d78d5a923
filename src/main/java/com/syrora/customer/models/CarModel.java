/*
 * Maps one car type per row of the "carDetail" table, with pricing, capacity and priority values;
 * static helpers clear the table or load every row. Serializable lets an instance be passed around
 * as a serialized object.
 */
package com.syrora.customer.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.io.Serializable;
import java.util.List;

@Table(name = "carDetail")
public class CarModel extends Model implements Serializable {
    /**
     * Every column, numeric ones such as base_price, pricepermile or maxpeople included, is stored
     * as a String, so callers must parse values before doing arithmetic.
     */
    @Column(name = "pkctid")
    public String pkctid;
    @Column(name = "cartype")
    public String cartype;
    @Column(name = "priority")
    public String priority;
    @Column(name = "updatedt")
    public String updatedt;
    @Column(name = "createdt")
    public String createdt;
    @Column(name = "base_price")
    public String base_price;
    @Column(name = "pricepermile")
    public String pricepermile;
    @Column(name = "base_distance")
    public String base_distance;
    @Column(name = "minfare")
    public String minfare;
    @Column(name = "maxpeople")
    public String maxpeople;
    @Column(name = "fare_estimate_extra_price")
    public String fare_estimate_extra_price;

    /**
     * Deletes every stored car type in a single statement.
     */
    public static void deleteAllCars() {
        new Delete().from(CarModel.class).execute();
    }

    public static List<CarModel> getAllCarDetails() {
        // Returns all rows with no filter or explicit order; an empty table gives an empty list.
        return new Select().from(CarModel.class).execute();
    }
}
