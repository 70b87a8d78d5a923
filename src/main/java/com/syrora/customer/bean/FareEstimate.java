/*
 * Serializable holder for distance, fareestimatefrom and fareestimateto, filled and read by
 * FareEstimate$$JsonObjectMapper.
 */
package com.syrora.customer.bean;

import java.io.Serializable;

public class FareEstimate implements Serializable {
    /**
     * Boxed types let null mean the JSON field was absent or null. The mapper then leaves such
     * fields out on output.
     */
    private Integer fareestimateto;
    private Integer fareestimatefrom;
    private Double distance;

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Integer getFareestimatefrom() {
        return fareestimatefrom;
    }

    public void setFareestimatefrom(Integer fareestimatefrom) {
        this.fareestimatefrom = fareestimatefrom;
    }

    public Integer getFareestimateto() {
        return fareestimateto;
    }

    public void setFareestimateto(Integer fareestimateto) {
        this.fareestimateto = fareestimateto;
    }
}
