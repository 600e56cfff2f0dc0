package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable wrapper around the list of blacklisted users (User) held in body.
 */
public class BlackListPares implements Parcelable {
    List<User> body;

    public BlackListPares() {
    }

    public List<User> getBody() {
        return body;
    }

    public void setBody(List<User> body) {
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

    protected BlackListPares(Parcel in) {
        this.body = in.createTypedArrayList(User.CREATOR);
    }

    public static final Creator<BlackListPares> CREATOR = new Creator<BlackListPares>() {
        @Override
        public BlackListPares createFromParcel(Parcel source) {
            return new BlackListPares(source);
        }

        @Override
        public BlackListPares[] newArray(int size) {
            return new BlackListPares[size];
        }
    };
}
