package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A company: name, and the user (userId, username) who created it and stands as its legal representative.
 */
public class Company implements Parcelable {
    String id;
    String name;
    String userId;
    String username;

    public Company() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.userId);
        dest.writeString(this.username);
    }

    protected Company(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.userId = in.readString();
        this.username = in.readString();
    }

    public static final Creator<Company> CREATOR = new Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel source) {
            return new Company(source);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };
}
