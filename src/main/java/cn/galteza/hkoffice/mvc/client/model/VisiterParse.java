/*
 * Wraps a list of Visiter under body and parcels it as a typed list, with the element count first.
 */
package cn.galteza.hkoffice.mvc.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VisiterParse implements Parcelable {
    List<Visiter> body;

    public List<Visiter> getBody() {
        return body;
    }

    public void setBody(List<Visiter> body) {
        this.body = body;
    }

    public VisiterParse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written by Visiter's own writeToParcel, with no class name in front.
        dest.writeTypedList(this.body);
    }

    protected VisiterParse(Parcel in) {
        // Visiter.CREATOR rebuilds the elements; a count of -1 yields a null body.
        this.body = in.createTypedArrayList(Visiter.CREATOR);
    }

    public static final Creator<VisiterParse> CREATOR = new Creator<VisiterParse>() {
        @Override
        public VisiterParse createFromParcel(Parcel source) {
            return new VisiterParse(source);
        }

        @Override
        public VisiterParse[] newArray(int size) {
            return new VisiterParse[size];
        }
    };
}
