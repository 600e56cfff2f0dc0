/*
 * Holds a list of Role items and moves it through an Android Parcel as a typed list, rebuilt in
 * the Parcel constructor with Role.CREATOR; unlike RoleParse it carries many roles rather than
 * one.
 */
package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RolesPares implements Parcelable {
    List<Role> body;

    public List<Role> getBody() {
        return body;
    }

    public void setBody(List<Role> body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.body);
    }

    public RolesPares() {
    }

    protected RolesPares(Parcel in) {
        // Role.CREATOR must belong to the same type that writeTypedList wrote, since no class
        // names are stored per item.
        this.body = in.createTypedArrayList(Role.CREATOR);
    }

    public static final Creator<RolesPares> CREATOR = new Creator<RolesPares>() {
        @Override
        public RolesPares createFromParcel(Parcel source) {
            return new RolesPares(source);
        }

        @Override
        public RolesPares[] newArray(int size) {
            return new RolesPares[size];
        }
    };
}
