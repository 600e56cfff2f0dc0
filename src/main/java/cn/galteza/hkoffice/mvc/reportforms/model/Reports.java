package cn.galteza.hkoffice.mvc.reportforms.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The daily papers of a day: how many are due (acount) and how many are handed in (nowrea).
 */
public class Reports implements Parcelable {
    int acount;
    int nowrea;

    public Reports() {
    }

    public int getAcount() {
        return acount;
    }

    public int getNowrea() {
        return nowrea;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.acount);
        dest.writeInt(this.nowrea);
    }

    protected Reports(Parcel in) {
        this.acount = in.readInt();
        this.nowrea = in.readInt();
    }

    public static final Creator<Reports> CREATOR = new Creator<Reports>() {
        @Override
        public Reports createFromParcel(Parcel source) {
            return new Reports(source);
        }

        @Override
        public Reports[] newArray(int size) {
            return new Reports[size];
        }
    };
}
