/*
 * Carries a checked-in place between Android components as a Parcelable: the parcel constructor
 * reads the seven fields in the order writeToParcel writes them, and CREATOR rebuilds single
 * instances and arrays from parcels. Two locations are equal when they share a non-null place id,
 * a non-null title, or the same non-NaN coordinates.
 */
package com.dorririx.core.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckedInLocation implements Parcelable {

    public String title = null;
    public String placeId = null;
    public String address = null;
    public String city = null;
    /**
     * NaN marks an unknown coordinate; since NaN equals nothing, two locations without coordinates
     * can never match on them in equals.
     */
    public double latitude = Double.NaN;
    public double longitude = Double.NaN;
    public int placeType = -1;

    /**
     * Must read in exactly the order writeToParcel writes, since parcels carry no field names;
     * changing one order alone would swap values such as title and placeId.
     */
    public CheckedInLocation(Parcel in) {
        title = in.readString();
        placeId = in.readString();
        address = in.readString();
        city = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        placeType = in.readInt();
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        if(!(o instanceof CheckedInLocation)) return false;
        CheckedInLocation other = (CheckedInLocation)o;
        // Any one of the three matches suffices: two locations with different titles but the same
        // placeId are equal, and so are two with null id and title and identical latitude and
        // longitude.
        return (placeId != null && placeId.equals(other.placeId))
                || (title!=null && title.equals(other.title))
                || (latitude != Double.NaN && longitude != Double.NaN && latitude == other.latitude && longitude == other.longitude);

    }

    @Override
    public int hashCode() {
        // equals matches on any single one of place id, title or coordinates, so no hash folded
        // from them can hold for every equal pair; every instance returns the same value instead.
        return 17;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(placeId);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(placeType);
    }

    public static final Creator<CheckedInLocation> CREATOR = new Creator<CheckedInLocation>() {
        @Override
        public CheckedInLocation createFromParcel(Parcel source) {
            return new CheckedInLocation(source);
        }

        @Override
        public CheckedInLocation[] newArray(int size) {
            return new CheckedInLocation[size];
        }
    };
}
