package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A jurisdiction (rights code) of a role.
 */
public class Jurisdiction implements Parcelable {
    String id;
    String name;

    public Jurisdiction() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    protected Jurisdiction(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Creator<Jurisdiction> CREATOR = new Creator<Jurisdiction>() {
        @Override
        public Jurisdiction createFromParcel(Parcel source) {
            return new Jurisdiction(source);
        }

        @Override
        public Jurisdiction[] newArray(int size) {
            return new Jurisdiction[size];
        }
    };
}
