/*
 * Holds two yes/no answers from the server: whether the table is registered and whether the player
 * is seated. The JSON mapper fills them from the short keys itr and ipp.
 */
package com.cytaria.network.entity.privateTable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class CanOpenPctResponse {

  /**
   * The name attribute sets the JSON key, so itr maps to tableRegistered and ipp maps to
   * playerSeated.
   */
  @JsonField(name = "itr")
  private boolean tableRegistered;

  @JsonField(name = "ipp")
  private boolean playerSeated;

  public void setTableRegistered(boolean tableRegistered) {
    this.tableRegistered = tableRegistered;
  }

  public boolean getTableRegistered() {
    return tableRegistered;
  }

  public void setPlayerSeated(boolean playerSeated) {
    this.playerSeated = playerSeated;
  }

  public boolean getPlayerSeated() {
    return playerSeated;
  }

  @Override
  public String toString() {
    return "CanOpenPctResponse{" +
        "tableRegistered=" + tableRegistered +
        ", playerSeated=" + playerSeated +
        '}';
  }
}
