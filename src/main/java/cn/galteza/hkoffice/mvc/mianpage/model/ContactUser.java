package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A phone-book entry the server recognised: username is the phone number, contactUserId the user's id,
 * isFriends 1 when already a friend.
 */
public class ContactUser implements Parcelable {
    String username;
    String name;
    String headphoto;
    String contactUserId;
    int isFriends;

    public ContactUser() {
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getHeadphoto() {
        return headphoto;
    }

    public String getContactUserId() {
        return contactUserId;
    }

    public int getIsFriends() {
        return isFriends;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.username);
        dest.writeString(this.name);
        dest.writeString(this.headphoto);
        dest.writeString(this.contactUserId);
        dest.writeInt(this.isFriends);
    }

    protected ContactUser(Parcel in) {
        this.username = in.readString();
        this.name = in.readString();
        this.headphoto = in.readString();
        this.contactUserId = in.readString();
        this.isFriends = in.readInt();
    }

    public static final Creator<ContactUser> CREATOR = new Creator<ContactUser>() {
        @Override
        public ContactUser createFromParcel(Parcel source) {
            return new ContactUser(source);
        }

        @Override
        public ContactUser[] newArray(int size) {
            return new ContactUser[size];
        }
    };
}
