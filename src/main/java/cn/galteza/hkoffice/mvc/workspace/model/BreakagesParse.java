/*
 * BreakagesParse wraps a list of Breakage in body and parcels it as a typed list, writing each
 * element's fields without a class name.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BreakagesParse implements Parcelable {
    List<Breakage> body;

    public List<Breakage> getBody() {
        return body;
    }

    public void setBody(List<Breakage> body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list length goes first, or -1 for a null body, followed by each Breakage's parcel
        // data in list order.
        dest.writeTypedList(this.body);
    }

    public BreakagesParse() {
    }

    protected BreakagesParse(Parcel in) {
        // Since element class names were not written, Breakage.CREATOR must be named here; the
        // result is a new ArrayList, or null when the length read is -1.
        this.body = in.createTypedArrayList(Breakage.CREATOR);
    }

    public static final Parcelable.Creator<BreakagesParse> CREATOR = new Parcelable.Creator<BreakagesParse>() {
        @Override
        public BreakagesParse createFromParcel(Parcel source) {
            return new BreakagesParse(source);
        }

        @Override
        public BreakagesParse[] newArray(int size) {
            return new BreakagesParse[size];
        }
    };
}
