/*
 * Wraps one Reports object as a response body and moves it through Android Parcels. writeToParcel
 * stores the body as a nested Parcelable, and the Parcel constructor, reached through CREATOR,
 * reads it back.
 */
package cn.galteza.hkoffice.mvc.reportforms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportParse implements Parcelable {
    Reports body;

    public Reports getBody() {
        return body;
    }

    public void setBody(Reports body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the body's class name before its data, so reading needs Reports'
        // class loader; a null body is written as null and read back as null.
        dest.writeParcelable(this.body, flags);
    }

    public ReportParse() {
    }

    protected ReportParse(Parcel in) {
        this.body = in.readParcelable(Reports.class.getClassLoader());
    }

    public static final Parcelable.Creator<ReportParse> CREATOR = new Parcelable.Creator<ReportParse>() {
        @Override
        public ReportParse createFromParcel(Parcel source) {
            return new ReportParse(source);
        }

        @Override
        public ReportParse[] newArray(int size) {
            return new ReportParse[size];
        }
    };
}
