package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.galteza.hkoffice.mvc.mycenter.model.User;

import java.util.List;

/**
 * Parcelable wrapper around the list of contacts (User) held in body.
 */
public class ContactPares implements Parcelable {
    List<User> body;

    public ContactPares() {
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

    protected ContactPares(Parcel in) {
        this.body = in.createTypedArrayList(User.CREATOR);
    }

    public static final Creator<ContactPares> CREATOR = new Creator<ContactPares>() {
        @Override
        public ContactPares createFromParcel(Parcel source) {
            return new ContactPares(source);
        }

        @Override
        public ContactPares[] newArray(int size) {
            return new ContactPares[size];
        }
    };
}
