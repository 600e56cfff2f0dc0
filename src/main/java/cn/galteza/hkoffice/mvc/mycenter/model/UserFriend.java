/*
 * Pairs a User with an int flag, isFriend, and carries both through an Android Parcel.
 * writeToParcel and the Parcel constructor keep the same field order, and UserFriendParse wraps an
 * instance of this class as its body.
 */
package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserFriend implements Parcelable{
    User friendUser;
    /**
     * Stored and parceled as a plain int; no code here limits its range.
     */
    int isFriend;

    public User getFriendUser() {
        return friendUser;
    }

    public void setFriendUser(User friendUser) {
        this.friendUser = friendUser;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.friendUser, flags);
        // The int follows the nested User, so the constructor must read friendUser fully before
        // calling readInt.
        dest.writeInt(this.isFriend);
    }

    public UserFriend() {
    }

    protected UserFriend(Parcel in) {
        this.friendUser = in.readParcelable(User.class.getClassLoader());
        this.isFriend = in.readInt();
    }

    public static final Creator<UserFriend> CREATOR = new Creator<UserFriend>() {
        @Override
        public UserFriend createFromParcel(Parcel source) {
            return new UserFriend(source);
        }

        @Override
        public UserFriend[] newArray(int size) {
            return new UserFriend[size];
        }
    };
}
