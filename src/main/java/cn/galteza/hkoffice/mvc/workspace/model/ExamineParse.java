/*
 * Wraps a single Examine as body so a response holding one record can itself be parcelled.
 * writeToParcel passes body to writeParcelable, and the Parcel constructor reads it back with the
 * Examine class loader, which allows body to be null.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamineParse implements Parcelable {
    Examine body;

    public Examine getBody() {
        return body;
    }

    public void setBody(Examine body) {
        this.body = body;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.body, flags);
    }

    public ExamineParse() {
    }

    protected ExamineParse(Parcel in) {
        // This must stay paired with the single write in writeToParcel.
        this.body = in.readParcelable(Examine.class.getClassLoader());
    }

    public static final Parcelable.Creator<ExamineParse> CREATOR = new Parcelable.Creator<ExamineParse>() {
        @Override
        public ExamineParse createFromParcel(Parcel source) {
            return new ExamineParse(source);
        }

        @Override
        public ExamineParse[] newArray(int size) {
            return new ExamineParse[size];
        }
    };
}
