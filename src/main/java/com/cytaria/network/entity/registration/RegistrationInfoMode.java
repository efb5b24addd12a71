/*
 * Holds one mode entry: a key, a name, a float value, an enabled flag and a nested
 * RegistrationBalances, which its mapper fills and reads through the public accessors. The fields
 * are package-private and start as null, 0.0f and false, so an entry parsed without "v" or "a"
 * keeps those defaults.
 */
package com.cytaria.network.entity.registration;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class RegistrationInfoMode {

    String key;
    String name;
    float value;
    boolean enabled;
    RegistrationBalances balances;


    public String getKey() {
        return key;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setBalances(RegistrationBalances balances) {
        this.balances = balances;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public RegistrationBalances getBalances() {
        return balances;
    }


}
