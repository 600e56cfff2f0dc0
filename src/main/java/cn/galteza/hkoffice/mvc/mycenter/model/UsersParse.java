package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable wrapper around a list of User held in body.
 */
public class UsersParse implements Parcelable {
    List<User> body;

    public UsersParse() {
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

    protected UsersParse(Parcel in) {
        this.body = in.createTypedArrayList(User.CREATOR);
    }

    public static final Creator<UsersParse> CREATOR = new Creator<UsersParse>() {
        @Override
        public UsersParse createFromParcel(Parcel source) {
            return new UsersParse(source);
        }

        @Override
        public UsersParse[] newArray(int size) {
            return new UsersParse[size];
        }
    };
}
