/*
 * Read-only details of a private table: pin, owner id and expiry date, all kept as strings with no
 * setters, carried on Config.
 */
package com.cytaria.application;

public class PrivateTableInfo {
    private String privateTablePin;
    private String pvtOwnerId;
    private String pvtExpiryDate; // Date of Expiry of the created table

    /**
     * The shorter constructors delegate to the full one, leaving omitted owner id and expiry null.
     */
    public PrivateTableInfo(String privateTablePin) {
        this(privateTablePin, null, null);
    }

    public PrivateTableInfo(String privateTablePin, String pvtOwnerId) {
        this(privateTablePin, pvtOwnerId, null);
    }

    public PrivateTableInfo(String privateTablePin, String pvtOwnerId, String pvtExpiryDate) {
        this.privateTablePin = privateTablePin;
        this.pvtOwnerId = pvtOwnerId;
        this.pvtExpiryDate = pvtExpiryDate;
    }

    public String getPrivateTablePin() {
        return privateTablePin;
    }

    public String getPvtExpiryDate() {
        return pvtExpiryDate;
    }

    public String getPvtOwnerId() {
        return pvtOwnerId;
    }
}
