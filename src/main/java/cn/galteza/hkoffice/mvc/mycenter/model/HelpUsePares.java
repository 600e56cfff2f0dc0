/*
 * Pairs a photo string with a list of HelpUse items and moves both through an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, since a
 * Parcel is read back in sequence.
 */
package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HelpUsePares implements Parcelable {
    String photo;
    List<HelpUse> body;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public List<HelpUse> getBody() {
        return body;
    }

    public void setBody(List<HelpUse> body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // photo goes first, then body; the constructor reads them in this same order, and
        // reordering only one side would misread the stream.
        dest.writeString(this.photo);
        dest.writeTypedList(this.body);
    }

    public HelpUsePares() {
    }

    protected HelpUsePares(Parcel in) {
        this.photo = in.readString();
        this.body = in.createTypedArrayList(HelpUse.CREATOR);
    }

    public static final Creator<HelpUsePares> CREATOR = new Creator<HelpUsePares>() {
        @Override
        public HelpUsePares createFromParcel(Parcel source) {
            return new HelpUsePares(source);
        }

        @Override
        public HelpUsePares[] newArray(int size) {
            return new HelpUsePares[size];
        }
    };
}
