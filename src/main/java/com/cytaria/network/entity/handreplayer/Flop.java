/*
 * Holds one flop's data for the hand replayer: its actions in list order, the community cards as
 * one string, and a pot adjustment. The Flop JSON mapper fills and reads it through these
 * accessors.
 */
package com.cytaria.network.entity.handreplayer;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Flop {
    /**
     * setActions stores the given list itself and getActions returns that same list, so the caller
     * and this object share it.
     */
    List<Actions> actions;
    String communityCards;
    PotAdjust potAdjust;


    public List<Actions> getActions() {
        return actions;
    }

    public void setPotAdjust(PotAdjust potAdjust) {
        this.potAdjust = potAdjust;
    }

    public void setCommunityCards(String communityCards) {
        this.communityCards = communityCards;
    }

    public void setActions(List<Actions> actions) {
        this.actions = actions;
    }

    public String getCommunityCards() {
        return communityCards;
    }

    public PotAdjust getPotAdjust() {
        return potAdjust;
    }

    /**
     * Prints actions through the list's toString, which calls Actions.toString on each entry.
     */
    @Override
    public String toString() {
        return "Flop{" +
                "actions=" + actions +
                ", communityCards='" + communityCards + '\'' +
                ", potAdjust=" + potAdjust +
                '}';
    }
}
