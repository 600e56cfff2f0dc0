package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A right (function) a role may hold; a group of rights lists its members in childFunctions. choose is only used
 * by the local lists.
 */
public class Authority implements Parcelable {
    String id;
    String name;
    List<Authority> childFunctions;
    boolean choose;

    public Authority() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Authority> getChildFunctions() {
        return childFunctions;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(this.childFunctions);
        dest.writeByte(this.choose ? (byte) 1 : (byte) 0);
    }

    protected Authority(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.childFunctions = in.createTypedArrayList(Authority.CREATOR);
        this.choose = in.readByte() != 0;
    }

    public static final Creator<Authority> CREATOR = new Creator<Authority>() {
        @Override
        public Authority createFromParcel(Parcel source) {
            return new Authority(source);
        }

        @Override
        public Authority[] newArray(int size) {
            return new Authority[size];
        }
    };
}
