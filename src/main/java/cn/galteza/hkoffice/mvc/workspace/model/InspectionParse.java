/*
 * Wraps one Inspection as body so it can be parcelled. writeToParcel writes it with
 * writeParcelable, and the Parcel constructor reads it back with the Inspection class loader,
 * which resolves the stored class name.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InspectionParse implements Parcelable {
    Inspection body;

    public Inspection getBody() {
        return body;
    }

    public void setBody(Inspection body) {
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

    public InspectionParse() {
    }

    protected InspectionParse(Parcel in) {
        // A body written as null is read back as null, so callers of getBody must allow for it.
        this.body = in.readParcelable(Inspection.class.getClassLoader());
    }

    public static final Parcelable.Creator<InspectionParse> CREATOR = new Parcelable.Creator<InspectionParse>() {
        @Override
        public InspectionParse createFromParcel(Parcel source) {
            return new InspectionParse(source);
        }

        @Override
        public InspectionParse[] newArray(int size) {
            return new InspectionParse[size];
        }
    };
}
