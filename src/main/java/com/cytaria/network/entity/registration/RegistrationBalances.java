/*
 * Holds two nullable RegistrationBalancesDenominations values, read and written under the JSON
 * keys "pw" and "uw" by its mapper through the public accessors; the fields are package-private,
 * so other code in this package can also reach them directly.
 */
package com.cytaria.network.entity.registration;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class RegistrationBalances {

    RegistrationBalancesDenominations pwDenominations;
    RegistrationBalancesDenominations uwDenominations;

    public RegistrationBalancesDenominations getPwDenominations() {
        return pwDenominations;
    }

    public void setPwDenominations(RegistrationBalancesDenominations pwDenominations) {
        this.pwDenominations = pwDenominations;
    }

    public RegistrationBalancesDenominations getUwDenominations() {
        return uwDenominations;
    }

    public void setUwDenominations(RegistrationBalancesDenominations uwDenominations) {
        this.uwDenominations = uwDenominations;
    }


}
