/*
 * Holds a cards string, a count and a front flag, set and read by HoleCards$$JsonObjectMapper;
 * fields never set stay null, 0 and false.
 */
package com.cytaria.network.entity.handreplayer;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy
    .NONPRIVATE_FIELDS_AND_ACCESSORS)
public class HoleCards {

  String cards;
  int count;
  boolean front;

  public String getCards() {
    return cards;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setCards(String cards) {
    this.cards = cards;
  }

  public void setFront(boolean front) {
    this.front = front;
  }

  public int getCount() {
    return count;
  }

  /**
   * Named getFront rather than isFront, and the mapper calls this name when writing front.
   */
  public boolean getFront() {
    return front;
  }

  @Override
  public String toString() {
    return "HoleCards{"
        + "cards='" + cards + '\''
        + ", count=" + count
        + ", front=" + front
        + '}';
  }

}
