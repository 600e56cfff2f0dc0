/*
 * Wraps a single Goods under body and parcels it with writeParcelable, which records the class
 * name before the object's fields.
 */
package cn.galteza.hkoffice.mvc.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsParse implements Parcelable {
    Goods body;

    public Goods getBody() {
        return body;
    }

    public void setBody(Goods body) {
        this.body = body;
    }

    public GoodsParse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null body is written as a null marker and read back as null.
        dest.writeParcelable(this.body, flags);
    }

    protected GoodsParse(Parcel in) {
        // The Goods class loader is passed so readParcelable can resolve the recorded class name
        // to its CREATOR.
        this.body = in.readParcelable(Goods.class.getClassLoader());
    }

    public static final Creator<GoodsParse> CREATOR = new Creator<GoodsParse>() {
        @Override
        public GoodsParse createFromParcel(Parcel source) {
            return new GoodsParse(source);
        }

        @Override
        public GoodsParse[] newArray(int size) {
            return new GoodsParse[size];
        }
    };
}
