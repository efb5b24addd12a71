/*
 * Plain holder for the dealer position, a Config and a list of Seat values; Init$$JsonObjectMapper
 * fills it through the setters and reads it through the getters.
 */
package com.cytaria.network.entity.handreplayer;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Init {

    int dealerPosition;
    Config config;
    /**
     * Null when the JSON has no seats key or its value is not an array; setSeats stores the list
     * it is given, not a copy.
     */
    List<Seat> seats;

    public int getDealerPosition() {
        return dealerPosition;
    }

    public void setDealerPosition(int dealerPosition) {
        this.dealerPosition = dealerPosition;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setSeats(List<Seat> seats) {
        this.seats = seats;
    }

    public Config getConfig() {
        return config;
    }

    public List<Seat> getSeats() {
        return seats;
    }

    @Override
    public String toString() {
        return "Init{" +
                "dealerPosition=" + dealerPosition +
                ", config=" + config +
                ", seats=" + seats +
                '}';
    }
}
