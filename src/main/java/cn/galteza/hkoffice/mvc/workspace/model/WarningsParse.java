/*
 * Holds a list of Warning records under body and parcels the whole list as one typed list, using
 * Warning.CREATOR to rebuild each element.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WarningsParse implements Parcelable {

    List<Warning> body;

    public List<Warning> getBody() {
        return body;
    }

    public void setBody(List<Warning> body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only a count and each element's fields are written, not class names, so Warning.CREATOR
        // must match the element type. A null list is restored as null and an empty one as empty.
        dest.writeTypedList(this.body);
    }

    public WarningsParse() {
    }

    protected WarningsParse(Parcel in) {
        this.body = in.createTypedArrayList(Warning.CREATOR);
    }

    public static final Creator<WarningsParse> CREATOR = new Creator<WarningsParse>() {
        @Override
        public WarningsParse createFromParcel(Parcel source) {
            return new WarningsParse(source);
        }

        @Override
        public WarningsParse[] newArray(int size) {
            return new WarningsParse[size];
        }
    };
}
