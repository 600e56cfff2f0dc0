/*
 * ChangeParse wraps one Change in body for parceling, writing it with writeParcelable and reading
 * it back in the Parcel constructor.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangeParse implements Parcelable {
    Change body;

    public Change getBody() {
        return body;
    }

    public void setBody(Change body) {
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

    public ChangeParse() {
    }

    protected ChangeParse(Parcel in) {
        // readParcelable uses the class name recorded by writeParcelable and Change's class loader
        // to reach Change.CREATOR; a null body comes back null.
        this.body = in.readParcelable(Change.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChangeParse> CREATOR = new Parcelable.Creator<ChangeParse>() {
        @Override
        public ChangeParse createFromParcel(Parcel source) {
            return new ChangeParse(source);
        }

        @Override
        public ChangeParse[] newArray(int size) {
            return new ChangeParse[size];
        }
    };
}
