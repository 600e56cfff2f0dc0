/*
 * Wraps one HotProblem as its body for passing through an Android Parcel; the body is written with
 * its class name and read back with HotProblem's class loader, which in turn runs HotProblem's own
 * Parcel constructor.
 */
package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HotProblemPares implements Parcelable {

    HotProblem body;

    public HotProblem getBody() {
        return body;
    }

    public void setBody(HotProblem body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The incoming flags are forwarded so the nested object is written with the same flags.
        dest.writeParcelable(this.body, flags);
    }

    public HotProblemPares() {
    }

    protected HotProblemPares(Parcel in) {
        this.body = in.readParcelable(HotProblem.class.getClassLoader());
    }

    public static final Creator<HotProblemPares> CREATOR = new Creator<HotProblemPares>() {
        @Override
        public HotProblemPares createFromParcel(Parcel source) {
            return new HotProblemPares(source);
        }

        @Override
        public HotProblemPares[] newArray(int size) {
            return new HotProblemPares[size];
        }
    };
}
