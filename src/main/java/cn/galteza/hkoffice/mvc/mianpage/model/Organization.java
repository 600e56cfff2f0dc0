package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.galteza.hkoffice.mvc.mycenter.model.User;

import java.util.List;

/**
 * One level of the organization: its members (users) and its sub-departments (depts).
 */
public class Organization implements Parcelable {
    List<User> users;
    List<Dept> depts;

    public Organization() {
    }

    public List<User> getUsers() {
        return users;
    }

    public List<Dept> getDepts() {
        return depts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.users);
        dest.writeTypedList(this.depts);
    }

    protected Organization(Parcel in) {
        this.users = in.createTypedArrayList(User.CREATOR);
        this.depts = in.createTypedArrayList(Dept.CREATOR);
    }

    public static final Creator<Organization> CREATOR = new Creator<Organization>() {
        @Override
        public Organization createFromParcel(Parcel source) {
            return new Organization(source);
        }

        @Override
        public Organization[] newArray(int size) {
            return new Organization[size];
        }
    };
}
