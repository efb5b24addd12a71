/*
 * Holds one tournament listing, read from JSON by its mapper or rebuilt from a Parcel, and derives
 * lobby display values from it. getState combines the stored status string with this game's entry
 * in PlayerStatusCache's status map, and getCategory and getStateCode build on getState. Their
 * results can therefore change when that shared cache changes, even if the entity does not.
 * Parcelling and toString cover only the fields declared before the private display fields, plus
 * promotion.
 */
package com.cytaria.lobby.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.cytaria.helper.StringUtils;
import com.cytaria.lobby.cache.PlayerStatusCache;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Under this policy LoganSquare maps non-private fields as well as private fields that have getter
 * and setter pairs.
 */
@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class TournamentGameEntity implements Parcelable {

    /**
     * Rebuilds entities through the private Parcel constructor, which must read values in the
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<TournamentGameEntity>
            CREATOR = new Parcelable.Creator<TournamentGameEntity>() {
        @Override
        public TournamentGameEntity createFromParcel(Parcel parcel) {
            return new TournamentGameEntity(parcel);
        }

        @Override
        public TournamentGameEntity[] newArray(int size) {
            return new TournamentGameEntity[size];
        }
    };

    /**
     * Also serves as the key that getState looks up in PlayerStatusCache's status map.
     */
    String gameId;
    /**
     * Epoch milliseconds; isStartingSoon compares it with System.currentTimeMillis and
     * getFormattedStartDate formats it.
     */
    long startTime;
    int lateRegDuration;
    String gameTypeCode;
    String name;
    float buyIn;
    float prizePool;
    String type;
    String entryStatus;
    /**
     * Raw server status. getState switches on it case-sensitively, while getPlayerCountString
     * tests it ignoring case.
     */
    String status;
    String speedType;
    /**
     * Shown before the slash by getPlayerCountString while the tournament is in late registration
     * or running.
     */
    int registrationPrice;
    int playerCount;
    float skillLevel;
    int seatsPerTable;
    boolean satellite;
    boolean delayed;
    String variant;
    float buyInCommission;

    /**
     * The only use made of it here is getCategory's isFeatured test.
     */
    Kv promotion;
    /**
     * These private fields are not parcelled, so an entity rebuilt from a Parcel has them back at
     * "", false and 0.
     */
    private String gameType = "";
    private String gameSpeed = "";
    private String gameEntry = "";
    private String gameAction = "";
    private String gameStartStatus = "";
    private String gameFormattedTime = "";
    /**
     * Boxed so that a JSON null can be kept as null.
     */
    private Boolean showGameTime = false;
    private int joinButtonBackground;

    public TournamentGameEntity() {
    }

    public boolean getDelayed() {
        return delayed;
    }

    public String getVariant() {
        // An empty variant reads as "1", so callers and serialize see "1" where the data had none.
        if (StringUtils.isEmpty(variant)) {
            return "1";
        }
        return variant;
    }

    public GameState getState() {
        // The cache map is read fresh on every call, so the result tracks the cache rather than
        // anything stored in the entity.
        ConcurrentHashMap<String, String> statusMap = PlayerStatusCache.getInstance()
                .getStatusMap();
        GameState state;
        // Switching on a String throws NullPointerException when status is null, so status must be
        // set before getState, getCategory or getStateCode is called. Matching is exact, so for
        // example "Running" falls to the default and reads as REGISTER.
        switch (status) {
            case "completed":
                state = GameState.COMPLETED;
                break;
            case "canceled":
                state = GameState.CANCELED;
                break;
            case "aborted":
                state = GameState.ABORTED;
                break;
            case "announced":
                state = GameState.ANNOUNCED;
                break;
            case "late_registration":
                // A cache value of "playing", in any case, for this gameId turns late registration
                // into PLAYING; any other value, or no entry, stays LATE_REG.
                if (statusMap.size() > 0 && statusMap.containsKey(gameId)) {
                    String serverStatus = statusMap.get(gameId);
                    if ((serverStatus != null) && (serverStatus.equalsIgnoreCase("playing"))) {
                        state = GameState.PLAYING;
                    } else {
                        state = GameState.LATE_REG;
                    }
                } else {
                    state = GameState.LATE_REG;
                }
                break;
            case "running":
                if (statusMap.size() > 0 && statusMap.containsKey(gameId)) {
                    String serverStatus = statusMap.get(gameId);
                    if ((serverStatus != null) && (serverStatus.equalsIgnoreCase("playing"))) {
                        state = GameState.PLAYING;
                    } else {
                        state = GameState.RUNNING;
                    }
                } else {
                    state = GameState.RUNNING;
                }
                break;
            case "registering":
                // Here any cache entry for the gameId counts, whatever its value; for example,
                // "playing" and "waiting" both give REGISTERED.
                if (statusMap.size() > 0 && statusMap.containsKey(gameId)) {
                    state = GameState.REGISTERED;
                } else {
                    state = GameState.REGISTER;
                }
                break;
            default:
                // Unknown statuses, including "", fall back to REGISTER.
                state = GameState.REGISTER;
                break;
        }
        return state;
    }

    public Category getCategory() {
        // Tests run in priority order, the first match wins, and getState is re-evaluated for each
        // test. For example, a free tournament (buyIn 0) in late registration without a featured
        // promotion is FREE_ROLL, not IN_PROGRESS, because the buy-in test comes first.
        if ((getState() == GameState.PLAYING) || (getState() == GameState.REGISTERED)) {
            return Category.REGISTERED;
        } else if ((promotion != null) && (promotion.isFeatured())) {
            return Category.FEATURED;
        } else if (buyIn == 0) {
            return Category.FREE_ROLL;
        } else if ((getState() == GameState.LATE_REG) || (getState() == GameState.RUNNING)) {
            return Category.IN_PROGRESS;
        } else if ((isStartingSoon()) && ((getState() != GameState.CANCELED)
                && ((getState() != GameState.ABORTED) && (getState() != GameState.COMPLETED)))) {
            return Category.UPCOMING;
        } else {
            // Everything else, including finished tournaments and ones more than an hour away, is
            // grouped by date.
            return Category.DATE_WISE;
        }
    }

    public String getFormattedStartDate() {
        // The pattern gives the weekday name, two-digit day, full month name and four-digit year,
        // in the default locale and time zone.
        DateFormat formatter = new SimpleDateFormat("EEEE, dd MMMM yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        return formatter.format(calendar.getTime());
    }

    // true when the start time lies within the next hour
    public boolean isStartingSoon() {
        long timeRemaining = startTime - System.currentTimeMillis();
        // Bounds are in milliseconds, and 3599999 is one hour less 1 ms. A start 30 minutes ahead
        // gives 1800000 and passes, while a start at or before now gives 0 or less and fails.
        return timeRemaining >= 1 && timeRemaining <= 3599999L;
    }

    public char getStateCode() {
        GameState state = getState();
        char alphaCode;
        // Each listed state maps to one letter, and ABORTED or any other unlisted state gets 'i'.
        // For example, a running tournament with a cache value of "playing" reads PLAYING and
        // returns 'd'.
        switch (state) {
            case REGISTERED:
                alphaCode = 'e';
                break;
            case RUNNING:
                alphaCode = 'f';
                break;
            case COMPLETED:
                alphaCode = 'g';
                break;
            case CANCELED:
                alphaCode = 'h';
                break;
            case PLAYING:
                alphaCode = 'd';
                break;
            case ANNOUNCED:
                alphaCode = 'a';
                break;
            case LATE_REG:
                alphaCode = 'b';
                break;
            case REGISTER:
                alphaCode = 'c';
                break;
            default:
                alphaCode = 'i';
                break;
        }
        return alphaCode;
    }

    public String getPlayerCountString() {
        String count;
        // For example, status "RUNNING" with registrationPrice 45 and playerCount 120 gives
        // "45/120", while status "registering" gives just "120".
        if ((status != null) && (status.equalsIgnoreCase("late_registration") || status
                .equalsIgnoreCase("running"))) {
            count = registrationPrice + "/" + playerCount;
        } else {
            count = String.valueOf(playerCount);
        }
        return count;
    }

    public boolean isMultiStage() {
        // Case-insensitive match on two type codes; a null type gives false.
        return (type != null) && ((type.equalsIgnoreCase("mfp")) || (type
                .equalsIgnoreCase("msp")));
    }

    /** Not in the tournaments JSON: a tournament table deals with two players and plays for real chips. */
    public int getMinPlayers() { return 2; }

    /**
     * Fixed value; no field or JSON key feeds it.
     */
    public boolean isPractice() { return false; }

    public String getGameType() {
        return gameType;
    }

    public void setBuyInCommission(float buyInCommission) {
        this.buyInCommission = buyInCommission;
    }

    public void setJoinButtonBackground(int joinButtonBackground) {
        this.joinButtonBackground = joinButtonBackground;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setPromotion(Kv promotion) {
        this.promotion = promotion;
    }

    public void setShowGameTime(Boolean showGameTime) {
        this.showGameTime = showGameTime;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setSatellite(boolean satellite) {
        this.satellite = satellite;
    }

    public String getGameSpeed() {
        return gameSpeed;
    }

    public void setBuyIn(float buyIn) {
        this.buyIn = buyIn;
    }

    public void setLateRegDuration(int lateRegDuration) {
        this.lateRegDuration = lateRegDuration;
    }

    public void setGameSpeed(String gameSpeed) {
        this.gameSpeed = gameSpeed;
    }

    public void setDelayed(boolean delayed) {
        this.delayed = delayed;
    }

    public String getGameEntry() {
        return gameEntry;
    }

    public void setPrizePool(float prizePool) {
        this.prizePool = prizePool;
    }

    public void setRegistrationPrice(int registrationPrice) {
        this.registrationPrice = registrationPrice;
    }

    public void setGameEntry(String gameEntry) {
        this.gameEntry = gameEntry;
    }

    public String getGameAction() {
        return gameAction;
    }

    public void setSkillLevel(float skillLevel) {
        this.skillLevel = skillLevel;
    }

    public void setPlayerCount(int playerCount) {
        this.playerCount = playerCount;
    }

    public void setGameAction(String gameAction) {
        this.gameAction = gameAction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGameStartStatus() {
        return gameStartStatus;
    }

    public void setSeatsPerTable(int seatsPerTable) {
        this.seatsPerTable = seatsPerTable;
    }

    public void setGameStartStatus(String gameStartStatus) {
        this.gameStartStatus = gameStartStatus;
    }

    public String getGameFormattedTime() {
        return gameFormattedTime;
    }

    public void setGameFormattedTime(String gameFormattedTime) {
        this.gameFormattedTime = gameFormattedTime;
    }

    public int getJoinButtonBackground() {
        return joinButtonBackground;
    }

    public void setGameTypeCode(String gameTypeCode) {
        this.gameTypeCode = gameTypeCode;
    }

    public Boolean getShowGameTime() {
        return showGameTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Kv getPromotion() {
        return promotion;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public float getBuyInCommission() {
        return buyInCommission;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEntryStatus(String entryStatus) {
        this.entryStatus = entryStatus;
    }

    public int getLateRegDuration() {
        return lateRegDuration;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGameTypeCode() {
        return gameTypeCode;
    }

    public void setSpeedType(String speedType) {
        this.speedType = speedType;
    }

    public String getName() {
        return name;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public String getGameId() {
        return gameId;
    }

    public String getType() {
        return type;
    }

    public String getEntryStatus() {
        return entryStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getSpeedType() {
        return speedType;
    }

    public int getRegistrationPrice() {
        return registrationPrice;
    }

    @Override
    public String toString() {
        // Labels use the short JSON keys and cover only the parcelled fields plus promotion, which
        // is printed through its own toString.
        return "TournamentGameEntity{" +
                "id='" + gameId + '\'' +
                ", st=" + startTime +
                ", ld=" + lateRegDuration +
                ", gt='" + gameTypeCode + '\'' +
                ", nm='" + name + '\'' +
                ", bi=" + buyIn +
                ", pp=" + prizePool +
                ", ty='" + type + '\'' +
                ", en='" + entryStatus + '\'' +
                ", sa='" + status + '\'' +
                ", sp='" + speedType + '\'' +
                ", rp=" + registrationPrice +
                ", pc=" + playerCount +
                ", sk=" + skillLevel +
                ", se=" + seatsPerTable +
                ", is=" + satellite +
                ", kv='" + promotion + '\'' +
                ", dl=" + delayed +
                ", vr='" + variant + '\'' +
                '}';
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public float getBuyIn() {
        return buyIn;
    }

    public float getPrizePool() {
        return prizePool;
    }

    /**
     * A Parcel carries no field names, so reads must follow writeToParcel's order exactly; for
     * example, reading prizePool before buyIn would swap the two amounts.
     */
    private TournamentGameEntity(Parcel parcel) {
        gameId = parcel.readString();
        startTime = parcel.readLong();
        lateRegDuration = parcel.readInt();
        gameTypeCode = parcel.readString();
        name = parcel.readString();
        buyIn = parcel.readFloat();
        prizePool = parcel.readFloat();
        type = parcel.readString();
        entryStatus = parcel.readString();
        status = parcel.readString();
        speedType = parcel.readString();
        registrationPrice = parcel.readInt();
        playerCount = parcel.readInt();
        skillLevel = parcel.readFloat();
        seatsPerTable = parcel.readInt();
        // Booleans travel as ints, where any nonzero value means true.
        satellite = (parcel.readInt() != 0);
        delayed = (parcel.readInt() != 0);
        variant = parcel.readString();
        buyInCommission = parcel.readFloat();
        // Kv's class loader is passed so that the nested object can be rebuilt; a null written by
        // writeToParcel reads back as null.
        promotion = parcel.readParcelable(Kv.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(gameId);
        parcel.writeLong(startTime);
        parcel.writeInt(lateRegDuration);
        parcel.writeString(gameTypeCode);
        parcel.writeString(name);
        parcel.writeFloat(buyIn);
        parcel.writeFloat(prizePool);
        parcel.writeString(type);
        parcel.writeString(entryStatus);
        parcel.writeString(status);
        parcel.writeString(speedType);
        parcel.writeInt(registrationPrice);
        parcel.writeInt(playerCount);
        parcel.writeFloat(skillLevel);
        parcel.writeInt(seatsPerTable);
        parcel.writeInt(satellite ? 1 : 0);
        parcel.writeInt(delayed ? 1 : 0);
        parcel.writeString(variant);
        parcel.writeFloat(buyInCommission);
        parcel.writeParcelable(promotion, flags);
    }

    public float getSkillLevel() {
        return skillLevel;
    }

    public int getSeatsPerTable() {
        return seatsPerTable;
    }

    public boolean getSatellite() {
        return satellite;
    }

}
