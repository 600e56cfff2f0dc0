/*
 * Wraps a list of Inspection records as body for parcelling. The list goes out through
 * writeTypedList and comes back through createTypedArrayList with Inspection.CREATOR, so each
 * element is restored by its own parcel code.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InspectionsParse implements Parcelable {
    List<Inspection> body;

    public List<Inspection> getBody() {
        return body;
    }

    public void setBody(List<Inspection> body) {
        this.body = body;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.body);
    }

    public InspectionsParse() {
    }

    protected InspectionsParse(Parcel in) {
        // A list written as null returns as null rather than empty; an empty list returns as an
        // empty list.
        this.body = in.createTypedArrayList(Inspection.CREATOR);
    }

    public static final Parcelable.Creator<InspectionsParse> CREATOR = new Parcelable.Creator<InspectionsParse>() {
        @Override
        public InspectionsParse createFromParcel(Parcel source) {
            return new InspectionsParse(source);
        }

        @Override
        public InspectionsParse[] newArray(int size) {
            return new InspectionsParse[size];
        }
    };
}
