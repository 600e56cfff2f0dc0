/*
 * Wraps a single Role for transfer through an Android Parcel; writeToParcel stores it with
 * writeParcelable, and the Parcel constructor, reached through CREATOR, reads it back with Role's
 * class loader.
 */
package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RoleParse implements Parcelable{
    Role body;

    public Role getBody() {
        return body;
    }

    public void setBody(Role body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.body, flags);
    }

    public RoleParse() {
    }

    protected RoleParse(Parcel in) {
        this.body = in.readParcelable(Role.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild RoleParse instances; newArray only
     * allocates an empty array.
     */
    public static final Creator<RoleParse> CREATOR = new Creator<RoleParse>() {
        @Override
        public RoleParse createFromParcel(Parcel source) {
            return new RoleParse(source);
        }

        @Override
        public RoleParse[] newArray(int size) {
            return new RoleParse[size];
        }
    };
}
