/*
 * Game-variant name constants; as interface fields they are implicitly public, static and final.
 */
package com.cytaria.application;

public interface P52Events {
    String GAME_VARIANT_ALL = "Game_Variant_ALL";
    String GAME_VARIANT_NL_HOLDEM = "GAME_VARIANT_NL_HOLDEM";
    String GAME_VARIANT_PL_OMAHA = "GAME_VARIANT_PL_OMAHA";
    String GAME_VARIANT_PL_OMAHA_5 = "GAME_VARIANT_PL_OMAHA_5";
}
