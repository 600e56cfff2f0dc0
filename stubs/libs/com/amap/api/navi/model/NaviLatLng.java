// Stands in for the AMap navigation SDK (com.amap.api.navi.model.NaviLatLng): a navigation point.
package com.amap.api.navi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviLatLng implements Parcelable {

    private final double latitude;
    private final double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<NaviLatLng> CREATOR = new Creator<NaviLatLng>() {
        @Override
        public NaviLatLng createFromParcel(Parcel in) {
            return new NaviLatLng(in.readDouble(), in.readDouble());
        }

        @Override
        public NaviLatLng[] newArray(int size) {
            return new NaviLatLng[size];
        }
    };
}
