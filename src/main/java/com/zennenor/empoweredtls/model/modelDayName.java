/*
 * Holds a name string with a selected flag and carries both through a Parcel. writeToParcel writes
 * the name, then the flag as one byte, and the Parcel constructor reads them back in that order.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

public class modelDayName <T> implements Parcelable {

    String nameOfWeek;
    boolean isSelected;

    protected modelDayName(Parcel in) {
        nameOfWeek = in.readString();
        // Any nonzero byte reads as true, while writeToParcel only ever writes 1 or 0.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<modelDayName> CREATOR = new Creator<modelDayName>() {
        @Override
        public modelDayName createFromParcel(Parcel in) {
            return new modelDayName(in);
        }

        @Override
        public modelDayName[] newArray(int size) {
            return new modelDayName[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nameOfWeek);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
