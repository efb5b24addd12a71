/*
 * Carries the options offered for creating a private table: the poker types, the table
 * configurations and the seat ids. Its JSON mapper fills these lists from the keys pt, cf and se.
 * It also implements Android's Parcelable so it can travel inside a Parcel.
 */
package com.cytaria.network.entity.privateTable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * This policy lets LoganSquare reach the three private lists through their public getters and
 * setters.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class CreatePrivateTableConfig implements Parcelable {

  private List<PokerType> pokerTypes;
  private List<PokerPTableConfig> tableConfigs;
  private List<Integer> seatIds;

  public CreatePrivateTableConfig() {
  }

  protected CreatePrivateTableConfig(Parcel in) {
  }

  public List<PokerType> getPokerTypes() {
    return pokerTypes;
  }

  public void setPokerTypes(List<PokerType> pokerTypes) {
    this.pokerTypes = pokerTypes;
  }

  public List<PokerPTableConfig> getTableConfigs() {
    return tableConfigs;
  }

  public void setTableConfigs(List<PokerPTableConfig> tableConfigs) {
    this.tableConfigs = tableConfigs;
  }

  public List<Integer> getSeatIds() {
    return seatIds;
  }

  public void setSeatIds(List<Integer> seatIds) {
    this.seatIds = seatIds;
  }

  /**
   * Returning 0 reports that the parcel holds no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public String toString() {
    // Labels each list with its JSON key rather than its field name.
    return "CreatePrivateTableConfig{" +
        "pt=" + pokerTypes +
        ", cf=" + tableConfigs +
        ", se=" + seatIds +
        '}';
  }

  /**
   * Android reads this static CREATOR to rebuild instances from a Parcel, which createFromParcel
   * passes to the protected constructor. newArray allocates a typed array of the requested size.
   */
  public static final Creator<CreatePrivateTableConfig> CREATOR = new Creator<CreatePrivateTableConfig>() {
    @Override
    public CreatePrivateTableConfig createFromParcel(Parcel in) {
      return new CreatePrivateTableConfig(in);
    }

    @Override
    public CreatePrivateTableConfig[] newArray(int size) {
      return new CreatePrivateTableConfig[size];
    }
  };
}
