package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One day of a member's attendance: signtime of a sign-in, or start and end of a leave or trip, gmtCreate of
 * a missed card.
 */
public class SignTime implements Parcelable {
    String signtime;
    String start;
    String end;
    String gmtCreate;

    public SignTime() {
    }

    public String getSigntime() {
        return signtime;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.signtime);
        dest.writeString(this.start);
        dest.writeString(this.end);
        dest.writeString(this.gmtCreate);
    }

    protected SignTime(Parcel in) {
        this.signtime = in.readString();
        this.start = in.readString();
        this.end = in.readString();
        this.gmtCreate = in.readString();
    }

    public static final Creator<SignTime> CREATOR = new Creator<SignTime>() {
        @Override
        public SignTime createFromParcel(Parcel source) {
            return new SignTime(source);
        }

        @Override
        public SignTime[] newArray(int size) {
            return new SignTime[size];
        }
    };
}
