/*
 * Holds one practice-room flag. LoganSquare maps it to the JSON key "pr", and as a Parcelable it
 * can be passed between Android components.
 */
package com.cytaria.lobby.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class KvBucket implements Parcelable {

    @JsonField(name = "pr")
    private boolean practiceRoom;

    public KvBucket() {
    }

    /**
     * Reads the single byte that writeToParcel writes; any nonzero byte means true. Reads must
     * follow the write order.
     */
    protected KvBucket(Parcel in) {
        practiceRoom = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<KvBucket> CREATOR = new Creator<KvBucket>() {
        @Override
        public KvBucket createFromParcel(Parcel in) {
            return new KvBucket(in);
        }

        @Override
        public KvBucket[] newArray(int size) {
            return new KvBucket[size];
        }
    };

    public void setPracticeRoom(boolean practice) {
        this.practiceRoom = practice;
    }

    public boolean getPracticeRoom() {
        return practiceRoom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "KvBucket{" +
                "isPracticeRoom=" + practiceRoom +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, 1 or 0.
        dest.writeByte((byte) (practiceRoom ? 1 : 0));
    }
}
