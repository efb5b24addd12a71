/*
 * Holds the data of one poker room listing: stakes, buy-in limits, seat and player counts, owner
 * details, several flags and a nested KvBucket. It is passed between Android components as a
 * Parcelable. The JsonField annotations name the short JSON keys, which the companion mapper reads
 * and writes through the setters and getters below. The Parcel constructor and writeToParcel move
 * every field, including isPrivateTable, which has no JSON key. A few helpers turn the numeric
 * fields into display strings through NumberFormatter.
 */
package com.cytaria.lobby.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.cytaria.helper.NumberFormatter;

/**
 * The policy lets LoganSquare consider non-private fields and getter/setter pairs as well as
 * annotated fields.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class PokerRoomsEntity implements Parcelable {

    /**
     * Carries no JsonField annotation, yet the mapper reads and writes it under the key id through
     * setRoomId and getRoomId.
     */
    String roomId;
    @JsonField(name = "nm")
    String roomName;
    @JsonField(name = "gt")
    String gameType;
    @JsonField(name = "sb")
    float smallBlind;
    @JsonField(name = "bb")
    float bigBlind;
    @JsonField(name = "xb")
    float minBuyIn;
    @JsonField(name = "yb")
    float maxBuyIn;
    @JsonField(name = "se")
    int seats;
    @JsonField(name = "as")
    float averageStack;
    @JsonField(name = "pc")
    int roomPlayers;
    @JsonField(name = "ir")
    boolean isRit;
    @JsonField(name = "ip")
    boolean isPOG;
    @JsonField(name = "ia")
    boolean isAnon;
    @JsonField(name = "od")
    int order;
    @JsonField(name = "bc")
    float bonus;
    @JsonField(name = "pr")
    private float pr;
    @JsonField(name = "dr")
    private boolean dr;
    @JsonField(name = "kv")
    private KvBucket kvBucket;
    @JsonField(name = "or")
    private int or;
    @JsonField(name = "oi")
    private String ownerId;
    @JsonField(name = "on")
    private String ownerName;
    @JsonField(name = "et")
    private long expiryDate;
    @JsonField(name = "pin")
    private String tablePin;
    @JsonField(name = "act")
    private boolean active;
    @JsonField(name = "tr")
    private long timeRemaining;
    /**
     * Has no JSON key and no setter in this class, so it gets a value only through the Parcel
     * constructor. An instance built by parsing holds false.
     */
    private boolean isPrivateTable;

    public PokerRoomsEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Parcel data carries no field names, so
     * adding, removing or reordering a field in one method but not the other shifts every later
     * read. Booleans travel as one byte, where non-zero means true.
     */
    protected PokerRoomsEntity(Parcel in) {
        roomId = in.readString();
        roomName = in.readString();
        gameType = in.readString();
        smallBlind = in.readFloat();
        bigBlind = in.readFloat();
        minBuyIn = in.readFloat();
        maxBuyIn = in.readFloat();
        seats = in.readInt();
        averageStack = in.readFloat();
        roomPlayers = in.readInt();
        isRit = in.readByte() != 0;
        isPOG = in.readByte() != 0;
        isAnon = in.readByte() != 0;
        order = in.readInt();
        bonus = in.readFloat();
        pr = in.readFloat();
        dr = in.readByte() != 0;
        // The KvBucket class loader is supplied so its Creator can be found. A null written by
        // writeParcelable comes back as null.
        kvBucket = in.readParcelable(KvBucket.class.getClassLoader());
        or = in.readInt();
        ownerId = in.readString();
        ownerName = in.readString();
        expiryDate = in.readLong();
        tablePin = in.readString();
        active = in.readByte() != 0;
        isPrivateTable = in.readByte() != 0;
        timeRemaining = in.readLong();
    }

    /**
     * Android looks up this static field to rebuild single instances and typed arrays of this
     * class from a Parcel.
     */
    public static final Creator<PokerRoomsEntity> CREATOR = new Creator<PokerRoomsEntity>() {
        @Override
        public PokerRoomsEntity createFromParcel(Parcel in) {
            return new PokerRoomsEntity(in);
        }

        @Override
        public PokerRoomsEntity[] newArray(int size) {
            return new PokerRoomsEntity[size];
        }
    };

    /**
     * Each bound starts as the plain formatted number and may be replaced by a scaled form. Above
     * 99999 it is divided by 100000 and suffixed L; otherwise above 999 it is divided by 1000 and
     * suffixed K. Example: minBuyIn 500 and maxBuyIn 250000 give the rupee sign,
     * formatNumber(500), a dash, then formatNumber(2.5) with L. The checks are strict, so 999
     * stays plain while 1000 becomes formatNumber(1.0) with K.
     */
    public String formatBuyInRange() {
        String min = NumberFormatter.formatNumber(minBuyIn);
        String max = NumberFormatter.formatNumber(maxBuyIn);
        if (minBuyIn > 99999) min = NumberFormatter.formatNumber(minBuyIn / 100000) + "L";
        else if (minBuyIn > 999) min = NumberFormatter.formatNumber(minBuyIn / 1000) + "K";
        if (maxBuyIn > 99999) max = NumberFormatter.formatNumber(maxBuyIn / 100000) + "L";
        else if (maxBuyIn > 999) max = NumberFormatter.formatNumber(maxBuyIn / 1000) + "K";
        return String.format("₹ %s-%s", min, max);
    }

    /** Not in the rooms JSON: a cash table deals with two players, takes no rake here, plays its blinds in rupees. */
    public int getMinPlayers() { return 2; }

    public float getRake() { return 0; }

    /**
     * Joins the small and big blind with a slash; for example 5 and 10 give formatNumber(5), "/",
     * formatNumber(10). No currency sign is added here.
     */
    public String getStakes() { return NumberFormatter.formatNumber(smallBlind) + "/" + NumberFormatter.formatNumber(bigBlind); }

    /**
     * The same rupee sign that formatBuyInRange writes as a literal prefix.
     */
    public String getCurrency() { return "\u20B9"; }

    public String getRoomId() {
        return roomId;
    }

    public void setSmallBlind(float smallBlind) {
        this.smallBlind = smallBlind;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setKvBucket(KvBucket kvBucket) {
        this.kvBucket = kvBucket;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setDr(boolean dr) {
        this.dr = dr;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setBigBlind(float bigBlind) {
        this.bigBlind = bigBlind;
    }

    public void setRoomPlayers(int roomPlayers) {
        this.roomPlayers = roomPlayers;
    }

    public void setTimeRemaining(long timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getGameType() {
        return gameType;
    }

    public void setMinBuyIn(float minBuyIn) {
        this.minBuyIn = minBuyIn;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public float getSmallBlind() {
        return smallBlind;
    }

    public void setMaxBuyIn(float maxBuyIn) {
        this.maxBuyIn = maxBuyIn;
    }

    public void setOr(int or) {
        this.or = or;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public float getBigBlind() {
        return bigBlind;
    }

    public void setAverageStack(float averageStack) {
        this.averageStack = averageStack;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public float getMinBuyIn() {
        return minBuyIn;
    }

    public void setBonus(float bonus) {
        this.bonus = bonus;
    }

    public void setTablePin(String tablePin) {
        this.tablePin = tablePin;
    }

    public float getMaxBuyIn() {
        return maxBuyIn;
    }

    public void setPr(float pr) {
        this.pr = pr;
    }

    public int getSeats() {
        return seats;
    }

    public float getAverageStack() {
        return averageStack;
    }

    public int getRoomPlayers() {
        return roomPlayers;
    }

    public boolean isRit() {
        return isRit;
    }

    public boolean isPOG() {
        return isPOG;
    }

    public boolean isAnon() {
        return isAnon;
    }

    public int getOrder() {
        return order;
    }

    public float getBonus() {
        return bonus;
    }

    public float getPr() {
        return pr;
    }

    public boolean isDr() {
        return dr;
    }

    public KvBucket getKvBucket() {
        return kvBucket;
    }

    public int getOr() {
        return or;
    }

    public String getOwnerId() {
        return ownerId;
    }

    /**
     * Debug text only. Some labels differ from the field names (id, name, ownerID), and kvBucket
     * is printed through its own toString.
     */
    @Override
    public String toString() {
        return "PokerRoomsEntity{" +
                "id='" + roomId + '\'' +
                ", name='" + roomName + '\'' +
                ", gameType='" + gameType + '\'' +
                ", smallBlind=" + smallBlind +
                ", bigBlind=" + bigBlind +
                ", minBuyIn=" + minBuyIn +
                ", maxBuyIn=" + maxBuyIn +
                ", seats=" + seats +
                ", averageStack=" + averageStack +
                ", roomPlayers=" + roomPlayers +
                ", isRit=" + isRit +
                ", isPOG=" + isPOG +
                ", isAnon=" + isAnon +
                ", order=" + order +
                ", bonus=" + bonus +
                ", pr=" + pr +
                ", dr=" + dr +
                ", kvBucket='" + kvBucket + '\'' +
                ", or=" + or +
                ", ownerID='" + ownerId + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", expiryDate=" + expiryDate +
                ", tablePin='" + tablePin + '\'' +
                ", active=" + active +
                ", isPrivateTable=" + isPrivateTable +
                ", timeRemaining=" + timeRemaining +
                '}';
    }

    public String getOwnerName() {
        return ownerName;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public String getTablePin() {
        return tablePin;
    }

    /**
     * Must stay in step with the Parcel constructor, field for field. isPrivateTable is written
     * here even though nothing shown sets it apart from that constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(roomName);
        dest.writeString(gameType);
        dest.writeFloat(smallBlind);
        dest.writeFloat(bigBlind);
        dest.writeFloat(minBuyIn);
        dest.writeFloat(maxBuyIn);
        dest.writeInt(seats);
        dest.writeFloat(averageStack);
        dest.writeInt(roomPlayers);
        dest.writeByte((byte) (isRit ? 1 : 0));
        dest.writeByte((byte) (isPOG ? 1 : 0));
        dest.writeByte((byte) (isAnon ? 1 : 0));
        dest.writeInt(order);
        dest.writeFloat(bonus);
        dest.writeFloat(pr);
        dest.writeByte((byte) (dr ? 1 : 0));
        // The flags are passed on so KvBucket writes itself under the same conditions, and a null
        // kvBucket is recorded as null.
        dest.writeParcelable(kvBucket, flags);
        dest.writeInt(or);
        dest.writeString(ownerId);
        dest.writeString(ownerName);
        dest.writeLong(expiryDate);
        dest.writeString(tablePin);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (isPrivateTable ? 1 : 0));
        // The last value written, matching the last read in the Parcel constructor. Any new field
        // must be added at the same position in both methods.
        dest.writeLong(timeRemaining);
    }

    public boolean isActive() {
        return active;
    }

    public long getTimeRemaining() {
        return timeRemaining;
    }

    public boolean isPrivateTable() {
        return isPrivateTable;
    }
}
