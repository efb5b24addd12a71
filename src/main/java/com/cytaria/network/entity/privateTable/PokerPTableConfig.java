/*
 * Holds one table configuration: an id, small and big blinds as doubles, a list of buy-in entries
 * and a default initial amount. The fields carry no JSON annotations. The paired mapper sets them
 * through the setters under the keys sb, bb, bi, iad and id.
 */
package com.cytaria.network.entity.privateTable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class PokerPTableConfig {
	private String id;
	private double smallBlind;
	private double bigBlind;
	private List<BuyInEntity> buyIns;
	/**
	 * This field has no accessors, so the mapper neither reads nor writes it and it stays false
	 * after parsing.
	 */
	private boolean isSelected;
	private int initialAmountDefault;


	public String getId() {
		return id;
	}

	public void setSmallBlind(double smallBlind) {
		this.smallBlind = smallBlind;
	}

	public void setInitialAmountDefault(int initialAmountDefault) {
		this.initialAmountDefault = initialAmountDefault;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setBuyIns(List<BuyInEntity> buyIns) {
		this.buyIns = buyIns;
	}

	public double getSmallBlind() {
		return smallBlind;
	}

	public void setBigBlind(double bigBlind) {
		this.bigBlind = bigBlind;
	}

	public double getBigBlind() {
		return bigBlind;
	}

	public List<BuyInEntity> getBuyIns() {
		return buyIns;
	}

	public int getInitialAmountDefault() {
		return initialAmountDefault;
	}

	@Override
	public String toString() {
		return "PokerPTableConfig{" +
				"id='" + id + '\'' +
				", sb=" + smallBlind +
				", bb=" + bigBlind +
				", bi="+ buyIns+
				", isSelected=" + isSelected +
				", iad=" + initialAmountDefault +
				'}';
	}
}
