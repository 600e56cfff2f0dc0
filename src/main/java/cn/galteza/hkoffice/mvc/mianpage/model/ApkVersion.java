package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The newest app version the server offers: code is the version number, version its name.
 */
public class ApkVersion implements Parcelable {
    int code;
    String version;

    public ApkVersion() {
    }

    public int getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.version);
    }

    protected ApkVersion(Parcel in) {
        this.code = in.readInt();
        this.version = in.readString();
    }

    public static final Creator<ApkVersion> CREATOR = new Creator<ApkVersion>() {
        @Override
        public ApkVersion createFromParcel(Parcel source) {
            return new ApkVersion(source);
        }

        @Override
        public ApkVersion[] newArray(int size) {
            return new ApkVersion[size];
        }
    };
}
