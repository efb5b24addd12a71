/*
 * Holds one featured flag, sent between screens as a one-byte Parcelable.
 */
package com.cytaria.lobby.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A tournament's promotion flags, JSON key "kv"; "featured" puts it in the featured section. */
public class Kv implements Parcelable {
    private boolean featured;

    public Kv() {
    }

    protected Kv(Parcel in) {
        // Any nonzero byte reads as true. writeToParcel writes only 1 or 0.
        featured = in.readByte() != 0;
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild single instances and arrays on the
     * receiving side.
     */
    public static final Creator<Kv> CREATOR = new Creator<Kv>() {
        @Override
        public Kv createFromParcel(Parcel in) { return new Kv(in); }

        @Override
        public Kv[] newArray(int size) { return new Kv[size]; }
    };

    public boolean isFeatured() { return featured; }

    public void setFeatured(boolean featured) { this.featured = featured; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeByte((byte) (featured ? 1 : 0)); }
}
