/*
 * Wraps one User as its body for passing through an Android Parcel, written in writeToParcel and
 * read back in the Parcel constructor that CREATOR calls.
 */
package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPares implements Parcelable {

    User body;

    public User getBody() {
        return body;
    }

    public void setBody(User body) {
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

    public UserPares() {
    }

    protected UserPares(Parcel in) {
        // The User class loader lets readParcelable find the creator for the class name recorded
        // during writing.
        this.body = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<UserPares> CREATOR = new Creator<UserPares>() {
        @Override
        public UserPares createFromParcel(Parcel source) {
            return new UserPares(source);
        }

        @Override
        public UserPares[] newArray(int size) {
            return new UserPares[size];
        }
    };
}
