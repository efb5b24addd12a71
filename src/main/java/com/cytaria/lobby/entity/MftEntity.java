package com.cytaria.lobby.entity;

/**
 * Declares three read-only values that every concrete subclass must supply.
 */
public abstract class MftEntity {
    public abstract long getMfp_start_time();

    public abstract String getMfp_name();

    public abstract int getQualifying_level();
}
