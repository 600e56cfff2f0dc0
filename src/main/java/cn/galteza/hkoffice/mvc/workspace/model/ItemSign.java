package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sign (signType "0" in, "1" out) or track point: signtime, place (lat, lng, address), stopTime and state.
 */
public class ItemSign implements Parcelable {
    String signType;
    String signtime;
    String address;
    double lat;
    double lng;
    String stopTime;
    String state;

    public ItemSign() {
    }

    public String getSignType() {
        return signType;
    }

    public String getSigntime() {
        return signtime;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.signType);
        dest.writeString(this.signtime);
        dest.writeString(this.address);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.stopTime);
        dest.writeString(this.state);
    }

    protected ItemSign(Parcel in) {
        this.signType = in.readString();
        this.signtime = in.readString();
        this.address = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.stopTime = in.readString();
        this.state = in.readString();
    }

    public static final Creator<ItemSign> CREATOR = new Creator<ItemSign>() {
        @Override
        public ItemSign createFromParcel(Parcel source) {
            return new ItemSign(source);
        }

        @Override
        public ItemSign[] newArray(int size) {
            return new ItemSign[size];
        }
    };
}
