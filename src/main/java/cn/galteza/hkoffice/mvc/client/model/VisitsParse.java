/*
 * Wraps several Visit objects under body, unlike VisitParse, which carries one Visit with a status
 * and a message.
 */
package cn.galteza.hkoffice.mvc.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VisitsParse implements Parcelable {
    List<Visit> body;

    public List<Visit> getBody() {
        return body;
    }

    public void setBody(List<Visit> body) {
        this.body = body;
    }

    public VisitsParse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Typed-list format: the count, then each Visit's fields in their own order.
        dest.writeTypedList(this.body);
    }

    protected VisitsParse(Parcel in) {
        // Must use Visit.CREATOR to match what was written; a null list comes back as null.
        this.body = in.createTypedArrayList(Visit.CREATOR);
    }

    public static final Creator<VisitsParse> CREATOR = new Creator<VisitsParse>() {
        @Override
        public VisitsParse createFromParcel(Parcel source) {
            return new VisitsParse(source);
        }

        @Override
        public VisitsParse[] newArray(int size) {
            return new VisitsParse[size];
        }
    };
}
