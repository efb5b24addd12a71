/*
 * Holds qualifyingLevel with a getter only; nothing in this class assigns it.
 */
package com.cytaria.poker.datalayer.entity.lobby;

/** A multi-flight tournament's details: the level a flight qualifies at. */
public class MultiFlightDetails {
    private String qualifyingLevel;

    public String getQualifyingLevel() { return qualifyingLevel; }
}
