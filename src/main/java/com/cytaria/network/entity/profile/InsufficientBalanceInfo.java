/*
 * Holds a single double, amount, which InsufficientBalanceInfo$$JsonObjectMapper reads and writes
 * through the getter and setter; the annotation's policy lets LoganSquare detect these accessors
 * even though the field is private.
 */
package com.cytaria.network.entity.profile;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class InsufficientBalanceInfo {
    private double amount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "InsufficientBalanceInfo{" +
                "amount=" + amount +
                '}';
    }
}
