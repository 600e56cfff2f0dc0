/*
 * BannerParse wraps one Banner in body so it can travel through a Parcel, writing it with
 * writeParcelable and reading it back in the Parcel constructor.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerParse implements Parcelable {
    Banner body;

    public Banner getBody() {
        return body;
    }

    public void setBody(Banner body) {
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

    public BannerParse() {
    }

    protected BannerParse(Parcel in) {
        // readParcelable uses the class name recorded by writeParcelable together with Banner's
        // class loader to find its CREATOR; a null body comes back null.
        this.body = in.readParcelable(Banner.class.getClassLoader());
    }

    public static final Parcelable.Creator<BannerParse> CREATOR = new Parcelable.Creator<BannerParse>() {
        @Override
        public BannerParse createFromParcel(Parcel source) {
            return new BannerParse(source);
        }

        @Override
        public BannerParse[] newArray(int size) {
            return new BannerParse[size];
        }
    };
}
