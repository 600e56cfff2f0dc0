/*
 * Holds a list of ContactUser items in body and moves it through a Parcel as a typed list.
 * writeTypedList stores the count and then each element's own fields, and the Parcel constructor
 * rebuilds an ArrayList through ContactUser.CREATOR.
 */
package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ContactUserParse implements Parcelable {

    List<ContactUser> body;

    public List<ContactUser> getBody() {
        return body;
    }

    public void setBody(List<ContactUser> body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A null body is written as a count of -1, which createTypedArrayList reads back as null,
        // so a null list and an empty list stay distinct after the round trip.
        dest.writeTypedList(this.body);
    }

    public ContactUserParse()
    {
    }

    protected ContactUserParse(Parcel in) {
        this.body = in.createTypedArrayList(ContactUser.CREATOR);
    }

    public static final Creator<ContactUserParse> CREATOR = new Creator<ContactUserParse>() {
        @Override
        public ContactUserParse createFromParcel(Parcel source) {
            return new ContactUserParse(source);
        }

        @Override
        public ContactUserParse[] newArray(int size) {
            return new ContactUserParse[size];
        }
    };
}
