/*
 * BreakageParse wraps a single Breakage in body for parceling. writeParcelable records the class
 * name before the data so that the Parcel constructor can rebuild it.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BreakageParse implements Parcelable {
    Breakage body;

    public Breakage getBody() {
        return body;
    }

    public void setBody(Breakage body) {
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

    public BreakageParse() {
    }

    protected BreakageParse(Parcel in) {
        // Breakage's class loader resolves the recorded class name; the two methods must keep
        // using this matching write and read pair, or the parcel will not parse.
        this.body = in.readParcelable(Breakage.class.getClassLoader());
    }

    public static final Parcelable.Creator<BreakageParse> CREATOR = new Parcelable.Creator<BreakageParse>() {
        @Override
        public BreakageParse createFromParcel(Parcel source) {
            return new BreakageParse(source);
        }

        @Override
        public BreakageParse[] newArray(int size) {
            return new BreakageParse[size];
        }
    };
}
