package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A department of the company; lastId is the id of its parent department. choose is only used by local lists.
 */
public class Dept implements Parcelable {
    String id;
    String name;
    String lastId;
    boolean choose;

    public Dept() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLastId() {
        return lastId;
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
        dest.writeString(this.lastId);
        dest.writeByte(this.choose ? (byte) 1 : (byte) 0);
    }

    protected Dept(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.lastId = in.readString();
        this.choose = in.readByte() != 0;
    }

    public static final Creator<Dept> CREATOR = new Creator<Dept>() {
        @Override
        public Dept createFromParcel(Parcel source) {
            return new Dept(source);
        }

        @Override
        public Dept[] newArray(int size) {
            return new Dept[size];
        }
    };
}
