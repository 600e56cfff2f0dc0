package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The sign-in state of a member: the group's place (name, lat, lng), type "1" fixed hours (time, nowDaySign,
 * signType) or "2" shifts (attdeptclasses); canSign when in range, out when signing outside is allowed.
 */
public class Sign implements Parcelable {
    String name;
    String lat;
    String lng;
    String type;
    String time;
    String signType;
    List<ItemSign> nowDaySign;
    List<Attdept> attdeptclasses;
    boolean canSign;
    boolean out;

    public Sign() {
    }

    public String getName() {
        return name;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getSignType() {
        return signType;
    }

    public List<ItemSign> getNowDaySign() {
        return nowDaySign;
    }

    public List<Attdept> getAttdeptclasses() {
        return attdeptclasses;
    }

    public boolean isCanSign() {
        return canSign;
    }

    public boolean isOut() {
        return out;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.type);
        dest.writeString(this.time);
        dest.writeString(this.signType);
        dest.writeTypedList(this.nowDaySign);
        dest.writeTypedList(this.attdeptclasses);
        dest.writeByte(this.canSign ? (byte) 1 : (byte) 0);
        dest.writeByte(this.out ? (byte) 1 : (byte) 0);
    }

    protected Sign(Parcel in) {
        this.name = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.type = in.readString();
        this.time = in.readString();
        this.signType = in.readString();
        this.nowDaySign = in.createTypedArrayList(ItemSign.CREATOR);
        this.attdeptclasses = in.createTypedArrayList(Attdept.CREATOR);
        this.canSign = in.readByte() != 0;
        this.out = in.readByte() != 0;
    }

    public static final Creator<Sign> CREATOR = new Creator<Sign>() {
        @Override
        public Sign createFromParcel(Parcel source) {
            return new Sign(source);
        }

        @Override
        public Sign[] newArray(int size) {
            return new Sign[size];
        }
    };
}
