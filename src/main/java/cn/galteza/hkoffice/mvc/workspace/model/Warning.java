package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A warning of goods in a store: the goods (singlename), its number (id), store, and the limits (upnum, upmoney).
 */
public class Warning implements Parcelable {
    String id;
    String singlename;
    String storeName;
    String upnum;
    String upmoney;

    public Warning() {
    }

    public String getId() {
        return id;
    }

    public String getSinglename() {
        return singlename;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUpnum() {
        return upnum;
    }

    public String getUpmoney() {
        return upmoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.singlename);
        dest.writeString(this.storeName);
        dest.writeString(this.upnum);
        dest.writeString(this.upmoney);
    }

    protected Warning(Parcel in) {
        this.id = in.readString();
        this.singlename = in.readString();
        this.storeName = in.readString();
        this.upnum = in.readString();
        this.upmoney = in.readString();
    }

    public static final Creator<Warning> CREATOR = new Creator<Warning>() {
        @Override
        public Warning createFromParcel(Parcel source) {
            return new Warning(source);
        }

        @Override
        public Warning[] newArray(int size) {
            return new Warning[size];
        }
    };
}
