package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member in the attendance statistics: name, head photo and the state shown (set by the list: 已打卡 ...).
 */
public class AttendancePer implements Parcelable {
    String name;
    String headportrait;
    String state;

    public AttendancePer() {
    }

    public String getName() {
        return name;
    }

    public String getHeadportrait() {
        return headportrait;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.headportrait);
        dest.writeString(this.state);
    }

    protected AttendancePer(Parcel in) {
        this.name = in.readString();
        this.headportrait = in.readString();
        this.state = in.readString();
    }

    public static final Creator<AttendancePer> CREATOR = new Creator<AttendancePer>() {
        @Override
        public AttendancePer createFromParcel(Parcel source) {
            return new AttendancePer(source);
        }

        @Override
        public AttendancePer[] newArray(int size) {
            return new AttendancePer[size];
        }
    };
}
