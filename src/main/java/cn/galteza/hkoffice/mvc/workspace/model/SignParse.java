/*
 * Carries one Sign under body and parcels it as a nested Parcelable, so everything it stores
 * depends on Sign's own writeToParcel.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SignParse implements Parcelable {

    Sign body;

    public Sign getBody() {
        return body;
    }

    public void setBody(Sign body) {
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

    public SignParse() {
    }

    protected SignParse(Parcel in) {
        // Sign's class loader resolves the class name that writeParcelable stored; a null body is
        // read back as null.
        this.body = in.readParcelable(Sign.class.getClassLoader());
    }

    public static final Creator<SignParse> CREATOR = new Creator<SignParse>() {
        @Override
        public SignParse createFromParcel(Parcel source) {
            return new SignParse(source);
        }

        @Override
        public SignParse[] newArray(int size) {
            return new SignParse[size];
        }
    };
}
