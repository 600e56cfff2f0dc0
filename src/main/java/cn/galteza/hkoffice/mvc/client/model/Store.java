package cn.galteza.hkoffice.mvc.client.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A store (warehouse) of the company. choose is only used by the local lists.
 */
public class Store implements Parcelable {
    String id;
    String name;
    boolean choose;

    public Store() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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
        dest.writeByte(this.choose ? (byte) 1 : (byte) 0);
    }

    protected Store(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.choose = in.readByte() != 0;
    }

    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel source) {
            return new Store(source);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };
}
