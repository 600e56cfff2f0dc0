/*
 * Carries a list of FileUrl items through an Android Parcel; the list is written as a typed list
 * and rebuilt in the Parcel constructor that CREATOR calls.
 */
package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FileUrlPares implements Parcelable{
    List<FileUrl> body;

    public List<FileUrl> getBody() {
        return body;
    }

    public void setBody(List<FileUrl> body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores no class name per item, so the read side must use FileUrl.CREATOR
        // to match.
        dest.writeTypedList(this.body);
    }

    public FileUrlPares() {
    }

    protected FileUrlPares(Parcel in) {
        this.body = in.createTypedArrayList(FileUrl.CREATOR);
    }

    public static final Creator<FileUrlPares> CREATOR = new Creator<FileUrlPares>() {
        @Override
        public FileUrlPares createFromParcel(Parcel source) {
            return new FileUrlPares(source);
        }

        @Override
        public FileUrlPares[] newArray(int size) {
            return new FileUrlPares[size];
        }
    };
}
