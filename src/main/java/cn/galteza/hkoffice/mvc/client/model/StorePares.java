/*
 * Carries the Store list under body and parcels it with writeTypedList, the same pattern as the
 * other list wrappers.
 */
package cn.galteza.hkoffice.mvc.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StorePares implements Parcelable {
    List<Store> body;

    public List<Store> getBody() {
        return body;
    }

    public void setBody(List<Store> body) {
        this.body = body;
    }

    public StorePares() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The element fields follow the size, each written by that Store's own writeToParcel.
        dest.writeTypedList(this.body);
    }

    protected StorePares(Parcel in) {
        // Store.CREATOR must match the element type that was written, since the stream has no
        // class name per element.
        this.body = in.createTypedArrayList(Store.CREATOR);
    }

    public static final Creator<StorePares> CREATOR = new Creator<StorePares>() {
        @Override
        public StorePares createFromParcel(Parcel source) {
            return new StorePares(source);
        }

        @Override
        public StorePares[] newArray(int size) {
            return new StorePares[size];
        }
    };
}
