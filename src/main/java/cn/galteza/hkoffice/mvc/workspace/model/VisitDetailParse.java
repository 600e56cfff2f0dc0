/*
 * Holds one VisitDetail in body so it can be passed between Android components, writing it as a
 * nested Parcelable.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitDetailParse implements Parcelable {

    VisitDetail body;

    public VisitDetail getBody() {
        return body;
    }

    public void setBody(VisitDetail body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags are forwarded to VisitDetail, and the body's class name is written first so the
        // reader can find its CREATOR.
        dest.writeParcelable(this.body, flags);
    }

    public VisitDetailParse() {
    }

    protected VisitDetailParse(Parcel in) {
        // Uses VisitDetail's class loader for that lookup; a null body round-trips as null.
        this.body = in.readParcelable(VisitDetail.class.getClassLoader());
    }

    public static final Creator<VisitDetailParse> CREATOR = new Creator<VisitDetailParse>() {
        @Override
        public VisitDetailParse createFromParcel(Parcel source) {
            return new VisitDetailParse(source);
        }

        @Override
        public VisitDetailParse[] newArray(int size) {
            return new VisitDetailParse[size];
        }
    };
}
