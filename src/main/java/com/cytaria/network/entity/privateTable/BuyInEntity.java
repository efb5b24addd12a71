/*
 * Holds one buy-in option: a string id and two double values, xb and yb, that its JSON mapper
 * reads and writes. toString prints these together with the isSelected flag.
 */
package com.cytaria.network.entity.privateTable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * NONPRIVATE_FIELDS_AND_ACCESSORS lets LoganSquare pick up the private fields through their public
 * getters and setters.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class BuyInEntity {
  private double xb;
  private double yb;
  private boolean isSelected;
  private String id;

  public String getId() {
    return id;
  }

  public void setXb(double xb) {
    this.xb = xb;
  }

  public void setId(String id) {
    this.id = id;
  }
  public double getXb() {
    return xb;
  }

  public void setYb(double yb) {
    this.yb = yb;
  }
  public double getYb() {
    return yb;
  }

  @Override
  public String toString() {
    return "BuyInEntity{" +
        "id='" + id + '\'' +
        ", xb=" + xb +
        ", yb=" + yb +
        ", isSelected=" + isSelected +
        '}';
  }
}
