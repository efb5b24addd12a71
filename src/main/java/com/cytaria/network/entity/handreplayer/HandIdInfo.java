/*
 * Holds one replayed hand as a hand id, a timestamp and one object per stage.
 * HandIdInfo$$JsonObjectMapper fills and reads it through these accessors. None of the fields has
 * an initializer, so any stage missing from the JSON stays null and timeStamp stays 0.
 */
package com.cytaria.network.entity.handreplayer;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy
    .NONPRIVATE_FIELDS_AND_ACCESSORS)
public class HandIdInfo {

  /**
   * The fields are package-private, and the class's JsonObject policy lets LoganSquare detect such
   * non-private fields together with the public accessors.
   */
  String handID;
  Init init;
  Flop flop;
  PreFlop preFlop;
  River river;
  Turn turn;
  /**
   * These three share the Flop type, so the mapper parses and writes all of them with its Flop
   * mapper.
   */
  Flop ritFlop;
  Flop ritTurn;
  Flop ritRiver;
  Showdown showdown;
  long timeStamp;

  public String getHandID() {
    return handID;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

  public void setFlop(Flop flop) {
    this.flop = flop;
  }

  public void setInit(Init init) {
    this.init = init;
  }

  public void setPreFlop(PreFlop preFlop) {
    this.preFlop = preFlop;
  }

  public void setRiver(River river) {
    this.river = river;
  }

  public void setShowdown(Showdown showdown) {
    this.showdown = showdown;
  }

  public void setTurn(Turn turn) {
    this.turn = turn;
  }

  public void setHandID(String handID) {
    this.handID = handID;
  }

  public Init getInit() {
    return init;
  }

  public void setRitFlop(Flop ritFlop) {
    this.ritFlop = ritFlop;
  }

  public Flop getFlop() {
    return flop;
  }

  public void setRitTurn(Flop ritTurn) {
    this.ritTurn = ritTurn;
  }

  public PreFlop getPreFlop() {
    return preFlop;
  }

  public void setRitRiver(Flop ritRiver) {
    this.ritRiver = ritRiver;
  }

  public River getRiver() {
    return river;
  }

  public Turn getTurn() {
    return turn;
  }

  public Showdown getShowdown() {
    return showdown;
  }

  public long getTimeStamp() {
    return timeStamp;
  }

  public Flop getRitFlop() {
    return ritFlop;
  }

  public Flop getRitTurn() {
    return ritTurn;
  }

  public Flop getRitRiver() {
    return ritRiver;
  }

  @Override
  public String toString() {
    // Each nested stage prints through its own toString. A null handID prints as 'null', the same
    // as the string "null".
    return "HandIdInfo{"
        + "handID='" + handID + '\''
        + ", init=" + init
        + ", flop=" + flop
        + ", preFlop=" + preFlop
        + ", river=" + river
        + ", turn=" + turn
        + ", ritFlop=" + ritFlop
        + ", ritTurn=" + ritTurn
        + ", ritRiver=" + ritRiver
        + ", showdown=" + showdown
        + ", timeStamp=" + timeStamp
        + '}';
  }

}
