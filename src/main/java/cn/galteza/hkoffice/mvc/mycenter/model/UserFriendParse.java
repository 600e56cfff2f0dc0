/*
 * Wraps one UserFriend for passing through an Android Parcel; writeParcelable stores its class
 * name and contents, and the Parcel constructor reads it back with UserFriend's class loader,
 * which runs UserFriend's own Parcel constructor.
 */
package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserFriendParse implements Parcelable {

    UserFriend body;

    public UserFriend getBody() {
        return body;
    }

    public void setBody(UserFriend body) {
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

    public UserFriendParse() {
    }

    protected UserFriendParse(Parcel in) {
        this.body = in.readParcelable(UserFriend.class.getClassLoader());
    }

    /**
     * Android finds this static field by name when recreating the object; newArray only allocates
     * an empty array.
     */
    public static final Creator<UserFriendParse> CREATOR = new Creator<UserFriendParse>() {
        @Override
        public UserFriendParse createFromParcel(Parcel source) {
            return new UserFriendParse(source);
        }

        @Override
        public UserFriendParse[] newArray(int size) {
            return new UserFriendParse[size];
        }
    };
}
