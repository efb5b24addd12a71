/*
 * Mutable table description passed between screens as a Parcelable, made of six strings, five
 * floats, two ints, a long and two flags. The Parcel constructor and writeToParcel must list the
 * fields in the same order and with the same types, because a Parcel carries no field names.
 * Adding a field means adding it at the same spot in both methods. toString gives a short form for
 * logs.
 */
package com.cytaria.lobby.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** One table the lobby hands to the table screen (AndroidLauncher's "tableList"). */
public class TableEntity implements Parcelable {
    /**
     * Any of these may be null; writeString and readString carry null across the parcel.
     */
    private String socketId, tableName, gameType, stakes, currency, tournamentId;
    /**
     * Amounts are floats, so values beyond about seven significant digits lose precision.
     */
    private float smallBlind, bigBlind, minBuyIn, maxBuyIn, rake;
    private int minPlayers, maxSeats;
    private long level;
    private boolean practiceRoom, anon;

    public TableEntity() {
    }

    /**
     * The read order mirrors writeToParcel field for field. A single mismatch shifts every later
     * value into the wrong field.
     */
    protected TableEntity(Parcel in) {
        socketId = in.readString(); tableName = in.readString(); gameType = in.readString(); stakes = in.readString();
        currency = in.readString(); tournamentId = in.readString();
        smallBlind = in.readFloat(); bigBlind = in.readFloat(); minBuyIn = in.readFloat(); maxBuyIn = in.readFloat(); rake = in.readFloat();
        minPlayers = in.readInt(); maxSeats = in.readInt(); level = in.readLong();
        // Each boolean travels as one byte, where nonzero means true.
        practiceRoom = in.readByte() != 0; anon = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(socketId); dest.writeString(tableName); dest.writeString(gameType); dest.writeString(stakes);
        dest.writeString(currency); dest.writeString(tournamentId);
        dest.writeFloat(smallBlind); dest.writeFloat(bigBlind); dest.writeFloat(minBuyIn); dest.writeFloat(maxBuyIn); dest.writeFloat(rake);
        dest.writeInt(minPlayers); dest.writeInt(maxSeats); dest.writeLong(level);
        dest.writeByte((byte) (practiceRoom ? 1 : 0)); dest.writeByte((byte) (anon ? 1 : 0));
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild tables and arrays on the receiving
     * side.
     */
    public static final Creator<TableEntity> CREATOR = new Creator<TableEntity>() {
        @Override
        public TableEntity createFromParcel(Parcel in) { return new TableEntity(in); }

        @Override
        public TableEntity[] newArray(int size) { return new TableEntity[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    public String getSocketId() { return socketId; }
    public void setSocketId(String socketId) { this.socketId = socketId; }
    public String getTableName() { return tableName; }
    public void setTableName(String tableName) { this.tableName = tableName; }
    public String getGameType() { return gameType; }
    public void setGameType(String gameType) { this.gameType = gameType; }
    public String getTournamentId() { return tournamentId; }
    public void setTournamentId(String tournamentId) { this.tournamentId = tournamentId; }
    public int getMaxSeats() { return maxSeats; }
    public void setMaxSeats(int maxSeats) { this.maxSeats = maxSeats; }
    public boolean isPracticeRoom() { return practiceRoom; }
    public void setPracticeRoom(boolean practiceRoom) { this.practiceRoom = practiceRoom; }
    public boolean isAnon() { return anon; }
    public void setAnon(boolean anon) { this.anon = anon; }
    /**
     * The fields set from here down have no getters. They leave the object only through the
     * parcel, and the blinds and buy-in range also through toString.
     */
    public void setSmallBlind(float smallBlind) { this.smallBlind = smallBlind; }
    public void setBigBlind(float bigBlind) { this.bigBlind = bigBlind; }
    public void setMinPlayers(int minPlayers) { this.minPlayers = minPlayers; }
    public void setMinBuyIn(float minBuyIn) { this.minBuyIn = minBuyIn; }
    public void setMaxBuyIn(float maxBuyIn) { this.maxBuyIn = maxBuyIn; }
    public void setRake(float rake) { this.rake = rake; }
    public void setStakes(String stakes) { this.stakes = stakes; }
    public void setCurrency(String currency) { this.currency = currency; }
    public void setLevel(long level) { this.level = level; }

    @Override
    public String toString() {
        // Leaves out stakes, currency, rake, level and minPlayers. The buy-in prints as min-max,
        // for example "100.0-500.0".
        return "TableEntity{socketId=" + socketId + ", tableName=" + tableName + ", gameType=" + gameType + ", sb=" + smallBlind
                + ", bb=" + bigBlind + ", buyIn=" + minBuyIn + "-" + maxBuyIn + ", maxSeats=" + maxSeats + ", tournamentId="
                + tournamentId + ", practiceRoom=" + practiceRoom + ", anon=" + anon + "}";
    }
}
