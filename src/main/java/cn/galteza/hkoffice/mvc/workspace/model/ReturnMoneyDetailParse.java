/*
 * Wraps a single ReturnMoneyDetail under body so it can be parcelled as one unit. The body is
 * rebuilt through its own CREATOR, and a null body round-trips as null.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReturnMoneyDetailParse implements Parcelable {

    ReturnMoneyDetail body;

    public ReturnMoneyDetail getBody() {
        return body;
    }

    public void setBody(ReturnMoneyDetail body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the body's class name ahead of its fields and forwards the
        // caller's flags to it.
        dest.writeParcelable(this.body, flags);
    }

    public ReturnMoneyDetailParse() {
    }

    protected ReturnMoneyDetailParse(Parcel in) {
        // ReturnMoneyDetail's class loader resolves the class name that writeParcelable stored.
        this.body = in.readParcelable(ReturnMoneyDetail.class.getClassLoader());
    }

    public static final Creator<ReturnMoneyDetailParse> CREATOR = new Creator<ReturnMoneyDetailParse>() {
        @Override
        public ReturnMoneyDetailParse createFromParcel(Parcel source) {
            return new ReturnMoneyDetailParse(source);
        }

        @Override
        public ReturnMoneyDetailParse[] newArray(int size) {
            return new ReturnMoneyDetailParse[size];
        }
    };
}
